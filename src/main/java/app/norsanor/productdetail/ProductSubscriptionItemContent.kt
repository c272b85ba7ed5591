/*
 * Acts as a lazy list item body that shows the subscription section for the current product detail
 * state. Each SubscriptionState change is passed back to the constructor callback.
 */
package app.norsanor.productdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

import app.norsanor.productdetail.subscriptions.ProductSubscriptionSection
import app.norsanor.productdetail.subscriptions.SubscriptionState

import kotlin.Unit

private class ProductSubscriptionItemContent(
    private val state: ProductDetailUiState,
    private val subscriptionStateChanged: (SubscriptionState) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        val uiState = state
        ProductSubscriptionSection(
            productUiState = uiState,
            subscriptionStateChanged = { subscriptionStateChanged(it) }
        )
    }
}
