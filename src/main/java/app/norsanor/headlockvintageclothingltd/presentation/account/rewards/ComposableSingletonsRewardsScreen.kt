/*
 * Shared composable blocks for the rewards screen: spacers and grey headings for lazy-list items,
 * a blue redeem label for a row, and a back-arrow icon. Each is a top-level value built once by
 * composableLambdaInstance, so every use shares that one instance instead of creating a new lambda
 * at each call site.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.rewards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.norsanor.resources.R

/**
 * A fixed 24dp vertical gap. lambda_4 draws the same spacer under its own key.
 */
internal val lambda_1 = composableLambdaInstance(2048879984, false, @Composable fun LazyItemScope.() {
    Spacer(modifier = Modifier.height(24.dp))
})

/**
 * Heading for redeemable rewards, inset 30dp from the start with a 5dp gap below. The style copies
 * bodyMedium and changes only the colour and weight.
 */
internal val lambda_2 = composableLambdaInstance(1963491573, false, @Composable fun LazyItemScope.() {
    Text(
        text = stringResource(id = R.string.redeem_your_points),
        modifier = Modifier.padding(start = 30.dp, top = 24.dp, end = 0.dp, bottom = 5.dp),
        style = MaterialTheme.typography.bodyMedium.copy(
            color = Color.Gray,
            fontWeight = FontWeight.Light
        )
    )
})

/**
 * Same padding and style as lambda_2. Only the string resource differs.
 */
internal val lambda_3 = composableLambdaInstance(344708408, false, @Composable fun LazyItemScope.() {
    Text(
        text = stringResource(id = R.string.share_with_friends),
        modifier = Modifier.padding(start = 30.dp, top = 24.dp, end = 0.dp, bottom = 5.dp),
        style = MaterialTheme.typography.bodyMedium.copy(
            color = Color.Gray,
            fontWeight = FontWeight.Light
        )
    )
})

internal val lambda_4 = composableLambdaInstance(-1163340170, false, @Composable fun LazyItemScope.() {
    Spacer(modifier = Modifier.height(24.dp))
})

/**
 * Its RowScope receiver means it can only be placed inside a row. The colour literal is ARGB with
 * alpha FF, so it is fully opaque.
 */
internal val lambda_5 = composableLambdaInstance(-1849147300, false, @Composable fun RowScope.() {
    Text(
        text = stringResource(id = R.string.redeem),
        color = Color(0xFF007AFF),
        style = MaterialTheme.typography.labelLarge
    )
})

/**
 * "back arrow" is the content description that accessibility services read out.
 */
internal val lambda_6 = composableLambdaInstance(-1396932568, false, @Composable fun() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "back arrow")
})
