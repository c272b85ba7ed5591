package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.InterfaceType

/**
 * Provides the available fields on any Shopify resource that can be enriched with
 * metafields.
 */
public class HasMetafields {
  public companion object {
    /**
     * Built with just its name; no fields or implementers are listed.
     */
    public val type: InterfaceType = InterfaceType.Builder("HasMetafields").build()
  }
}
