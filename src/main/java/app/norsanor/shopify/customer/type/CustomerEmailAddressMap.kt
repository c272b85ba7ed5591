/*
 * Read-only email-address field map whose Map calls all delegate to the wrapped map.
 */
package app.norsanor.shopify.customer.type

class CustomerEmailAddressMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
