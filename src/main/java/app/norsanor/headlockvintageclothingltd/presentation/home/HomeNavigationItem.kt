/*
 * Describes the tabs of the home navigation in two forms that share the target screen and the two
 * string resources. One form takes its icons from drawable resources, the other from ImageVector
 * values.
 */
package app.norsanor.headlockvintageclothingltd.presentation.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector
import app.norsanor.headlockvintageclothingltd.presentation.navigation.Screen

/**
 * One tab of the bottom bar or rail; a null selected icon keeps the plain icon when selected.
 */
sealed class HomeNavigationItem(
    val screen: Screen,
    @StringRes val contentDescriptionResId: Int,
    @StringRes val titleResId: Int,
) {
    class ResourceIcon(
        screen: Screen,
        contentDescriptionResId: Int,
        titleResId: Int,
        @DrawableRes val iconResId: Int,
        @DrawableRes val selectedIconResId: Int? = null,
    ) : HomeNavigationItem(screen, contentDescriptionResId, titleResId)

    /**
     * For icons already built as ImageVector values, so no resource lookup is needed.
     */
    class ImageVectorIcon(
        screen: Screen,
        contentDescriptionResId: Int,
        titleResId: Int,
        val iconImageVector: ImageVector,
        val selectedImageVector: ImageVector? = null,
    ) : HomeNavigationItem(screen, contentDescriptionResId, titleResId)
}
