/*
 * Collects field values for a UserErrorsCustomerUserErrors object and wraps them in a read-only
 * map when build is called.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

class UserErrorsCustomerUserErrorsBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Both properties are delegated to the inherited __fields map, so each assignment stores under
   * the property's name.
   */
  var field: List<String>? by __fields
  
  var message: String by __fields
  
  fun build(): UserErrorsCustomerUserErrorsMap {
    return UserErrorsCustomerUserErrorsMap(__fields)
  }
}
