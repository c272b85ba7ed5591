/*
 * Serializes a MetafieldFilter as the members of a JSON input object. Reading is refused, because
 * this type only ever goes out in requests.
 */
package app.norsanor.shopify.storefront.type.adapter

import app.norsanor.shopify.storefront.type.MetafieldFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object MetafieldFilter_InputAdapter : Adapter<MetafieldFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MetafieldFilter {
    // Any attempt to read one throws, because an input type never appears in a response.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MetafieldFilter,
  ) {
    // Nothing here begins or ends the object, so the caller must open it first and close it
    // afterwards; all three keys are always written, in this order.
    writer.name("namespace")
    StringAdapter.toJson(writer, customScalarAdapters, value.namespace)
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
