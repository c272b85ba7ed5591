/*
 * Writes the variables of a FiltersForSearchQuery: query and sortKey every time, cursor and
 * filters only when their Optional is Present, and reverse by the rule described on the adapter.
 * Variables are only ever written, so fromJson refuses to run.
 */
package app.norsanor.shopify.storefront.adapter

import app.norsanor.shopify.storefront.FiltersForSearchQuery
import app.norsanor.shopify.storefront.type.adapter.ProductFilter_InputAdapter
import app.norsanor.shopify.storefront.type.adapter.SearchSortKeys_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * An Absent reverse is left out, so the server applies the document's default of false; only
 * when the context asks for default boolean values is that false written here.
 */
public object FiltersForSearchQuery_VariablesAdapter : Adapter<FiltersForSearchQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FiltersForSearchQuery {
    // Throws IllegalStateException on every call; no path reads these variables back.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FiltersForSearchQuery,
  ) {
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
    // Absent omits cursor, Present("abc") writes "cursor": "abc", and Present(null) writes
    // "cursor": null.
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
    }
    if (value.filters is Optional.Present) {
      writer.name("filters")
      // filters goes through nullable() and list(), so Present(null) writes null and a Present
      // list writes an array of ProductFilter input objects.
      ProductFilter_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.filters)
    }
    writer.name("sortKey")
    // sortKey is required by the document, so it is written unconditionally through the
    // SearchSortKeys enum adapter.
    SearchSortKeys_ResponseAdapter.toJson(writer, customScalarAdapters, value.sortKey)
    if (value.reverse is Optional.Present) {
      writer.name("reverse")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.reverse)
    }
    else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("reverse")
      writer.value(false)
    }
  }
}
