/*
 * Declares a GraphQL mutation that sends one CustomerUpdateInput as the `input` variable and reads
 * back the customerUpdate result. The Apollo runtime writes the variable through
 * serializeVariables, sends the document text, then parses the reply with the response adapter
 * into Data. The nested Customer and UserError classes mirror the fields selected in the document.
 * A companion factory builds fake Data for tests.
 */
package app.norsanor.shopify.customer

import app.norsanor.shopify.customer.adapter.UpdateCustomerMutation_ResponseAdapter
import app.norsanor.shopify.customer.adapter.UpdateCustomerMutation_VariablesAdapter
import app.norsanor.shopify.customer.selections.UpdateCustomerMutationSelections
import app.norsanor.shopify.customer.type.CustomerUpdateInput
import app.norsanor.shopify.customer.type.MutationBuilder
import app.norsanor.shopify.customer.type.__CustomScalarAdapters
import app.norsanor.shopify.customer.type.__Schema
import app.norsanor.shopify.customer.type.buildMutation

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DefaultFakeResolver
import com.apollographql.apollo3.api.FakeResolver
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.buildData
import com.apollographql.apollo3.api.GlobalBuilder
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class UpdateCustomerMutation(
  val input: CustomerUpdateInput,
) : Mutation<UpdateCustomerMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated variables adapter writes this instance's `input` field as the JSON variable.
    UpdateCustomerMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateCustomerMutation_ResponseAdapter.Data.obj()

  /**
   * The selection tree is rooted at the schema's Mutation type, so it must match
   * OPERATION_DOCUMENT and the response adapter.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = app.norsanor.shopify.customer.type.Mutation.type)
          .selections(selections = UpdateCustomerMutationSelections.__root)
          .build()

  /**
   * The `Customer` object represents information of a single customer.
   */
  data class Customer(
    val firstName: String?,
    val lastName: String?,
  )

  /**
   * userErrors is a non-null list, while customer may be null.
   */
  data class CustomerUpdate(
    val userErrors: List<UserError>,
    /**
     * The customer object.
     */
    val customer: Customer?,
  )

  data class UserError(
    val field: List<String>?,
    /**
     * The error message.
     */
    val message: String,
  )

  data class Data(
    /**
     * Updates a customer.
     */
    val customerUpdate: CustomerUpdate?,
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "a0749f32cb5edf6494aa50e3bda614b905f00d46b19b6e7e449252ce40be6eed"

    /**
     * Each access builds the string anew, and ${'$'} inserts a literal dollar sign so that $input
     * is not read as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation UpdateCustomer(${'$'}input: CustomerUpdateInput!) { customerUpdate(input: ${'$'}input) { userErrors { field message } customer { firstName lastName } } }"

    const val OPERATION_NAME: String = "UpdateCustomer"

    /**
     * With the defaults, a resolver over every schema type and an empty block, Data() returns a
     * mutation result whose fields the resolver fills in; values set in the block go into the
     * builder's map that buildData reads.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {},
    ): Data = buildData(
          UpdateCustomerMutation_ResponseAdapter.Data, UpdateCustomerMutationSelections.__root,
              "Mutation", GlobalBuilder.buildMutation(block), resolver, __CustomScalarAdapters)
  }
}
