/*
 * Exposes a given field map through the Map interface by delegating every call to it.
 */
package app.norsanor.shopify.customer.type

class CustomerUpdatePayloadMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
