package app.norsanor.storelabcore

import app.norsanor.storelabcore.norsanor.model.Client

/**
 * One shared Platform with no integrations, customer or feature flags. Every client string is
 * empty and shopifyId is 0.
 */
val emptyPlatform = Platform(
    shopify = Platform.Shopify(
        integrations = Platform.Shopify.Integrations(
            reviewsIntegration = null,
            customerLoyaltyIntegration = null,
            subscriptionsIntegration = null,
            checkoutIntegrations = listOf(),
            filtersIntegration = null,
            variantOptionsIntegration = null,
            headlessIntegration = null
        ),
        customer = null
    ),
    client = Client(
        name = "",
        clientId = "",
        accessToken = "",
        currency = "",
        locale = "",
        owner = "",
        shopifyDomain = "",
        shopifyId = 0L,
        storefrontAccessToken = ""
    ),
    featureFlags = null
)
