package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Base interface for resources that can be extended with metafields.
 */
public class HasMetafields {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("HasMetafields").build()
  }
}

public interface HasMetafieldsMap
