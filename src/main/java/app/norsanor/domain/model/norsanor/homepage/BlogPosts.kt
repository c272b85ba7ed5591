/*
 * Homepage cell for a blog feed with article limit and optional heading; orientation defaults to
 * HORIZONTAL.
 */
package app.norsanor.domain.model.norsanor.homepage

data class BlogPosts(
    val blogID: String,
    val heading: String?,
    val articleLimit: Int,
    val orientation: Orientation = Orientation.HORIZONTAL,
    private val isVisible: Boolean,
): HomepageCell() {

    override fun isVisible() = isVisible

    enum class Orientation {
        VERTICAL, HORIZONTAL
    }

}
