/*
 * Builds a CompanyMap from the inherited field map; it adds no typed properties of its own.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class CompanyBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public fun build(): CompanyMap = CompanyMap(__fields)
}
