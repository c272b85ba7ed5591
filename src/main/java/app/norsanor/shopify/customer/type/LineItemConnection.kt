package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An auto-generated type for paginating through multiple LineItems.
 */
public class LineItemConnection {
  public companion object {
    /**
     * Declares no interfaces, unlike LineItem, so it is not a Node.
     */
    public val type: ObjectType = ObjectType.Builder("LineItemConnection").build()
  }
}
