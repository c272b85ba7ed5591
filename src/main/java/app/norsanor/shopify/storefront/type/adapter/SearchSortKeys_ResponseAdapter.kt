/*
 * Apollo adapter that reads and writes SearchSortKeys as its raw string.
 */
package app.norsanor.shopify.storefront.type.adapter

import app.norsanor.shopify.storefront.type.SearchSortKeys
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SearchSortKeys_ResponseAdapter : Adapter<SearchSortKeys> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchSortKeys {
    // The !! turns a null string into a NullPointerException before the raw text reaches
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return SearchSortKeys.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchSortKeys,
  ) {
    // Writes rawValue, the text form that fromJson parses.
    writer.value(value.rawValue)
  }
}
