/*
 * Holds a composable lambda that shows a title app bar with the localized wishlist title.
 */
package app.norsanor.wishlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import app.norsanor.common.components.TitleAppBar
import app.norsanor.resources.R

val titleAppBarLambda: @Composable () -> Unit = {
    TitleAppBar(stringResource(R.string.wishlist))
}
