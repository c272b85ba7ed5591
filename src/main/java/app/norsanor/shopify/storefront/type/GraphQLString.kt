package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The `String` scalar type represents textual data, represented as UTF-8 character sequences.
 */
public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
