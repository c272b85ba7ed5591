/*
 * Sealed marker interface; its implementations must share this package and module.
 */
package app.norsanor.shopify.customer.type

sealed interface NodeMap
