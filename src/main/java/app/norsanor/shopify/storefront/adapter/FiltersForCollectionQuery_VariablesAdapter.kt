/*
 * Writes the variables of a FiltersForCollectionQuery as the JSON object the collection-filters
 * document declares. It only serializes; reading variables back is refused. handle and sortKey are
 * always present, while cursor, filters and reverse follow their Optional wrappers.
 */
package app.norsanor.shopify.storefront.adapter

import app.norsanor.shopify.storefront.FiltersForCollectionQuery
import app.norsanor.shopify.storefront.type.adapter.ProductFilter_InputAdapter
import app.norsanor.shopify.storefront.type.adapter.ProductCollectionSortKeys_ResponseAdapter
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

public object FiltersForCollectionQuery_VariablesAdapter : Adapter<FiltersForCollectionQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FiltersForCollectionQuery {
    // Variables only travel outward, so fromJson throws IllegalStateException whenever it is
    // called.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FiltersForCollectionQuery,
  ) {
    writer.name("handle")
    StringAdapter.toJson(writer, customScalarAdapters, value.handle)
    // Optional.Absent leaves the key out. Present(null) writes an explicit null through present()
    // and NullableStringAdapter; for example, cursor = Optional.Present(null) gives "cursor":
    // null.
    if (value.cursor is Optional.Present) {
      writer.name("cursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
    }
    if (value.filters is Optional.Present) {
      writer.name("filters")
      ProductFilter_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.filters)
    }
    writer.name("sortKey")
    ProductCollectionSortKeys_ResponseAdapter.toJson(writer, customScalarAdapters, value.sortKey)
    // When reverse is Absent, false is written only if the adapter context asks for default
    // boolean values. Otherwise the key is dropped and the document's default applies.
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
