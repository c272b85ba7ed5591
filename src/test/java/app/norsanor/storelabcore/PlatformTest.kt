/*
 * Tests the core's parsing and mapping on inline JSON: client JSON into Client and feature flags,
 * and an integrations object into one provider per category. It also covers the Int-or-String and
 * Long-or-String serializers and Boost filter JSON into filters. Every decode goes through one
 * Json instance that skips unknown keys.
 */
package app.norsanor.storelabcore

import app.norsanor.storelabcore.checkout.TermsCheckbox
import app.norsanor.storelabcore.filters.boost.BoostDto
import app.norsanor.storelabcore.filters.boost.toFilters
import app.norsanor.storelabcore.filters.model.FilterOptionsType
import app.norsanor.storelabcore.filters.shopify.ShopifyFilters
import app.norsanor.storelabcore.loyalty.smile_io.SmileIO
import app.norsanor.storelabcore.norsanor.mapper.toClient
import app.norsanor.storelabcore.norsanor.mapper.toFeatureFlags
import app.norsanor.storelabcore.norsanor.model.Client
import app.norsanor.storelabcore.norsanor.model.ClientDto
import app.norsanor.storelabcore.reviews.reviews_io.ReviewsIO
import app.norsanor.storelabcore.subscriptions.ShopifySubscriptions
import app.norsanor.storelabcore.util.ApiEnvironment
import app.norsanor.storelabcore.util.IntOrString
import app.norsanor.storelabcore.util.IntOrStringSerializer
import app.norsanor.storelabcore.util.LongOrString
import app.norsanor.storelabcore.util.LongOrStringSerializer
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PlatformTest {
    /**
     * ignoreUnknownKeys lets the inline JSON carry fields the DTOs don't declare without failing
     * the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Splices settings into the client JSON just before currency. A non-empty argument must end
     * with a comma to keep the JSON valid; passing "" leaves the setting out.
     */
    private fun client(settings: String) = json.decodeFromString(
        ClientDto.serializer(),
        """{"_id":"c1","access_token":"t","app_settings":{"feature_flags":{"add_to_cart":true}},$settings
            "currency":"EUR","locale":"en","name":"Shop","owner":"o","shopify_domain":"s.myshopify.com",
            "shopify_id":42,"storefront_access_token":"sf"}"""
    )

    @Test
    fun clientSettingsBecomeTheClientAndItsFeatureFlags() {
        val client = client(""""shopify_settings":{"customer_account_version":"new"},""")
        assertEquals(Client.CustomerAccountVersion.NEW, client.toClient().customerAccountVersion)
        // shopify_id is written as the integer 42 and must come back as the Long 42L.
        assertEquals(42L, client.toClient().shopifyId)
        assertTrue(client.toFeatureFlags().addToCart)
        // A flag absent from feature_flags maps to false, as checkoutSheetKit shows here.
        assertFalse(client.toFeatureFlags().checkoutSheetKit)
        // Without shopify_settings, the account version is null, not a default.
        assertNull(client("").toClient().customerAccountVersion)
    }

    @Test
    fun integrationsJsonGivesOneProviderPerCategoryTheFirstKeyWinning() {
        // Each key selects one provider. The terms key adds a checkout integration, and no key
        // matches variant options, so that stays null.
        val integrations = json.parseToJsonElement(
            """{"review_io":{"store":"demo"},"trustPilot_reviews":{"api_key":"k","business_unit_id":"b"},
            "smile_io_loyalty":{"private_api_key":"p","info_url":"https://info"},
            "shopify_filters":{"shop_domain":"s.myshopify.com","storefront_access_token":"sf"},
            "terms_and_conditions_checkbox":{"link":"https://terms","text":"I agree"},
            "shopify_subscription":{"manage_subscriptions_url":"https://manage"},
            "shopify_headless":{"client_id":"headless"}}"""
        ) as JsonObject
        val platform = ShopifyIntegrationsLoader("c1", "t", OkHttp.create(), ApiEnvironment.PRODUCTION)
            .getShopifyIntegrations(integrations)
        assertTrue(platform.reviewsIntegration is ReviewsIO)
        assertTrue(platform.customerLoyaltyIntegration is SmileIO)
        assertTrue(platform.filtersIntegration is ShopifyFilters)
        assertEquals("https://manage", (platform.subscriptionsIntegration as ShopifySubscriptions).manageSubscriptionsURL)
        // single() also fails unless exactly one checkout integration was built.
        val terms = platform.checkoutIntegrations.single() as TermsCheckbox
        assertEquals("I agree", terms.text)
        assertEquals("https://terms", terms.link)
        assertEquals("headless", platform.headlessIntegration?.clientId)
        assertNull(platform.variantOptionsIntegration)
    }

    @Test
    fun numbersAndStringsDecodeIntoTheirOwnCases() {
        // The same digits decode to IntValue when bare and to StringValue when quoted, so the
        // token type, not its content, picks the case.
        assertEquals(IntOrString.IntValue(7), json.decodeFromString(IntOrStringSerializer(), "7"))
        assertEquals(IntOrString.StringValue("7"), json.decodeFromString(IntOrStringSerializer(), "\"7\""))
        assertEquals(LongOrString.StringValue("x"), json.decodeFromString(LongOrStringSerializer(), "\"x\""))
    }

    @Test
    fun boostRangeFiltersBecomeSlidersAndKeysBecomeOptionText() {
        // The vendor filter's second value has the numeric key 12, which must still become the
        // option text "12". The range filter's values are a min and max object, not a list.
        val filter = json.decodeFromString(
            BoostDto.Filter.serializer(),
            """{"options":[
              {"filterOptionId":"pf_v","displayType":"list","filterType":"vendor","label":"Vendor","position":1,
               "selectType":"multiple","valueType":null,"status":"active","values":[{"key":"Acme","doc_count":3},{"key":12}]},
              {"filterOptionId":"pf_p","displayType":"range","filterType":"price","label":"Price","position":2,
               "selectType":null,"valueType":null,"status":"active","values":{"min":5.0,"max":80.0}}]}"""
        ).toFilters()
        // A list display with multiple select maps to SELECT.
        assertEquals(FilterOptionsType.SELECT, filter[0].type)
        assertEquals(listOf("Acme", "12"), filter[0].options.map { it.optionValue })
        assertEquals(3, filter[0].options[0].optionCount)
        assertEquals(FilterOptionsType.SLIDER, filter[1].type)
        // The range becomes one slider option whose to is the max, 80.
        assertEquals(80f, filter[1].options.single().to)
    }
}
