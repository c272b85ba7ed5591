/*
 * Keeps the wishlist and recently viewed products in Room, exposing each as a Flow of domain
 * models mapped from the entities.
 */
package app.norsanor.data.repository

import app.norsanor.domain.model.local.RecentlyViewed
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.repository.SavedProductsRepository
import app.norsanor.room.dao.RecentlyViewedDao
import app.norsanor.room.dao.WishlistDao
import app.norsanor.room.entity.RecentlyViewedEntity
import app.norsanor.room.mapper.toWishlist
import app.norsanor.room.mapper.toWishlistEntity
import kotlinx.coroutines.flow.map

class SavedProductsRepositoryImpl(
    private val wishlistDao: WishlistDao,
    private val recentlyViewedDao: RecentlyViewedDao,
) : SavedProductsRepository {

    override fun getWishlistProducts() = wishlistDao.getWishlist().map { list -> list.map { it.toWishlist() } }

    override suspend fun addToWishlist(product: Wishlist) = wishlistDao.insert(product.toWishlistEntity())

    /**
     * Removal goes by product id only.
     */
    override suspend fun removeFromWishlist(productId: String) = wishlistDao.delete(productId)

    /**
     * Each entity is reduced to its product id.
     */
    override fun getRecentlyViewedProducts() =
        recentlyViewedDao.getRecentlyViewed().map { list -> list.map { RecentlyViewed(it.productId) } }

    /**
     * Emits null while the DAO has no latest entry, instead of failing.
     */
    override fun getRecentlyViewedProduct() =
        recentlyViewedDao.getLatest().map { entity -> entity?.let { RecentlyViewed(it.productId) } }

    /**
     * Upsert inserts the row, or updates it when its key already exists.
     */
    override suspend fun saveRecentlyViewedProduct(product: RecentlyViewed) =
        recentlyViewedDao.upsert(RecentlyViewedEntity(product.productId))
}
