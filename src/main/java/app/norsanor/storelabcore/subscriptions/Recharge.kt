package app.norsanor.storelabcore.subscriptions

/**
 * Marks a store that uses Recharge; it has no settings.
 */
class Recharge : SubscriptionsIntegration()
