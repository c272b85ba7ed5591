package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Represents a resource that you can track the origin of the search traffic.
 */
public class Trackable {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("Trackable").build()
  }
}

public interface TrackableMap
