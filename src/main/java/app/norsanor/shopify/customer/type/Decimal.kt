/*
 * Declares the Decimal GraphQL custom scalar for Apollo, mapped to kotlin.Any on the Kotlin side.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarType

class Decimal {
  companion object {
    val type: CustomScalarType = CustomScalarType("Decimal", "kotlin.Any")
  }
}
