/*
 * Describes the Filter object type and a builder that collects a filter's fields into a plain
 * string-keyed map. buildFilter creates the builder with the scope's scalar adapters, sets
 * __typename to Filter, runs the caller's block, and wraps the collected fields in a FilterMap.
 */
package app.norsanor.shopify.storefront.type

import app.norsanor.shopify.storefront.type.adapter.FilterType_ResponseAdapter
import com.apollographql.apollo3.api.BuilderProperty
import com.apollographql.apollo3.api.BuilderScope
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder
import com.apollographql.apollo3.api.ObjectType

/**
 * A filter that is supported on the parent field.
 */
public class Filter {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Filter").build()
  }
}

public class FilterBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public var id: String by __fields

  public var label: String by __fields

  /**
   * Unlike the other fields, type is passed through FilterType_ResponseAdapter rather than stored
   * as given.
   */
  public var type: FilterType by BuilderProperty(FilterType_ResponseAdapter)

  public var values: List<FilterValueMap> by __fields

  public fun build(): FilterMap = FilterMap(__fields)
}

public class FilterMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields

public fun BuilderScope.buildFilter(block: FilterBuilder.() -> Unit): FilterMap {
  val builder = FilterBuilder(customScalarAdapters)
  // This is set before the block runs, so the block can still overwrite it.
  builder.__typename = "Filter"
  builder.block()
  return builder.build()
}
