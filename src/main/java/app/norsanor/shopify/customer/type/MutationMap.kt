/*
 * Exposes a given field map as a read-only Map through delegation.
 */
package app.norsanor.shopify.customer.type

class MutationMap(
  __fields: Map<String, Any?>
) : Map<String, Any?> by __fields
