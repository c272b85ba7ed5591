/*
 * Describes the MediaImage object type, declared as implementing both the Media and Node
 * interfaces.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An image hosted on Shopify.
 */
public class MediaImage {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("MediaImage").interfaces(
      listOf(
        Media.type,
        Node.type
      )
    ).build()
  }
}
