/*
 * Describes the QueryRoot type and builds QueryRootMap values whose customer field holds a
 * CustomerMap; buildQueryRoot stamps __typename QueryRoot before it runs the block.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder
import com.apollographql.apollo3.api.ObjectType

/**
 * The schema's entry point for all query operations.
 */
public class QueryRoot {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("QueryRoot").build()
  }
}

public class QueryRootBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  /**
   * A var delegated to __fields, so assigning it stores the map under the key customer.
   */
  public var customer: CustomerMap by __fields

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
