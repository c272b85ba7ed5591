/*
 * Describes the query entry type and a builder for a query's root as a string-keyed map that holds
 * a collection and a search result. buildQueryRoot sets __typename to QueryRoot, runs the caller's
 * block, and wraps the fields.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder
import com.apollographql.apollo3.api.ObjectType

/**
 * The schema's entry-point for queries. This acts as the public, top-level API from which all
 * queries must start.
 */
public class QueryRoot {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("QueryRoot").build()
  }
}

public class QueryRootBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public var collection: CollectionMap? by __fields

  /**
   * Non-null, matching the non-null search field in the search query's root selection, while
   * collection above may be null.
   */
  public var search: SearchResultItemConnectionMap by __fields

  public fun build(): QueryRootMap = QueryRootMap(__fields)
}

public class QueryRootMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields

public fun BuilderScope.buildQueryRoot(block: QueryRootBuilder.() -> Unit): QueryRootMap {
  val builder = QueryRootBuilder(customScalarAdapters)
  builder.__typename = "QueryRoot"
  builder.block()
  return builder.build()
}
