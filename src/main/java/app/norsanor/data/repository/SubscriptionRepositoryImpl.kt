/*
 * Records back-in-stock subscriptions per product variant in Room and looks them up or deletes
 * them by variant id.
 */
package app.norsanor.data.repository

import app.norsanor.domain.model.local.Subscription
import app.norsanor.domain.repository.SubscriptionRepository
import app.norsanor.room.dao.SubscriptionDao
import app.norsanor.room.entity.SubscriptionEntity
import kotlinx.coroutines.flow.map

class SubscriptionRepositoryImpl(
    private val dao: SubscriptionDao,
) : SubscriptionRepository {

    override suspend fun insertSubscription(subscription: Subscription) =
        dao.insert(SubscriptionEntity(variantId = subscription.variantId, productId = subscription.productId))

    /**
     * Emits null when no row holds the variant. The domain constructor takes productId before
     * variantId.
     */
    override fun getProduct(variantId: String) =
        dao.getByVariantId(variantId).map { entity -> entity?.let { Subscription(it.productId, it.variantId) } }

    override suspend fun deleteByProductVariantId(variantId: String) = dao.deleteByVariantId(variantId)
}
