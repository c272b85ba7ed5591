/*
 * Homepage cell arranging collections in one of four orientations; its private isVisible flag
 * backs the isVisible() override.
 */
package app.norsanor.domain.model.norsanor.homepage

data class CollectionGrid(
    val collections: List<Collection>,
    val orientation: Orientation,
    private val isVisible: Boolean,
): HomepageCell() {

    override fun isVisible() = isVisible

    enum class Orientation {
        VERTICAL,
        HORIZONTAL,
        FLIPPED_VERTICAL,
        FLIPPED_HORIZONTAL,
    }

}
