/*
 * Holds the GraphQL interface type descriptor named Node, built once.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.InterfaceType

class Node {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Node").build()
  }
}
