package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Represents a resource that can be published to the Online Store sales channel.
 */
public class OnlineStorePublishable {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("OnlineStorePublishable").build()
  }
}

public interface OnlineStorePublishableMap
