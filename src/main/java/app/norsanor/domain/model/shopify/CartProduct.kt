/*
 * Holds one cart line, tying its line id to product and variant details, prices, stock, chosen
 * options and attributes.
 */
package app.norsanor.domain.model.shopify

/**
 * The image defaults to null, sale availability to false and both quantities to zero, so callers
 * may leave them out.
 */
data class CartProduct(
    val lineId: String,
    val productId: String,
    val variantId: String,
    val productTitle: String,
    val variantTitle: String,
    val productType: String,
    val price: Money,
    val compareAtPrice: Money?,
    val image: String? = null,
    val availableForSale: Boolean = false,
    val quantityAvailable: Int = 0,
    val quantitySelected: Int = 0,
    val options: List<Product.Option>,
    val selectedOptions: List<ProductVariant.SelectedOption>,
    val sellingPlanName: String?,
    val attributes: List<Attribute>
)
