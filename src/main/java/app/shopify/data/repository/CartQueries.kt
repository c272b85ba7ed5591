package app.shopify.data.repository

import app.shopify.data.helpers.fragmentForCart
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/**
 * The payload every cart mutation asks for: its user errors and the cart it leaves.
 */
private val cartPayload = Storefront.CartPayloadQueryDefinition { payload ->
    payload.userErrors { it.field().message() }
        .cart(fragmentForCart())
}

internal fun cartCreateQuery(input: Storefront.CartInput) = Storefront.MutationQueryDefinition {
    it.cartCreate(input, cartPayload)
}

internal fun cartLinesAddQuery(lines: List<Storefront.CartLineInput>, cartId: String) =
    Storefront.MutationQueryDefinition { it.cartLinesAdd(ID(cartId), lines, cartPayload) }

internal fun cartLinesUpdateQuery(cartId: String, lines: List<Storefront.CartLineUpdateInput>) =
    Storefront.MutationQueryDefinition { it.cartLinesUpdate(ID(cartId), lines, cartPayload) }

/**
 * The same cartLinesUpdate, for lines that change their merchandise.
 */
internal fun cartLinesUpdateVariantQuery(cartId: String, lines: List<Storefront.CartLineUpdateInput>) =
    cartLinesUpdateQuery(cartId, lines)

internal fun cartLinesRemoveQuery(cartId: String, lineIds: List<ID>) =
    Storefront.MutationQueryDefinition { it.cartLinesRemove(ID(cartId), lineIds, cartPayload) }
