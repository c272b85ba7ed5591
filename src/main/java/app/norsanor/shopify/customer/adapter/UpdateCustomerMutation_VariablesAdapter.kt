/*
 * Serializes the UpdateCustomerMutation variables as a single input field and hands the nested
 * object to CustomerUpdateInput_InputAdapter; it cannot read variables back.
 */
package app.norsanor.shopify.customer.adapter

import app.norsanor.shopify.customer.UpdateCustomerMutation
import app.norsanor.shopify.customer.type.adapter.CustomerUpdateInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object UpdateCustomerMutation_VariablesAdapter : Adapter<UpdateCustomerMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateCustomerMutation {
    // Variables are never parsed from a response, so fromJson always throws.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateCustomerMutation,
  ) {
    writer.name("input")
    // obj() wraps the adapter for a nested object, so the input fields are written inside their
    // own braces.
    CustomerUpdateInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
