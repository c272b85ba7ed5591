/*
 * Converts ProductCollectionSortKeys to and from its raw JSON string, the same way the FilterType
 * adapter does.
 */
package app.norsanor.shopify.storefront.type.adapter

import app.norsanor.shopify.storefront.type.ProductCollectionSortKeys
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ProductCollectionSortKeys_ResponseAdapter : Adapter<ProductCollectionSortKeys> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductCollectionSortKeys {
    val rawValue = reader.nextString()!!
    // Unlisted strings become UNKNOWN__; for example, "RANDOM" decodes to UNKNOWN__ rather than
    // throwing.
    return ProductCollectionSortKeys.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductCollectionSortKeys,
  ) {
    // The rawValue is written unchanged, so UNKNOWN__ goes out as "UNKNOWN__".
    writer.value(value.rawValue)
  }
}
