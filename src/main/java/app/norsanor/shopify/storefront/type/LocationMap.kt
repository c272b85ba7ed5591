/*
 * Wraps a field map as a Location result, delegating every Map read to it.
 */
package app.norsanor.shopify.storefront.type

public class LocationMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields, HasMetafieldsMap, NodeMap, MetafieldParentResourceMap
