// Stand-in for Shopify's Checkout Sheet Kit (com.shopify:checkout-sheet-kit): its colour settings.
package com.shopify.checkoutsheetkit

sealed class Color {
    data class SRGB(val sRGB: Int) : Color()
}

data class Colors(
    val webViewBackground: Color,
    val headerBackground: Color,
    val headerFont: Color,
    val progressIndicator: Color,
)

sealed class ColorScheme {
    data class Web(val colors: Colors) : ColorScheme()
}
