package app.norsanor.shopify.storefront.type

/**
 * Returns the resource which is being referred to by a metafield.
 */
public interface MetafieldReferenceMap
