package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * An object with an ID field to support global identification.
 */
public class Node {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("Node").build()
  }
}

public interface NodeMap
