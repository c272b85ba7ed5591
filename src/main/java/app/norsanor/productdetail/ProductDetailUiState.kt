/*
 * Immutable state for a product detail screen, combining the loaded product and its page content
 * with loading, message, wishlist, variant, subscription and cart flags; every field has a
 * default, so a no-argument instance is a valid starting state.
 */
package app.norsanor.productdetail

import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.norsanor.ProductPage
import app.norsanor.domain.util.UiMessage
import app.norsanor.productdetail.infiniteoptions.InfiniteOptionsState
import app.norsanor.productdetail.subscriptions.SubscriptionState

/**
 * As a data class it gets copy and field-by-field equality; the defaults are no product or variant
 * and a one-time payment.
 */
data class ProductDetailUiState(
    val product: Product? = null,
    val message: UiMessage? = null,
    val isLoading: Boolean = false,
    val subscribed: Boolean = false,
    val isInWishList: Boolean = false,
    val productPage: ProductPage? = null,
    val hasProductReviews: Boolean = false,
    val selectedVariant: ProductVariant? = null,
    val savedProducts: List<Wishlist> = emptyList(),
    val infiniteOptionsState: InfiniteOptionsState = InfiniteOptionsState(),
    val subscriptionState: SubscriptionState = SubscriptionState.OneTimePayment,
    val sellingPlanGroups: List<Product.SellingPlanGroup> = listOf(),
    val itemAddedToCart: Boolean = false,
    val showNotificationPermissionDialog: Boolean = false
)
