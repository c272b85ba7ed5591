package app.norsanor.domain.model.norsanor.homepage

/**
 * Configuration of a Norsanor homepage Video cell.
 * Always call method [isVisible] to check if the cell is visible to show it in the homepage.
 *
 * @property videoUrl the video's address.
 * @property thumbnails preview images, shown until the video plays.
 * @property height cell [Height].
 * @property defaultAspectRatio width to height ratio used with [Height.Adapt].
 */
data class Video internal constructor(
    val videoUrl: String,
    val thumbnails: List<String>?,
    val height: Height,
    val defaultAspectRatio: Float?,
    private val isVisible: Boolean,
) : HomepageCell() {
    override fun isVisible(): Boolean {
        return isVisible
    }
}
