/*
 * Writes the GetOrdersQuery variables as JSON for a request: the cursor when it is set, then count
 * every time. Reading variables back is not supported.
 */
package app.norsanor.shopify.customer.adapter

import app.norsanor.shopify.customer.GetOrdersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * cursor is written only when Present, so an Absent cursor leaves the variable out and the first
 * page is returned.
 */
public object GetOrdersQuery_VariablesAdapter : Adapter<GetOrdersQuery> {
  /**
   * Variables go only one way here, so calling fromJson throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetOrdersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetOrdersQuery,
  ) {
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
    }
    // count is not optional and is always written; for example, an Absent cursor with count 10
    // writes only "count": 10.
    writer.name("count")
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }
}
