/*
 * Homepage cell holding a heading and collections, plus its visibility flag.
 */
package app.norsanor.domain.model.norsanor.homepage

data class CollectionList(
    val heading: String,
    val collections: List<Collection>,
    private val isVisible: Boolean,
): HomepageCell() {
    override fun isVisible() = isVisible
}
