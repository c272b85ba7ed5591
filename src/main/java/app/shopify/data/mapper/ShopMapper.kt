/*
 * Maps the shop's name and its three policies into Shop; a policy the shop lacks stays null.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.Shop
import com.shopify.buy3.Storefront

internal fun Storefront.Shop.toShop() = Shop(
    name = this.name,
    refundPolicy = this.refundPolicy?.toPolicy(),
    termsOfService = this.termsOfService?.toPolicy(),
    privacyPolicy = this.privacyPolicy?.toPolicy(),
)

private fun Storefront.ShopPolicy.toPolicy() = Shop.Policy(
    title = this.title,
    url = this.url,
)
