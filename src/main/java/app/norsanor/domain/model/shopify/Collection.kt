package app.norsanor.domain.model.shopify

/**
 * products is null when the query did not ask for them.
 */
data class Collection(
    val id: String,
    val handle: String,
    val title: String?,
    val description: String? = null,
    val image: String? = null,
    val products: List<Product>? = null
)
