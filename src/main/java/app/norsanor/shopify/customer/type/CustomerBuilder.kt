/*
 * Mutable builder for customer data. Each property reads and writes the inherited __fields map
 * under its own name, and build wraps that map as a CustomerMap.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class CustomerBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Reading a property never assigned throws, because map delegation finds no key, even for
   * nullable types.
   */
  var id: String by __fields

  var displayName: String by __fields

  var firstName: String? by __fields

  var lastName: String? by __fields

  var phoneNumber: CustomerPhoneNumberMap? by __fields

  var emailAddress: CustomerEmailAddressMap? by __fields

  var defaultAddress: CustomerAddressMap? by __fields

  var orders: OrderConnectionMap by __fields

  fun build(): CustomerMap = CustomerMap(__fields = __fields)
}
