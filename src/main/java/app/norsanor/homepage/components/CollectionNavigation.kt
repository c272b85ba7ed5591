package app.norsanor.homepage.components

/**
 * What a homepage cell hands to navigation to open a collection.
 */
data class CollectionNavigation(
    val collectionId: String,
    val collectionName: String? = null
)
