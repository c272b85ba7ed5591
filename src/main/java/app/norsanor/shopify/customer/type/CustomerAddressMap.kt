/*
 * Read-only customer-address field map, also typed as NodeMap, delegating every Map call to the
 * wrapped map.
 */
package app.norsanor.shopify.customer.type

class CustomerAddressMap(
  __fields: Map<String, Any?>,
) : NodeMap,
    Map<String, Any?> by __fields
