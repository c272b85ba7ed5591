/*
 * Wraps company location fields as a map implementing three marker interfaces.
 */
package app.norsanor.shopify.storefront.type

public class CompanyLocationMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap,
    NodeMap,
    MetafieldParentResourceMap,
    Map<String, Any?> by __fields
