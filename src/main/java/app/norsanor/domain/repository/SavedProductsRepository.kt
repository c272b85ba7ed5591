package app.norsanor.domain.repository

import app.norsanor.domain.model.local.RecentlyViewed
import app.norsanor.domain.model.local.Wishlist
import kotlinx.coroutines.flow.Flow

/**
 * Products kept on the device: the wishlist and the recently viewed ones.
 */
interface SavedProductsRepository {
    fun getWishlistProducts(): Flow<List<Wishlist>>

    suspend fun addToWishlist(product: Wishlist)

    suspend fun removeFromWishlist(productId: String)

    /**
     * Newest first.
     */
    fun getRecentlyViewedProducts(): Flow<List<RecentlyViewed>>

    /**
     * The one viewed last, or null.
     */
    fun getRecentlyViewedProduct(): Flow<RecentlyViewed?>

    suspend fun saveRecentlyViewedProduct(product: RecentlyViewed)
}
