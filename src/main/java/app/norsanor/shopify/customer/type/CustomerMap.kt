/*
 * Wraps a raw field map as a customer object that can be read through map lookups and the listed
 * interface types.
 */
package app.norsanor.shopify.customer.type

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier")
public class CustomerMap(
  __fields: Map<String, Any?>,
) : HasMetafieldsMap, HasStoreCreditAccountsMap, NodeMap, PurchasingEntityMap, Map<String, Any?> by
    __fields
