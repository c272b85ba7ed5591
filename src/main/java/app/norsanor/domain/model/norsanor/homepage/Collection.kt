package app.norsanor.domain.model.norsanor.homepage

/**
 * A collection tile of a homepage cell.
 */
data class Collection(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val handle: String?
)
