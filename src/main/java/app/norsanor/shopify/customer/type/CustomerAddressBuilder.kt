package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

@Suppress("UNCHECKED_CAST", "PARAMETER_NAME_CHANGED_ON_OVERRIDE", "UNUSED_ANONYMOUS_PARAMETER",
    "UNUSED_PARAMETER", "RedundantVisibilityModifier", "LocalVariableName",
    "RemoveRedundantQualifierName", "RedundantVisibilityModifier", "RedundantExplicitType",
    "CanBeVal", "ClassName", "SimpleRedundantLet", "LocalVariableName", "PropertyName", "RemoveExplicitTypeArguments",
    "NestedLambdaShadowedImplicitParameter", "PropertyName")

/**
 * Collects field values in the inherited __fields map and wraps that map in a CustomerAddressMap.
 */
class CustomerAddressBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder(customScalarAdapters) {
  /**
   * Delegation stores id under the key "id" in __fields and reads it back from there.
   */
  var id: String by __fields

  /**
   * The result holds every entry set so far, including the __typename set by buildCustomerAddress.
   */
  fun build(): CustomerAddressMap = CustomerAddressMap(
      __fields
  )
}
