/*
 * Describes the Product object type and its four interfaces, plus a builder that stores a product
 * as a string-keyed map. The builder holds only id and handle, the two fields the search query
 * selects on products. buildProduct sets __typename to Product before it runs the caller's block.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder
import com.apollographql.apollo3.api.ObjectType

/**
 * A product represents an individual item for sale in a Shopify store.
 */
public class Product {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Product")
        .interfaces(listOf(HasMetafields.type, Node.type, OnlineStorePublishable.type,
            Trackable.type))
        .build()
  }
}

public class ProductBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public var id: String by __fields

  public var handle: String by __fields

  public fun build(): ProductMap = ProductMap(__fields)
}

/**
 * Implements eight marker interfaces, so one ProductMap can go into any list typed by them, such
 * as SearchResultItemConnectionBuilder.nodes or ProductConnectionBuilder.nodes.
 */
public class ProductMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap,
    NodeMap,
    OnlineStorePublishableMap,
    TrackableMap,
    MenuItemResourceMap,
    MetafieldParentResourceMap,
    MetafieldReferenceMap,
    SearchResultItemMap,
    Map<String, Any?> by __fields

public fun BuilderScope.buildProduct(block: ProductBuilder.() -> Unit): ProductMap {
  val builder = ProductBuilder(customScalarAdapters)
  builder.__typename = "Product"
  builder.block()
  return builder.build()
}
