/*
 * Writes a CustomerUpdateInput's fields into the current JSON object, firstName before lastName;
 * it never reads input back.
 */
package app.norsanor.shopify.customer.type.adapter

import app.norsanor.shopify.customer.type.CustomerUpdateInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Only Present fields are written, so an Absent name is left unchanged on the server.
 */
public object CustomerUpdateInput_InputAdapter : Adapter<CustomerUpdateInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CustomerUpdateInput {
    // Input objects are only written, so fromJson always throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CustomerUpdateInput,
  ) {
    // For example, firstName Optional.Present("A") with lastName Absent writes only the firstName
    // key.
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      // present() unwraps the Present value, so Present(null) would write a JSON null; Details
      // never builds that, because it uses presentIfNotNull.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.firstName)
    }
    if (value.lastName is Optional.Present) {
      writer.name("lastName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastName)
    }
  }
}
