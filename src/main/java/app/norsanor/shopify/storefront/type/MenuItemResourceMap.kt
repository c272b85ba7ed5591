package app.norsanor.shopify.storefront.type

/**
 * The list of resources that a MenuItem can reference.
 */
public sealed interface MenuItemResourceMap
