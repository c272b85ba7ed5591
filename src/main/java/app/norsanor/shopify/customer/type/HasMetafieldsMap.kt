/*
 * Sealed marker type, so only declarations in this module and package can implement it.
 */
package app.norsanor.shopify.customer.type

public sealed interface HasMetafieldsMap
