/*
 * Exposes a raw field map as a NodeMap by delegating Map calls to it.
 */
package app.norsanor.shopify.customer.type

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public class FulfillmentMap(
  __fields: Map<String, Any?>,
) : NodeMap, Map<String, Any?> by __fields
