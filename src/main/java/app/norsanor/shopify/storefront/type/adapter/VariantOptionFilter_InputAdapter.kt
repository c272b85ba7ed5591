/*
 * Apollo adapter that writes a VariantOptionFilter input object as its name and value strings, and
 * refuses to read one.
 */
package app.norsanor.shopify.storefront.type.adapter

import app.norsanor.shopify.storefront.type.VariantOptionFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object VariantOptionFilter_InputAdapter : Adapter<VariantOptionFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VariantOptionFilter {
    // Input objects only go out in requests, so reading one from a response is an error.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VariantOptionFilter,
  ) {
    // There is no beginObject or endObject here, because the caller opens and closes the enclosing
    // object.
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
