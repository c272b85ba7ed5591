/*
 * Builds a CompanyLocationMap from the inherited field map; it declares no typed properties of its
 * own.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class CompanyLocationBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public fun build(): CompanyLocationMap = CompanyLocationMap(__fields)
}
