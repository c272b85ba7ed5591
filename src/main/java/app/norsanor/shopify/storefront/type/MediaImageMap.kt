/*
 * Field map for a MediaImage, accepted wherever Media, Node or metafield-reference maps are
 * expected.
 */
package app.norsanor.shopify.storefront.type

public class MediaImageMap(
  __fields: Map<String, Any?>,
) : Map<String, Any?> by __fields, MediaMap, NodeMap, MetafieldReferenceMap
