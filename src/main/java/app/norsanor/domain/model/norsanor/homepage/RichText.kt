package app.norsanor.domain.model.norsanor.homepage

/**
 * Configuration of a Norsanor homepage RichText cell.
 * Always call method [isVisible] to check if the cell is visible to show it in the homepage.
 *
 * @property title heading text.
 * @property message message text.
 * @property alignment text alignment.
 */
data class RichText internal constructor(
    val title: String?,
    val message: String?,
    val alignment: Int,
    private val isVisible: Boolean,
) : HomepageCell() {
    /**
     * Returns the private constructor flag. Title and message may both be null while the cell
     * still reports visible.
     */
    override fun isVisible(): Boolean {
        return isVisible
    }
}
