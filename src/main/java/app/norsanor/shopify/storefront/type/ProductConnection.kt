/*
 * Describes the ProductConnection object type and a builder for a page of products as a
 * string-keyed map. Nodes take ProductMap entries, filters take FilterMap groups, and pageInfo
 * takes a PageInfoMap, each made by its own build function.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder
import com.apollographql.apollo3.api.ObjectType

/**
 * An auto-generated type for paginating through multiple Products.
 */
public class ProductConnection {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("ProductConnection").build()
  }
}

public class ProductConnectionBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public var nodes: List<ProductMap> by __fields

  /**
   * Called filters here, while the search connection names its list productFilters; the map key
   * follows the property name.
   */
  public var filters: List<FilterMap> by __fields

  public var pageInfo: PageInfoMap by __fields

  public fun build(): ProductConnectionMap = ProductConnectionMap(__fields)
}

public class ProductConnectionMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields

public fun BuilderScope.buildProductConnection(block: ProductConnectionBuilder.() -> Unit):
    ProductConnectionMap {
  val builder = ProductConnectionBuilder(customScalarAdapters)
  builder.__typename = "ProductConnection"
  builder.block()
  return builder.build()
}
