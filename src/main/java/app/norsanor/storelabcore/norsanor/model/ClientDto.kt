/*
 * Holds a store client's configuration decoded from JSON with kotlinx.serialization, where each
 * SerialName maps a snake_case key onto a Kotlin property. Nested classes decode as nested JSON
 * objects.
 */
package app.norsanor.storelabcore.norsanor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default, such as appSettings, are required under default Json settings,
 * though appSettings may be null.
 */
@Serializable
data class ClientDto(
    @SerialName("_id")
    val clientId: String,
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("app_settings")
    val appSettings: AppSettings?,
    @SerialName("shopify_settings")
    val shopifySettings: ShopifySettings? = null,
    val currency: String,
    @SerialName("customer_email")
    val customerEmail: String? = null,
    val locale: String,
    val logo: String? = null,
    val name: String,
    val owner: String,
    @SerialName("shopify_domain")
    val shopifyDomain: String,
    @SerialName("shopify_id")
    val shopifyId: Long,
    @SerialName("storefront_access_token")
    val storefrontAccessToken: String,
) {
    @Serializable
    data class AppSettings(
        @SerialName("feature_flags")
        val featureFlags: FeatureFlags? = null,
    ) {
        /**
         * A missing flag key decodes to false, but an explicit JSON null yields null, so readers
         * must treat null as off.
         */
        @Serializable
        data class FeatureFlags(
            @SerialName("add_to_cart")
            val addToCart: Boolean? = false,
            @SerialName("product_page_webview")
            val productPageWebView: ProductPageWebView? = null,
            @SerialName("blog_webview")
            val blogWebView: BlogWebView? = null,
            @SerialName("checkout_sheet_kit")
            val checkoutSheetKit: Boolean? = false,
            @SerialName("hide_pdp_quantity_button")
            val hidePDPQuantityButton: Boolean? = false,
        ) {
            /**
             * The override_css key is optional; when it is absent, overrideCSS is null.
             */
            @Serializable
            data class BlogWebView(
                val enabled: Boolean? = false,
                @SerialName("override_css")
                val overrideCSS: String? = null,
            )

            @Serializable
            data class ProductPageWebView(
                val enabled: Boolean? = false,
                @SerialName("override_css")
                val overrideCSS: String? = null,
            )
        }
    }

    /**
     * customer_account_version has no default, so this object must carry that key whenever
     * shopify_settings is not null.
     */
    @Serializable
    data class ShopifySettings(
        @SerialName("customer_account_version")
        val customerAccountVersion: CustomerAccountVersion,
    ) {
        @Serializable
        enum class CustomerAccountVersion {
            /**
             * Only "new" and "classic" decode here; any other string fails decoding under default
             * settings.
             */
            @SerialName("new")
            NEW,

            @SerialName("classic")
            CLASSIC
        }
    }
}
