package app.norsanor.domain.model.shopify

/**
 * contentType is "IMAGE" or "VIDEO"; a video keeps its preview image in imageUrl.
 */
data class Media(
    val contentType: String,
    val imageUrl: String?,
    val videoUrl: String?
)
