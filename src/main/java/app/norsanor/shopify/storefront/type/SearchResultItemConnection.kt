/*
 * Describes the connection type for search results, with a builder whose four properties match the
 * four fields the search query selects on it. buildSearchResultItemConnection sets __typename,
 * runs the caller's block, and wraps the fields in the map that QueryRootBuilder.search takes.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder
import com.apollographql.apollo3.api.ObjectType

/**
 * An auto-generated type for paginating through multiple SearchResultItems.
 */
public class SearchResultItemConnection {
  public companion object {
    public val type: ObjectType =
        ObjectType.Builder("SearchResultItemConnection").build()
  }
}

public class SearchResultItemConnectionBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * Typed by the SearchResultItemMap marker, so ProductMap entries fit here.
   */
  public var nodes: List<SearchResultItemMap> by __fields

  public var productFilters: List<FilterMap> by __fields

  public var pageInfo: PageInfoMap by __fields

  public var totalCount: Int by __fields

  public fun build(): SearchResultItemConnectionMap = SearchResultItemConnectionMap(__fields)
}

public class SearchResultItemConnectionMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields

public fun BuilderScope.buildSearchResultItemConnection(block: SearchResultItemConnectionBuilder.() -> Unit):
    SearchResultItemConnectionMap {
  val builder = SearchResultItemConnectionBuilder(customScalarAdapters)
  builder.__typename = "SearchResultItemConnection"
  builder.block()
  return builder.build()
}
