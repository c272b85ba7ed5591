/*
 * Declares the Media interface descriptor that MediaImage lists among its interfaces.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Represents a media interface.
 */
public class Media {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("Media").build()
  }
}
