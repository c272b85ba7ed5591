/*
 * Declares the DateTime GraphQL custom scalar for Apollo, mapped to kotlin.Any on the Kotlin side.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarType

class DateTime {
  companion object {
    val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.Any")
  }
}
