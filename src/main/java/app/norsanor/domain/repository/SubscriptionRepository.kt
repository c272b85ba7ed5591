package app.norsanor.domain.repository

import app.norsanor.domain.model.local.Subscription
import kotlinx.coroutines.flow.Flow

/**
 * The back-in-stock requests this device made.
 */
interface SubscriptionRepository {
    suspend fun insertSubscription(subscription: Subscription)

    /**
     * The request for this variant, or null.
     */
    fun getProduct(variantId: String): Flow<Subscription?>

    suspend fun deleteByProductVariantId(variantId: String)
}
