/*
 * Describes the selection of the storefront token mutation. It selects one nullable
 * storefrontCustomerAccessTokenCreate payload and reads only its nullable customerAccessToken
 * string, so either level may come back null.
 */
package app.norsanor.shopify.customer.selections

import app.norsanor.shopify.customer.type.GraphQLString
import app.norsanor.shopify.customer.type.StorefrontCustomerAccessTokenCreatePayload

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection

// Compiled selections

public object GetStorefrontAccessTokenMutationSelections {
  private val __storefrontCustomerAccessTokenCreate: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customerAccessToken",
      type = GraphQLString.type
    )
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "storefrontCustomerAccessTokenCreate",
      type = StorefrontCustomerAccessTokenCreatePayload.type
    )
    .selections(__storefrontCustomerAccessTokenCreate)
    .build()
  )
}
