/*
 * Presents the fields of a built FulfillmentConnection as a Map by delegating every call.
 */
package app.norsanor.shopify.customer.type

class FulfillmentConnectionMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
