package app.norsanor.storelabcore

import app.norsanor.storelabcore.norsanor.model.Client

/**
 * Each call builds a new Platform with no integrations, customer or feature flags. Every client
 * string is empty and storefrontVersion is 0.
 */
fun getEmptyPlatform() = Platform(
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
        shopifyStoreUrl = "",
        allowedLocales = "",
        shippingCountry = "",
        shippingCurrency = "",
        analyticsTrackingId = "",
        adminLang = "",
        brandLogoUrl = "",
        defaultLang = "",
        storefrontVersion = 0L,
        colors = ""
    ),
    featureFlags = null
)
