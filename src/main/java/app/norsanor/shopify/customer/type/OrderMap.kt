/*
 * An order's fields as a map that also counts as a HasMetafieldsMap and a NodeMap.
 */
package app.norsanor.shopify.customer.type

public class OrderMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap, NodeMap, Map<String, Any?> by __fields
