/*
 * Holds the four recommendation product lists. Each list starts empty, so a section that has not
 * been filled has no products.
 */
package app.norsanor.homepage.product_recommendations

import app.norsanor.domain.model.shopify.Product

data class ProductRecommendationsUiState(
    val recentlyViewedProducts: List<Product> = listOf(),
    val recommendedProductsByOrder: List<Product> = listOf(),
    val recommendedProductsByWishlist: List<Product> = listOf(),
    val recommendedProductsByRecentlyViewed: List<Product> = listOf()
)
