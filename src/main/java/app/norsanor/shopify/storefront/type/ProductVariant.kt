package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A product variant represents a different version of a product, such as differing sizes or differing colors.
 */
public class ProductVariant {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ProductVariant")
        .interfaces(listOf(HasMetafields.type, Node.type))
        .build()
  }
}
