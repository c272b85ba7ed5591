/*
 * Lists the named types known to this code, including enums, interfaces and a union, and answers
 * which object types can stand in for a given type by searching that list.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.CompiledNamedType
import com.apollographql.apollo3.api.ObjectType

public object __Schema {
  public val all: List<CompiledNamedType> = listOf(Article.type, Blog.type, Collection.type,
      Company.type, CompanyLocation.type, Customer.type, Filter.type, FilterType.type,
      FilterValue.type, HasMetafields.type, Market.type, Media.type, MediaImage.type,
      MenuItemResource.type, Merchandise.type, Metaobject.type, Node.type,
      OnlineStorePublishable.type, Page.type, PageInfo.type, Product.type,
      ProductCollectionSortKeys.type, ProductConnection.type, ProductVariant.type, QueryRoot.type,
      SearchResultItem.type, SearchResultItemConnection.type, SearchSortKeys.type, ShopPolicy.type,
      Trackable.type)

  /**
   * The result holds only ObjectType entries, so enum types in all, such as FilterType, never
   * appear in it.
   */
  public fun possibleTypes(type: CompiledNamedType): List<ObjectType> =
      com.apollographql.apollo3.api.possibleTypes(all, type)
}
