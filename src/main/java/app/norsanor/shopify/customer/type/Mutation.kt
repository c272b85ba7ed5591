package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The schema’s entry point for all mutation operations.
 */
public class Mutation {
  public companion object {
    /**
     * This descriptor holds only the type name.
     */
    public val type: ObjectType = ObjectType.Builder("Mutation").build()
  }
}
