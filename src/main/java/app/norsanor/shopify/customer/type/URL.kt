/*
 * Describes the GraphQL custom scalar URL, typed in Kotlin as kotlin.Any.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarType

class URL {
  companion object {
    val type: CustomScalarType = CustomScalarType("URL", "kotlin.Any")
    
  }
}
