/*
 * Describes the PageInfo object type and a builder for paging state as a string-keyed map.
 * buildPageInfo sets __typename, runs the caller's block, and wraps the fields in a PageInfoMap,
 * which both connection builders accept as their pageInfo.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder
import com.apollographql.apollo3.api.ObjectType

/**
 * Returns information about pagination in a connection, in accordance with the Relay specification.
 */
public class PageInfo {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("PageInfo").build()
  }
}

public class PageInfoBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public var hasNextPage: Boolean by __fields

  /**
   * Nullable, unlike hasNextPage, which matches the endCursor selection in the search query.
   */
  public var endCursor: String? by __fields

  public fun build(): PageInfoMap = PageInfoMap(__fields)
}

public class PageInfoMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields

public fun BuilderScope.buildPageInfo(block: PageInfoBuilder.() -> Unit): PageInfoMap {
  val builder = PageInfoBuilder(customScalarAdapters)
  builder.__typename = "PageInfo"
  builder.block()
  return builder.build()
}
