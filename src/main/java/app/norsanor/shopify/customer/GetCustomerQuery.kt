/*
 * Describes the parameterless GetCustomer GraphQL query for Apollo Kotlin: the operation text, id
 * and name it sends, the immutable result classes its response adapter fills, and a companion
 * builder for made-up results. An Apollo client calls document() or id() to send the request and
 * adapter() to parse the reply into Data. rootField() exposes the same selection tree for
 * field-by-field processing. The class holds no state, so every instance stands for the same
 * request.
 */
package app.norsanor.shopify.customer

import app.norsanor.shopify.customer.adapter.GetCustomerQuery_ResponseAdapter
import app.norsanor.shopify.customer.selections.GetCustomerQuerySelections
import app.norsanor.shopify.customer.type.QueryRoot
import app.norsanor.shopify.customer.type.QueryRootBuilder
import app.norsanor.shopify.customer.type.__CustomScalarAdapters
import app.norsanor.shopify.customer.type.__Schema
import app.norsanor.shopify.customer.type.buildQueryRoot
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DefaultFakeResolver
import com.apollographql.apollo3.api.FakeResolver
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.buildData
import com.apollographql.apollo3.api.GlobalBuilder
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class GetCustomerQuery() : Query<GetCustomerQuery.Data> {

  data class Data(
    val customer: GetCustomerQuery.Customer
  ) : Query.Data

  /**
   * Nullability follows the query's schema: only id and displayName are required. Each nested
   * object may be absent as a whole even where its own inner field is non-null, as with
   * PhoneNumber.
   */
  data class Customer(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val displayName: String,
    val emailAddress: GetCustomerQuery.EmailAddress?,
    val phoneNumber: GetCustomerQuery.PhoneNumber?,
    val defaultAddress: GetCustomerQuery.DefaultAddress?,
  )

  data class EmailAddress(
    val emailAddress: String?
  )

  data class PhoneNumber(
    val phoneNumber: String
  )

  data class DefaultAddress(
    val id: String
  )

  companion object {
    const val OPERATION_ID: String = "85980b48e835c269d73d545bf1a775499538d7d46cb9c33014481a6868c45f44"

    const val OPERATION_NAME: String = "GetCustomer"

    val OPERATION_DOCUMENT: String
      get() = 
        "query GetCustomer { customer { id firstName lastName displayName emailAddress { emailAddress } phoneNumber { phoneNumber } defaultAddress { id } } }"

    /**
     * Builds a Data without a network call: fields set in the builder block are kept, the resolver
     * invents values for any left unset, and the result goes through the same adapter and
     * selections as a real response.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: QueryRootBuilder.() -> Unit = {}
    ): Data = buildData(
      GetCustomerQuery_ResponseAdapter.Data,
      GetCustomerQuerySelections.__root,
      "QueryRoot",
      GlobalBuilder.buildQueryRoot(block),
      resolver,
      __CustomScalarAdapters,
    )
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * With no variables, any two instances describe the identical request, so equality and hash
   * depend only on the class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun adapter(): Adapter<Data> = GetCustomerQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data",
      type = QueryRoot.type)
      .selections(GetCustomerQuerySelections.__root)
      .build()
  }
}
