/*
 * A map view of an order connection's fields, delegated to __fields.
 */
package app.norsanor.shopify.customer.type

public class OrderConnectionMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
