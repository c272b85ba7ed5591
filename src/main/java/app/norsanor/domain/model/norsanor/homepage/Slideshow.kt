package app.norsanor.domain.model.norsanor.homepage

/**
 * Configuration of a Norsanor homepage Slideshow cell.
 * Always call method [isVisible] to check if the cell is visible to show it in the homepage.
 *
 * @property height cell [Height].
 * @property defaultAspectRatio image aspect ratio.
 * @property timeInterval automatic transition time between images.
 * @property imagePaths list of images path of the slideshow.
 *
 */
data class Slideshow internal constructor(
    val height: Height,
    val defaultAspectRatio: Float,
    val timeInterval: Int,
    val imagePaths: List<String>,
    private val isVisible: Boolean,
) : HomepageCell() {
    /**
     * Returns only the private constructor flag. It never checks imagePaths, so a slideshow with
     * an empty list can still report visible.
     */
    override fun isVisible(): Boolean {
        return isVisible
    }
}
