package app.norsanor.headlockvintageclothingltd.presentation.components

/**
 * Content descriptions shared by the app bars, so tests and screen readers find the same text.
 */
object AppBarContentDescription {
    const val DESCRIPTION_BACK_ICON = "Back"
}
