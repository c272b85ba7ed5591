/*
 * Read-only Market result; every Map read goes to the wrapped field map.
 */
package app.norsanor.shopify.storefront.type

public class MarketMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields, HasMetafieldsMap, NodeMap, MetafieldParentResourceMap
