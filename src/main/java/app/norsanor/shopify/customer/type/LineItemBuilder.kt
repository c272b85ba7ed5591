/*
 * Stores LineItem fields in the inherited __fields map and passes that map to LineItemMap on
 * build; reading productId before setting it throws.
 */
package app.norsanor.shopify.customer.type

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder

public class LineItemBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder(customScalarAdapters) {
  public var productId: String? by __fields

  public fun build(): LineItemMap = LineItemMap(__fields)
}
