/*
 * Holds one store's configuration: the Shopify side with its integrations and optional signed-in
 * customer, the client record and optional feature flags. Each class is a data class, so instances
 * compare by value and change through copy.
 */
package app.norsanor.storelabcore

import app.norsanor.shopify.data.customer.Auth
import app.norsanor.shopify.data.customer.Details
import app.norsanor.storelabcore.checkout.CheckoutIntegration
import app.norsanor.storelabcore.filters.FiltersIntegration
import app.norsanor.storelabcore.loyalty.CustomerLoyaltyIntegration
import app.norsanor.storelabcore.reviews.ReviewsIntegration
import app.norsanor.storelabcore.norsanor.model.Client
import app.norsanor.storelabcore.norsanor.model.FeatureFlags
import app.norsanor.storelabcore.subscriptions.SubscriptionsIntegration
import app.norsanor.storelabcore.variantOptions.VariantOptionsIntegration

data class Platform(
    val shopify: Shopify,
    val client: Client,
    val featureFlags: FeatureFlags? = null
) {
    data class Shopify(
        val integrations: Integrations,
        val customer: Customer? = null
    ) {
        /**
         * A null integration is one that isn't set. Checkout integrations form a list instead,
         * which may be empty.
         */
        data class Integrations(
            val reviewsIntegration: ReviewsIntegration?,
            val customerLoyaltyIntegration: CustomerLoyaltyIntegration?,
            val subscriptionsIntegration: SubscriptionsIntegration?,
            val checkoutIntegrations: List<CheckoutIntegration>,
            val filtersIntegration: FiltersIntegration?,
            val variantOptionsIntegration: VariantOptionsIntegration?,
            val headlessIntegration: HeadlessIntegration?
        )

        /**
         * Pairs auth with details, and Shopify.customer defaults to null.
         */
        data class Customer(
            val auth: Auth,
            val details: Details
        )
    }
}
