/*
 * Wraps a collection's fields as a plain map that also implements each listed marker interface.
 */
package app.norsanor.shopify.storefront.type

public class CollectionMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap,
    NodeMap,
    OnlineStorePublishableMap,
    TrackableMap,
    MenuItemResourceMap,
    MetafieldParentResourceMap,
    MetafieldReferenceMap,
    Map<String, Any?> by __fields
