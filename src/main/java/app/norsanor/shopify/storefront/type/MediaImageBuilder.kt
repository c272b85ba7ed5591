/*
 * Collects MediaImage fields through the inherited ObjectBuilder state and wraps them in a
 * MediaImageMap when build is called.
 */
package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

/**
 * An image hosted on Shopify.
 */
public class MediaImageBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder(customScalarAdapters) {
  public fun build(): MediaImageMap = MediaImageMap(__fields)
}
