/*
 * Describes the FilterValue object type and a builder for one selectable value as a string-keyed
 * map. buildFilterValue sets __typename, runs the caller's block, and wraps the fields in a
 * FilterValueMap, the entry type of FilterBuilder.values.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder
import com.apollographql.apollo3.api.ObjectType

/**
 * A selectable value within a filter.
 */
public class FilterValue {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("FilterValue").build()
  }
}

public class FilterValueBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public var id: String by __fields

  public var label: String by __fields

  public var count: Int by __fields

  /**
   * Typed Any because the JSON scalar maps to kotlin.Any and __CustomScalarAdapters registers no
   * adapter for it.
   */
  public var input: Any by __fields

  public fun build(): FilterValueMap = FilterValueMap(__fields)
}

public class FilterValueMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields

public fun BuilderScope.buildFilterValue(block: FilterValueBuilder.() -> Unit): FilterValueMap {
  val builder = FilterValueBuilder(customScalarAdapters)
  builder.__typename = "FilterValue"
  builder.block()
  return builder.build()
}
