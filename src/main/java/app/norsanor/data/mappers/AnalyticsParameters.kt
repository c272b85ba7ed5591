/*
 * Converts cart, wishlist, product and checkout-order items into analytics item payloads as
 * JSONObjects with snake_case keys. Each extension builds its object through chained put calls.
 */
package app.norsanor.data.mappers

import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.CheckoutOrder
import app.norsanor.domain.model.shopify.Product
import org.json.JSONObject

/**
 * An empty itemListId still writes the key, a null image becomes an empty string, and the price
 * amount is converted to a Double.
 */
fun CartProduct.getAnalyticsItem(itemListId: String = ""): JSONObject = JSONObject()
    .put("item_name", productTitle)
    .put("item_id", productId)
    .put("price", price.amount.toDouble())
    .put("quantity", quantitySelected)
    .put("item_image", image ?: "")
    .put("affiliation", "NorsaNor Mobile App")
    .put("item_list_id", itemListId)
    .put("item_variant_id", variantId)
    .put("item_variant_name", variantTitle)
    .put("item_category", productType)

fun Wishlist.getAnalyticsItem() = JSONObject()
    .put("item_name", productTitle)
    .put("item_id", productId)
    .put("price", price)
    .put("item_category", productType)

/**
 * The price comes from the first variant, so a product with no variants throws
 * NoSuchElementException.
 */
fun Product.getAnalyticsItem() = JSONObject()
    .put("item_name", title)
    .put("item_id", id)
    .put("price", variants.first().price.amount)

fun CheckoutOrder.Item.getAnalyticsItem() = JSONObject()
    .put("item_id", productId)
    .put("item_name", title)
    .put("coupon", coupon)
    .put("discount", discount)
    .put("index", index)
    .put("item_image", itemImage)
    .put("item_variant_id", merchandiseId)
    .put("item_variant_name", title)
    .put("price", price)
    .put("quantity", quantity)
