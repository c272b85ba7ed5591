package app.norsanor.shopify.storefront.type

/**
 * A resource that the metafield belongs to.
 */
public interface MetafieldParentResourceMap
