/*
 * Converts a Storefront cart into the domain Cart, one line at a time, and turns domain attributes
 * back into the attribute inputs that cart mutations send. toCart reads the fields that
 * fragmentForCart selects. Each line goes through toCartProduct, which needs its merchandise to be
 * a product variant.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.model.shopify.CartProduct
import com.shopify.buy3.Storefront

/**
 * itemsCount is the cart's total quantity. Lines whose merchandise is not a product variant are
 * left out.
 */
internal fun Storefront.Cart.toCart() = Cart(
    id = this.id.toString(),
    checkoutUrl = this.checkoutUrl,
    itemsCount = this.totalQuantity,
    products = this.lines.nodes.mapNotNull { it.toCartProduct() },
    subtotal = this.cost.subtotalAmount.toMoney(),
    total = this.cost.totalAmount.toMoney(),
)

/**
 * The options skip the placeholder "Title" / "Default Title" option, as the product's do.
 */
private fun Storefront.BaseCartLine.toCartProduct(): CartProduct? {
    // Any other merchandise type returns null, and toCart's mapNotNull then drops the line, so
    // products can hold fewer entries than the cart has lines.
    val variant = this.merchandise as? Storefront.ProductVariant ?: return null
    val product = variant.product
    // For options, a "Size" option with values ["S", "M"] stays. An option named "Title", or whose
    // first value is "Default Title", is dropped. A missing stock count reads as 0.
    return CartProduct(
        lineId = this.id.toString(),
        productId = product.id.toString(),
        variantId = variant.id.toString(),
        productTitle = product.title,
        variantTitle = variant.title,
        productType = product.productType,
        price = variant.price.toMoney(),
        compareAtPrice = variant.compareAtPrice?.toMoney(),
        image = variant.image?.url,
        availableForSale = variant.availableForSale,
        quantityAvailable = variant.quantityAvailable ?: 0,
        quantitySelected = this.quantity,
        options = product.options
            .filterNot { it.name == "Title" || it.values.firstOrNull() == "Default Title" }
            .map { it.toOption() },
        selectedOptions = variant.selectedOptions.map { it.toSelectedOption() },
        sellingPlanName = this.sellingPlanAllocation?.sellingPlan?.name,
        attributes = this.attributes.map { Attribute(key = it.key, value = it.value) },
    )
}

/**
 * Keeps the list order; each attribute becomes one AttributeInput built from its key and value.
 */
internal fun List<Attribute>.toStoreFrontAttributeInputs() =
    this.map { Storefront.AttributeInput(it.key, it.value) }
