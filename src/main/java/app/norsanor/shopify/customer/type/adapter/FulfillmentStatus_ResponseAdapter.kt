/*
 * Maps FulfillmentStatus to and from JSON strings: reading parses the text with safeValueOf and
 * writing emits the enum's rawValue; CustomerMapper then turns the parsed value into an order
 * status.
 */
package app.norsanor.shopify.customer.type.adapter

import app.norsanor.shopify.customer.type.FulfillmentStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object FulfillmentStatus_ResponseAdapter : Adapter<FulfillmentStatus> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FulfillmentStatus {
    // A null string throws at !! before it reaches safeValueOf.
    val rawValue = reader.nextString()!!
    return FulfillmentStatus.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FulfillmentStatus,
  ) {
    writer.value(value.rawValue)
  }
}
