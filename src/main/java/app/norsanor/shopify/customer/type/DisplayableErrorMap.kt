/*
 * Marks maps that can stand for a DisplayableError; being sealed, its implementers must sit in
 * this package and module.
 */
package app.norsanor.shopify.customer.type

sealed interface DisplayableErrorMap
