package app.norsanor.common.mapper

import app.norsanor.domain.model.norsanor.ProductMedia
import app.norsanor.domain.model.norsanor.ProductMediaItem
import app.norsanor.domain.model.shopify.Media

/**
 * A video keeps its video URL, every other medium its image URL.
 */
fun List<Media>.toProductMedia(): ProductMedia = ProductMedia(
    map { ProductMediaItem(it.contentType, if (it.contentType == "VIDEO") it.videoUrl else it.imageUrl) }
)
