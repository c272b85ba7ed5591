/*
 * Read-only map view over a phone number's field entries, keyed by field name.
 */
package app.norsanor.shopify.customer.type

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier")
public class CustomerPhoneNumberMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields
