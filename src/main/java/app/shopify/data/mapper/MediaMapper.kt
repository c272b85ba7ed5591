package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.Media
import com.shopify.buy3.Storefront

/**
 * contentType is the media's content type name ("IMAGE", "VIDEO", ...). A video gives its MP4
 * source when it has one, else its first source.
 */
internal fun Storefront.Media.toMedia() = Media(
    contentType = this.mediaContentType.name,
    imageUrl = (this as? Storefront.MediaImage)?.image?.url ?: this.previewImage?.url,
    videoUrl = (this as? Storefront.Video)?.sources?.let { sources ->
        (sources.firstOrNull { it.mimeType == "video/mp4" } ?: sources.firstOrNull())?.url
    },
)
