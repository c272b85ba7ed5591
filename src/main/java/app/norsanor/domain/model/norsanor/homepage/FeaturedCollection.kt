/*
 * Homepage cell featuring one collection by id, with optional heading and products-per-row count.
 */
package app.norsanor.domain.model.norsanor.homepage

data class FeaturedCollection(
    val id: String,
    val viewAll: Int,
    val heading: String?,
    val productsPerRow: Int,
    val collection: Collection,
    private val isVisible: Boolean,
): HomepageCell() {

    override fun isVisible() = isVisible

}
