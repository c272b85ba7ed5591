/*
 * Maps OrderCancelReason to and from JSON strings: reading parses the text with safeValueOf and
 * writing emits rawValue, which CustomerMapper stores as cancelReason.
 */
package app.norsanor.shopify.customer.type.adapter

import app.norsanor.shopify.customer.type.OrderCancelReason
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object OrderCancelReason_ResponseAdapter : Adapter<OrderCancelReason> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderCancelReason {
    // A null string throws at !! before it reaches safeValueOf.
    val rawValue = reader.nextString()!!
    return OrderCancelReason.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderCancelReason,
  ) {
    writer.value(value.rawValue)
  }
}
