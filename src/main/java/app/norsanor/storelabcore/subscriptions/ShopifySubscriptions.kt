package app.norsanor.storelabcore.subscriptions

/**
 * The account screen opens [manageSubscriptionsURL] for "manage subscriptions".
 */
data class ShopifySubscriptions(val manageSubscriptionsURL: String) : SubscriptionsIntegration()
