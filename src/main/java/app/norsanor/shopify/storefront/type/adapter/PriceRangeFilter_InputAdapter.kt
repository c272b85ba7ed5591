/*
 * Serializes a PriceRangeFilter's bounds as the members of a JSON input object and leaves out each
 * bound that is absent. Like the other input adapters, it refuses to read.
 */
package app.norsanor.shopify.storefront.type.adapter

import app.norsanor.shopify.storefront.type.PriceRangeFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

public object PriceRangeFilter_InputAdapter : Adapter<PriceRangeFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceRangeFilter {
    // Reading always throws, because this input type never appears in a response.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceRangeFilter,
  ) {
    // Absent leaves out the key, and Present(null) writes "min": null; for example, min =
    // Present(10.0) with max absent writes only "min": 10.0.
    if (value.min is Optional.Present) {
      writer.name("min")
      // present() unwraps the Optional.Present before the nullable double is written.
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.min)
    }
    if (value.max is Optional.Present) {
      writer.name("max")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.max)
    }
  }
}
