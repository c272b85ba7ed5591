/*
 * Maps the NorsaNor integrations JSON object, keyed by provider name, into typed provider objects
 * and bundles them into one Platform.Shopify.Integrations. getShopifyIntegrations runs one private
 * lookup per category. Each lookup checks its fixed keys in a set order and returns the first
 * provider whose key is present, so the order of the checks sets priority, not the JSON. Providers
 * built with the engine get the one passed to the loader, and the others are built from JSON
 * values alone. The checkout lookup returns a list, and the other lookups return null when none of
 * their keys is present.
 */
package app.norsanor.storelabcore

import app.norsanor.storelabcore.checkout.CheckoutIntegration
import app.norsanor.storelabcore.checkout.TermsCheckbox
import app.norsanor.storelabcore.filters.FiltersIntegration
import app.norsanor.storelabcore.filters.boost.BoostFilters
import app.norsanor.storelabcore.filters.searchanise.Searchanise
import app.norsanor.storelabcore.filters.shopify.ShopifyFilters
import app.norsanor.storelabcore.filters.smart.SmartFilters
import app.norsanor.storelabcore.loyalty.CustomerLoyaltyIntegration
import app.norsanor.storelabcore.loyalty.loyalty_lion.LoyaltyLion
import app.norsanor.storelabcore.loyalty.smile_io.SmileIO
import app.norsanor.storelabcore.loyalty.stamped.StampedLoyalty
import app.norsanor.storelabcore.loyalty.yotpo.YotPo
import app.norsanor.storelabcore.reviews.ReviewsIntegration
import app.norsanor.storelabcore.reviews.reviews_io.ReviewsIO
import app.norsanor.storelabcore.reviews.stamped.StampedReviews
import app.norsanor.storelabcore.reviews.trustpilot.TrustPilot
import app.norsanor.storelabcore.subscriptions.Recharge
import app.norsanor.storelabcore.subscriptions.ShopifySubscriptions
import app.norsanor.storelabcore.subscriptions.SubscriptionsIntegration
import app.norsanor.storelabcore.util.ApiEnvironment
import app.norsanor.storelabcore.util.getJsonValue
import app.norsanor.storelabcore.variantOptions.VariantOptionsIntegration
import app.norsanor.storelabcore.variantOptions.infiniteOptions.InfiniteOptions

import io.ktor.client.engine.HttpClientEngine

import kotlinx.serialization.json.JsonObject

/**
 * Turns the NorsaNor integrations JSON into provider objects. Each HTTP-backed provider gets the
 * shared engine passed in here.
 */
