/*
 * Wraps a field map and exposes it read-only through Map delegation.
 */
package app.norsanor.shopify.customer.type

public class LineItemConnectionMap(
  private val __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
