/*
 * Describes the parameterless GetStorefrontAccessToken GraphQL mutation for Apollo Kotlin, which
 * asks the server to create a storefront customer access token and returns it as a string.
 * Execution sends document() or id() and parses the reply through adapter() into Data. Both
 * Data.storefrontCustomerAccessTokenCreate and the token inside it may be null, so callers must
 * check both levels before using the token.
 */
package app.norsanor.shopify.customer

import app.norsanor.shopify.customer.adapter.GetStorefrontAccessTokenMutation_ResponseAdapter
import app.norsanor.shopify.customer.selections.GetStorefrontAccessTokenMutationSelections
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

class GetStorefrontAccessTokenMutation() : Mutation<GetStorefrontAccessTokenMutation.Data> {

  data class Data(
    val storefrontCustomerAccessTokenCreate: GetStorefrontAccessTokenMutation.StorefrontCustomerAccessTokenCreate?
  ) : Mutation.Data

  data class StorefrontCustomerAccessTokenCreate(
    val customerAccessToken: String?
  )

  companion object {
    const val OPERATION_ID: String = "79d168fcbeb72fb69b13ac11813f6f60865239ae662d0b3e9662f9af1746efc7"

    const val OPERATION_NAME: String = "GetStorefrontAccessToken"

    val OPERATION_DOCUMENT: String
      get() = 
        "mutation GetStorefrontAccessToken { storefrontCustomerAccessTokenCreate { customerAccessToken } }"

    /**
     * Produces a test result of the mutation: fields set in the block are kept, and the resolver
     * fills the rest from the schema types before the adapter builds Data.
     */
    fun Data(
      resolver: FakeResolver = DefaultFakeResolver(__Schema.all),
      block: MutationBuilder.() -> Unit = {}
    ): Data = buildData(
      GetStorefrontAccessTokenMutation_ResponseAdapter.Data,
      GetStorefrontAccessTokenMutationSelections.__root,
      "Mutation",
      GlobalBuilder.buildMutation(block),
      resolver,
      __CustomScalarAdapters,
    )
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Nothing varies between instances, so equality is by class alone and all instances share one
   * hash.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun adapter(): Adapter<Data> =
      GetStorefrontAccessTokenMutation_ResponseAdapter.Data.obj()

  /**
   * Writes nothing because the mutation declares no variables.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ): Unit {
  }

  override fun rootField(): CompiledField {
    // Qualified in full because the simple name Mutation in this file means the imported Apollo
    // interface, not the schema's Mutation type.
    return CompiledField.Builder(name = "data",
      type = app.norsanor.shopify.customer.type.Mutation.type)
      .selections(GetStorefrontAccessTokenMutationSelections.__root)
      .build()
  }
}
