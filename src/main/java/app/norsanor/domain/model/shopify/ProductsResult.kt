package app.norsanor.domain.model.shopify

/**
 * One page of products; cursor is null on the last page.
 */
data class ProductsResult(
    val products: List<Product>,
    val cursor: String?
)
