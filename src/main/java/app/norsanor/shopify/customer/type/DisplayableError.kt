/*
 * Describes the DisplayableError GraphQL interface as an Apollo InterfaceType built with no extra
 * settings.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.InterfaceType

class DisplayableError {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("DisplayableError").build()
  }
}
