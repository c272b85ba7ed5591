/*
 * Fills an update payload's customer and userErrors entries in the inherited field map, then wraps
 * that map as a CustomerUpdatePayloadMap.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier")
public class CustomerUpdatePayloadBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * May be set to null, yet reading it before any assignment still throws.
   */
  public var customer: CustomerMap? by __fields

  public var userErrors: List<UserErrorsCustomerUserErrorsMap> by __fields

  public fun build(): CustomerUpdatePayloadMap {
    return CustomerUpdatePayloadMap(__fields)
  }
}
