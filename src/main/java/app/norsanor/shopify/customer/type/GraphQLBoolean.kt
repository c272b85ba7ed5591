package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `Boolean` scalar type represents `true` or `false`.
 */
public class GraphQLBoolean {
  public companion object {
    /**
     * Maps the GraphQL Boolean scalar to kotlin.Boolean for adapter lookup.
     */
    public val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
