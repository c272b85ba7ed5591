/*
 * Sealed marker for Media result maps; MediaImageMap is one implementation.
 */
package app.norsanor.shopify.storefront.type

public sealed interface MediaMap
