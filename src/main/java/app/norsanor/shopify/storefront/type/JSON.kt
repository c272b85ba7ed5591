package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * A JSON Object; filter values carry their ProductFilter input in it.
 */
public class JSON {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("JSON", "kotlin.Any")
  }
}
