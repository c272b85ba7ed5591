/*
 * Holds boolean app switches and two web view settings; every field defaults to false or null, so
 * FeatureFlags() enables nothing.
 */
package app.norsanor.storelabcore.norsanor.model

data class FeatureFlags(
    val addToCart: Boolean = false,
    val checkoutSheetKit: Boolean = false,
    val blogWebView: FlagWebView? = null,
    val productPageWebView: FlagWebView? = null,
    val hidePDPQuantityButton: Boolean = false
) {
    data class FlagWebView(
        val isEnabled: Boolean = false,
        val overrideCSS: String? = null,
    )
}
