package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.UnionType

/**
 * The list of resources that a MenuItem can reference.
 */
public class MenuItemResource {
  public companion object {
    /**
     * Every member type listed here can appear where a menu item points to a resource.
     */
    public val type: UnionType = UnionType("MenuItemResource", Article.type, Blog.type, Collection.type, Metaobject.type, Page.type, Product.type, ShopPolicy.type)
  }
}
