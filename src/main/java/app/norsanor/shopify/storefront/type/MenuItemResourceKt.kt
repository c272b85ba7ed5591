/*
 * Builds a map for one member of the MenuItemResource union, with the concrete typename chosen by
 * the caller.
 */
@file:JvmName("MenuItemResourceKt")

package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.BuilderScope

public inline fun BuilderScope.buildOtherMenuItemResource(__typename: String, block: OtherMenuItemResourceBuilder.() -> Unit): OtherMenuItemResourceMap {
  val builder = OtherMenuItemResourceBuilder(customScalarAdapters)
  // The union lists Article, Blog, Collection, Metaobject, Page, Product and ShopPolicy, but the
  // name is stored unchecked.
  builder.__typename = __typename
  block(builder)
  return builder.build()
}
