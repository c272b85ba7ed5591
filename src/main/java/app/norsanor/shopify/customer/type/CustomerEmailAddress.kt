package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An email address associated with a customer.
 */
class CustomerEmailAddress {
  companion object {
    /**
     * Shared descriptor that carries only the type name and declares no interfaces.
     */
    val type: ObjectType = ObjectType.Builder("CustomerEmailAddress").build()
  }
}
