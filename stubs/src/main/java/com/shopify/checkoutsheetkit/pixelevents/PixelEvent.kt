// Stand-in for Shopify's Checkout Sheet Kit (com.shopify:checkout-sheet-kit): web pixel events.
package com.shopify.checkoutsheetkit.pixelevents

interface PixelEvent

class StandardPixelEvent : PixelEvent

class CustomPixelEvent : PixelEvent