internal class ShopifyIntegrationsLoader(
    private val clientId: String,
    private val accessToken: String,
    private val engine: HttpClientEngine,
    private val environment: ApiEnvironment,
) {

    /**
     * Each lookup only reads the same JsonObject, so their call order does not change the result.
     * The empty object that NorsaNorCore passes when the integrations fetch fails yields null for
     * every category and an empty checkout list.
     */
    fun getShopifyIntegrations(result: JsonObject): Platform.Shopify.Integrations {
        val reviewsIntegrations = getReviewsIntegrations(result)
        val loyaltyIntegrations = getLoyaltyIntegrations(result)
        val checkoutIntegrations = getCheckoutIntegrations(result)
        val subscriptionIntegrations = getSubscriptionIntegrations(result)
        val filtersIntegrations = getFiltersIntegrations(result)
        val variantOptionsIntegration = getVariantOptionsIntegration(result)
        val headless = getHeadless(result)

        return Platform.Shopify.Integrations(
            reviewsIntegration = reviewsIntegrations,
            customerLoyaltyIntegration = loyaltyIntegrations,
            subscriptionsIntegration = subscriptionIntegrations,
            checkoutIntegrations = checkoutIntegrations,
            filtersIntegration = filtersIntegrations,
            variantOptionsIntegration = variantOptionsIntegration,
            headlessIntegration = headless,
        )
    }

    private fun getReviewsIntegrations(
        result: JsonObject
    ): ReviewsIntegration? {
        // Selection only tests that the key exists. In kotlinx.serialization a key set to JSON
        // null maps to JsonNull, which is not Kotlin null, so such a key still selects this
        // branch.
        val reviewsIoResult = result["review_io"]
        if (reviewsIoResult != null) {
            val store = reviewsIoResult.getJsonValue("store")
            return ReviewsIO(
                engine = engine,
                store = store,
            )
        }

        // Reached only when review_io is absent. If both review_io and stamped_reviews are
        // configured, ReviewsIO is returned and the Stamped settings are ignored.
        val stampedReviews = result["stamped_reviews"]
        if (stampedReviews != null) {
            val store = stampedReviews.getJsonValue("store_url")
            val publicKey = stampedReviews.getJsonValue("public_api_key")

            return StampedReviews(
                engine = engine,
                publicKey = publicKey,
                storeUrl = store,
            )
        }

        // JsonObject lookup is an exact, case-sensitive map key match, so the key must be spelled
        // with this mixed case.
        val trustPilotReviews = result["trustPilot_reviews"]
        if (trustPilotReviews != null) {
            val apiKey = trustPilotReviews.getJsonValue("api_key")
            val businessUnitId = trustPilotReviews.getJsonValue("business_unit_id")

            return TrustPilot(
                engine = engine,
                businessUnitId = businessUnitId,
                apiKey = apiKey,
            )
        }

        // None of the three review keys was found, so the Integrations object carries a null
        // reviews provider.
        return null
    }

    /**
     * Picks one loyalty provider with priority smile_io_loyalty, then yotpo_loyalty, then
     * stamped_loyalty, then loyaltylion. Any later keys are ignored once an earlier one matches.
     */
    private fun getLoyaltyIntegrations(
        result: JsonObject
    ): CustomerLoyaltyIntegration? {
        val smileIoLoyalty = result["smile_io_loyalty"]
        if (smileIoLoyalty != null) {
            val privateApiKey = smileIoLoyalty.getJsonValue("private_api_key")
            val infoUrl = smileIoLoyalty.getJsonValue("info_url")

            return SmileIO(
                engine = engine,
                privateApiKey = privateApiKey,
                infoUrl = infoUrl,
            )
        }

        val yotpoLoyalty = result["yotpo_loyalty"]
        if (yotpoLoyalty != null) {
            val guId = yotpoLoyalty.getJsonValue("guId")
            val apiKey = yotpoLoyalty.getJsonValue("api_key")
            val infoUrl = yotpoLoyalty.getJsonValue("info_url")

            return YotPo(
                engine = engine,
                guId = guId,
                apiKey = apiKey,
                infoUrl = infoUrl,
            )
        }

        // This key is separate from stamped_reviews, so one configuration can yield Stamped as
        // both the reviews and the loyalty provider, each built on its own.
        val stampedLoyalty = result["stamped_loyalty"]
        if (stampedLoyalty != null) {
            val storeHash = stampedLoyalty.getJsonValue("store_hash")
            val privateApiKey = stampedLoyalty.getJsonValue("private_api_key")
            val publicApiKey = stampedLoyalty.getJsonValue("public_api_key")
            val infoUrl = stampedLoyalty.getJsonValue("info_url")

            return StampedLoyalty(
                engine = engine,
                storeHash = storeHash,
                privateApiKey = privateApiKey,
                publicApiKey = publicApiKey,
                infoUrl = infoUrl,
            )
        }

        // Reached only when none of the three earlier loyalty keys is present.
        val loyaltyLion = result["loyaltylion"]
        if (loyaltyLion != null) {
            val oAuthAccessToken = loyaltyLion.getJsonValue("oauth_access_token")
            val token = loyaltyLion.getJsonValue("token")
            val secret = loyaltyLion.getJsonValue("secret")
            val infoUrl = loyaltyLion.getJsonValue("info_url")

            return LoyaltyLion(
                engine = engine,
                oAuthAccessToken = oAuthAccessToken,
                token = token,
                secret = secret,
                infoUrl = infoUrl,
            )
        }

        return null
    }

    /**
     * Unlike the other categories, checkout yields a list rather than one nullable provider. The
     * result is never null: it is empty when the terms key is absent, and it holds one
     * TermsCheckbox when the key is present.
     */
    private fun getCheckoutIntegrations(
        result: JsonObject
    ): List<CheckoutIntegration> {
        val tacCheckbox = result["terms_and_conditions_checkbox"]

        val list = mutableListOf<CheckoutIntegration>()
        if (tacCheckbox != null) {
            val link = tacCheckbox.getJsonValue("link")
            val text = tacCheckbox.getJsonValue("text")
            list += TermsCheckbox(
                link = link,
                text = text,
            )
        }

        return list
    }

    /**
     * Filter priority is searchanise_filters, then boost_filters, then smart_filters, then
     * shopify_filters. For example, a JSON with both boost_filters and shopify_filters yields
     * BoostFilters.
     */
    private fun getFiltersIntegrations(
        result: JsonObject
    ): FiltersIntegration? {
        val searchaniseFilters = result["searchanise_filters"]
        if (searchaniseFilters != null) {
            val apiKey = searchaniseFilters.getJsonValue("api_key")
            return Searchanise(
                engine = engine,
                apiKey = apiKey,
            )
        }

        val boostFilters = result["boost_filters"]
        if (boostFilters != null) {
            val shopDomain = boostFilters.getJsonValue("shop_domain")
            return BoostFilters(
                engine = engine,
                shopDomain = shopDomain,
            )
        }

        // Smart filters need a domain, a filter id and a zone, all read from the same object
        // before construction.
        val smartFilters = result["smart_filters"]
        if (smartFilters != null) {
            val shopDomain = smartFilters.getJsonValue("shop_domain")
            val filterId = smartFilters.getJsonValue("filter_id")
            val filterZone = smartFilters.getJsonValue("filter_zone")

            return SmartFilters(
                engine = engine,
                shopDomain = shopDomain,
                filterId = filterId,
                filterZone = filterZone,
            )
        }

        // ShopifyFilters is built only from the domain and the storefront access token read here,
        // without the shared engine.
        val shopifyFilters = result["shopify_filters"]
        if (shopifyFilters != null) {
            val shopDomain = shopifyFilters.getJsonValue("shop_domain")
            val privateToken = shopifyFilters.getJsonValue("storefront_access_token")

            return ShopifyFilters(
                shopDomain = shopDomain,
                privateToken = privateToken,
            )
        }

        return null
    }

    /**
     * shopify_subscription takes priority over recharge_subscription when both keys are present.
     */
    private fun getSubscriptionIntegrations(
        result: JsonObject
    ): SubscriptionsIntegration? {
        val shopifySubscription = result["shopify_subscription"]
        if (shopifySubscription != null) {
            val manageSubscriptionUrl = shopifySubscription.getJsonValue("manage_subscriptions_url")

            return ShopifySubscriptions(manageSubscriptionUrl)
        }

        val rechargeSubscription = result["recharge_subscription"]
        if (rechargeSubscription != null) {
            // Only the presence of this key matters; no values are read from its object.
            return Recharge()
        }

        return null
    }

    /**
     * Only one variant options provider is recognised. Any other key leaves this category null.
     */
    private fun getVariantOptionsIntegration(
        result: JsonObject
    ): VariantOptionsIntegration? {
        val infiniteOptions = result["infinite_options"]
        if (infiniteOptions != null) {
            val shopDomain = infiniteOptions.getJsonValue("shop_domain")
            return InfiniteOptions(engine, shopDomain)
        }

        return null
    }

    /**
     * NorsaNorCore creates a Platform.Shopify.Customer only when this returns a
     * HeadlessIntegration with a client ID, so a missing shopify_headless key disables customer
     * auth and details.
     */
    private fun getHeadless(result: JsonObject): HeadlessIntegration? {
        val shopifyHeadless = result["shopify_headless"]
        if (shopifyHeadless != null) {
            // This client_id comes from the JSON and shadows the loader's clientId property. It is
            // a different value from the NorsaNor client ID.
            val clientId = shopifyHeadless.getJsonValue("client_id")
            return HeadlessIntegration(
                clientId = clientId,
            )
        }

        return null
    }
}
