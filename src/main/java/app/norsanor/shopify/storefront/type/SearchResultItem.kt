package app.norsanor.shopify.storefront.type

import com.apollographql.apollo3.api.UnionType

/**
 * A search result that matches the search query.
 */
public class SearchResultItem {
  public companion object {
    public val type: UnionType = UnionType("SearchResultItem", Article.type, Page.type, Product.type)
  }
}

public interface SearchResultItemMap
