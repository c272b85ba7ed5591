package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a single line in an order. There is one line item for
 * each distinct product variant.
 */
public class LineItem {
  public companion object {
    /**
     * Declares that LineItem implements Node, so it can appear where Node is expected.
     */
    public val type: ObjectType = ObjectType.Builder("LineItem")
        .interfaces(listOf(Node.type)).build()
  }
}
