package app.norsanor.domain.model.norsanor.homepage

/**
 * Configuration of a Norsanor homepage ImageWithText cell.
 * Always call method [isVisible] to check if the cell is visible to show it in the homepage.
 *
 * @property animation cell animation [ImageWithText.AnimationType].
 * @property heading heading text.
 * @property message message text.
 * @property height cells [Height].
 * @property imageAlignment image [Gravity].
 * @property imageUrl image url.
 * @property overlayAlignment overlay [Gravity] of cell.
 * @property layout layout of cell image and text.
 * @property buttons list of [Action].
 * @property defaultAspectRatio image aspect ratio.
 */
data class ImageWithText internal constructor(
    val animation: AnimationType,
    val heading: String?,
    val message: String?,
    val height: Height,
    val imageAlignment: Gravity,
    val imageUrl: String,
    val overlayAlignment: Gravity,
    val layout: String?,
    val buttons: List<Action>?,
    val defaultAspectRatio: Double,
    private val isVisible: Boolean,
) : HomepageCell() {
    /**
     * Returns the private constructor flag unchanged, so callers read visibility only through this
     * override. Since the constructor is internal, only this module can set the flag.
     */
    override fun isVisible(): Boolean {
        return isVisible
    }

    /**
     * Every cell holds exactly one of these values. None is a real value and is never null.
     */
    enum class AnimationType {
        None,
        FadeIn,
        SlideUp,
        SlideLeft,
        FocusIn,
    }
}
