/*
 * Collects phone number fields in the inherited field map, then wraps that map in a map type.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier")
public class CustomerPhoneNumberBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Stored under the key phoneNumber; reading it before any assignment throws, because the map has
   * no entry yet.
   */
  public var phoneNumber: String by __fields

  public fun build(): CustomerPhoneNumberMap {
    return CustomerPhoneNumberMap(__fields)
  }
}
