/*
 * Converts CurrencyCode enum values to and from their JSON strings: reading goes through
 * safeValueOf and writing emits rawValue.
 */
package app.norsanor.shopify.customer.type.adapter

import app.norsanor.shopify.customer.type.CurrencyCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object CurrencyCode_ResponseAdapter : Adapter<CurrencyCode> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrencyCode {
    // The !! makes a null string throw NullPointerException before safeValueOf sees it.
    val rawValue = reader.nextString()!!
    return CurrencyCode.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CurrencyCode,
  ) {
    writer.value(value.rawValue)
  }
}
