package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `Float` scalar type represents signed double-precision fractional values as specified by IEEE 754.
 */
public class GraphQLFloat {
  public companion object {
    /**
     * Maps the GraphQL Float scalar to the Kotlin type kotlin.Double.
     */
    public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
