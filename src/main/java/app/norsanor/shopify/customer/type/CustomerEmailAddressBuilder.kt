/*
 * Builder for email-address data. The single emailAddress property lives in the inherited __fields
 * map, and build wraps that map as a CustomerEmailAddressMap.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class CustomerEmailAddressBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  var emailAddress: String? by __fields

  fun build(): CustomerEmailAddressMap = CustomerEmailAddressMap(__fields = __fields)
}
