/*
 * Holds a composable lambda that shows a title app bar labelled with the cart string resource.
 */
package app.norsanor.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.norsanor.common.components.TitleAppBar
import app.norsanor.resources.R

internal val `lambda-1`: @Composable () -> Unit = {
  TitleAppBar(
    title = stringResource(R.string.cart)
  )
}
