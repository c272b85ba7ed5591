/*
 * Converts wishlist items both ways between the Room entity and the domain model, copying product
 * id, title, image, price, currency code and type by name.
 */
package app.norsanor.room.mapper

import app.norsanor.domain.model.local.Wishlist
import app.norsanor.room.entity.WishlistEntity

fun WishlistEntity.toWishlist(): Wishlist {
    return Wishlist(
        productId = productId,
        productTitle = productTitle,
        image = image,
        price = price,
        currencyCode = currencyCode,
        productType = productType
    )
}

/**
 * Field-for-field mirror of toWishlist.
 */
fun Wishlist.toWishlistEntity(): WishlistEntity {
    return WishlistEntity(
        productId = productId,
        productTitle = productTitle,
        image = image,
        price = price,
        currencyCode = currencyCode,
        productType = productType
    )
}
