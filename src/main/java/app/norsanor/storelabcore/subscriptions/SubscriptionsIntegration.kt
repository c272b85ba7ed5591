package app.norsanor.storelabcore.subscriptions

/**
 * The subscriptions app a store uses; only [ShopifySubscriptions] carries a setting.
 */
abstract class SubscriptionsIntegration
