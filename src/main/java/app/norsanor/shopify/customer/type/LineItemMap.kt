/*
 * Read-only map of line-item fields that is also typed as a NodeMap.
 */
package app.norsanor.shopify.customer.type

public class LineItemMap(
  private val __fields: Map<String, Any?>,
) : NodeMap, Map<String, Any?> by __fields
