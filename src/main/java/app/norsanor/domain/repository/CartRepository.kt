/*
 * Each cart change returns the whole updated cart in a Resource, so callers replace their copy
 * instead of patching it.
 */
package app.norsanor.domain.repository

import app.norsanor.core.Resource
import app.norsanor.domain.interactor.products.SelectedInfiniteOption
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.Cart

interface CartRepository {
    /**
     * Makes a new cart whose first line is the given variant; sellingPlanId may be null when no
     * plan is chosen.
     */
    suspend fun createCart(
        quantity: Int,
        variantId: String,
        sellingPlanId: String?,
        attributes: Map<String, String>,
        optionsState: Map<String, SelectedInfiniteOption> = emptyMap()
    ): Resource<Cart>

    /**
     * Success(null) when the cart no longer exists.
     */
    suspend fun fetchCart(id: String): Resource<Cart?>

    suspend fun addProduct(
        quantity: Int,
        cartId: String,
        variantId: String,
        sellingPlanId: String?,
        optionsState: Map<String, SelectedInfiniteOption>
    ): Resource<Cart>

    /**
     * lineId names a line of the cart, not a variant; the line's attributes are passed again
     * alongside the change.
     */
    suspend fun updateProductQuantity(
        cartId: String,
        lineId: String,
        quantity: Int,
        attributes: List<Attribute>
    ): Resource<Cart>

    suspend fun updateProductVariant(
        cartId: String,
        lineId: String,
        variantId: String,
        attributes: List<Attribute>
    ): Resource<Cart>

    suspend fun deleteProduct(cartId: String, lineId: String): Resource<Cart>
}
