/*
 * Converts FilterType to and from its raw JSON string, using FilterType.rawValue for both reading
 * and writing.
 */
package app.norsanor.shopify.storefront.type.adapter

import app.norsanor.shopify.storefront.type.FilterType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object FilterType_ResponseAdapter : Adapter<FilterType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FilterType {
    // The !! turns a null string into a NullPointerException instead of a FilterType.
    val rawValue = reader.nextString()!!
    // Unlisted strings become UNKNOWN__, so a new server value does not fail parsing.
    return FilterType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FilterType,
  ) {
    // UNKNOWN__ is written back as the string "UNKNOWN__".
    writer.value(value.rawValue)
  }
}
