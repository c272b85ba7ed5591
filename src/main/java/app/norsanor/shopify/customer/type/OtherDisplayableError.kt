/*
 * The builder gathers fields in __fields, and build wraps them as an OtherDisplayableErrorMap,
 * which counts as a DisplayableErrorMap.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class OtherDisplayableErrorBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Wraps the current __fields; no field is checked here.
   */
  public fun build(): OtherDisplayableErrorMap = OtherDisplayableErrorMap(__fields)
}

public class OtherDisplayableErrorMap(
  __fields: Map<String, Any?>,
) : DisplayableErrorMap, Map<String, Any?> by __fields
