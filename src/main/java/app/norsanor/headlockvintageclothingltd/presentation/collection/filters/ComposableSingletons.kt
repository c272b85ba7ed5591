/*
 * Holds fixed composable lambdas for the filter screen: an inset divider for lazy list items,
 * reset and clear-all labels, a bold spaced title and a close icon. None captures outside values,
 * so each is one instance reused on every recomposition. Strings and theme colors are read only
 * when a lambda runs inside composition.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection.filters

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.resources.R

// Stateless composable lambdas shared by the filter screen.
object `ComposableSingletons$FilterScreenKt` {

    /**
     * Indents the 1dp divider 20dp from both edges of the list item, so it does not span the full
     * width.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                ),
            color = Color.LightGray,
            thickness = 1.dp,
        )
    }

    /**
     * The RowScope receiver lets this fit any content slot typed as a RowScope lambda.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.reset_price_filter),
        )
    }

    /**
     * Letter spacing of 4sp widens the title; its color follows the theme.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.filter),
            style = TextStyle(
                color = NorsaNorTheme.colors.navigationTitleText,
                fontWeight = FontWeight.Bold,
                letterSpacing = 4.sp,
            ),
        )
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        val navigationTitleColor = NorsaNorTheme.colors.navigationTitleText
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            tint = when (navigationTitleColor) {
                // Only exact White is swapped: a White title color gives a black icon, while any
                // other color, including near-white, is used as is.
                Color.White -> Color.Black
                else -> navigationTitleColor
            },
        )
    }

    /**
     * Same RowScope slot shape as the reset label.
     */
    internal val `lambda-5`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.clear_all),
        )
    }
}
