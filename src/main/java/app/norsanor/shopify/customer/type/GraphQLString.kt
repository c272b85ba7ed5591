package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `String` scalar type represents textual data, represented as UTF-8 character sequences. The String type is most often used by GraphQL to represent free-form human-readable text.
 */
public class GraphQLString {
  public companion object {
    /**
     * Maps the GraphQL String scalar to kotlin.String for adapter and type lookup.
     */
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
