/*
 * Converts the JSON response of the customer-update mutation into UpdateCustomerMutation model
 * objects and back. Data reads the top-level customerUpdate object and hands it to CustomerUpdate,
 * which hands each userErrors entry to UserError and the customer object to Customer. Every
 * fromJson gathers values into local nullable variables while the reader yields known names, then
 * builds the model once, so the keys may arrive in any order. Each toJson writes the same keys in
 * a fixed order.
 */
package app.norsanor.shopify.customer.adapter

import app.norsanor.shopify.customer.UpdateCustomerMutation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

// Response adapters

public object UpdateCustomerMutation_ResponseAdapter {
  public object Data : Adapter<UpdateCustomerMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "customerUpdate",
    )

    /**
     * Any selectName result other than 0 ends the loop. A missing customerUpdate key therefore
     * leaves the field null instead of failing.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateCustomerMutation.Data {
      var _customerUpdate: UpdateCustomerMutation.CustomerUpdate? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _customerUpdate = CustomerUpdate.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UpdateCustomerMutation.Data(
        customerUpdate = _customerUpdate
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateCustomerMutation.Data,
    ) {
      // Only the name/value pair is written here; the braces of the enclosing object are left to
      // the caller.
      writer.name("customerUpdate")
      CustomerUpdate.obj().nullable().toJson(writer, customScalarAdapters,
          value.customerUpdate)
    }
  }

  public object CustomerUpdate : Adapter<UpdateCustomerMutation.CustomerUpdate> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "userErrors",
      "customer",
    )

    /**
     * For {"userErrors":[],"customer":{"firstName":"A","lastName":null}} the loop fills both
     * locals and returns CustomerUpdate(userErrors = [], customer = Customer("A", null)).
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateCustomerMutation.CustomerUpdate {
      var _userErrors: List<UpdateCustomerMutation.UserError>? = null
      var _customer: UpdateCustomerMutation.Customer? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list is read without nullable(), unlike customer on the next line, so the model
          // field is non-null.
          0 -> _userErrors = UserError.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _customer = Customer.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // userErrors is required: if the key never appeared, the !! throws NullPointerException. An
      // empty array is accepted.
      return UpdateCustomerMutation.CustomerUpdate(
        userErrors = _userErrors!!,
        customer = _customer
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateCustomerMutation.CustomerUpdate,
    ) {
      writer.name("userErrors")
      UserError.obj().list().toJson(writer, customScalarAdapters, value.userErrors)
      writer.name("customer")
      Customer.obj().nullable().toJson(writer, customScalarAdapters, value.customer)
    }
  }

  public object UserError : Adapter<UpdateCustomerMutation.UserError> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "field",
      "message",
    )

    /**
     * field may be absent or null and then stays null, while message must be present or the !!
     * below throws.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateCustomerMutation.UserError {
      var _field: List<String>? = null
      var _message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _field = StringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateCustomerMutation.UserError(
        field = _field,
        message = _message!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateCustomerMutation.UserError,
    ) {
      writer.name("field")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.field)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  public object Customer : Adapter<UpdateCustomerMutation.Customer> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "firstName",
      "lastName",
    )

    /**
     * Both names are optional strings, so a missing key and an explicit JSON null both produce
     * null, and the two cases cannot be told apart after parsing.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateCustomerMutation.Customer {
      var _firstName: String? = null
      var _lastName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdateCustomerMutation.Customer(
        firstName = _firstName,
        lastName = _lastName
      )
    }

    /**
     * Null values are written explicitly, so a round trip turns an absent key into "firstName":
     * null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateCustomerMutation.Customer,
    ) {
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    }
  }
}
