/*
 * Lays out a top action bar with a circular back button at the start and, unless hideShare is
 * true, a circular share button at the end. Each button passes its tap straight to the matching
 * callback.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

import app.norsanor.common.components.CustomIconButton

@Composable
fun ProductDetailActions(
    backTapped: () -> Unit,
    shareTapped: () -> Unit,
    modifier: Modifier = Modifier,
    hideShare: Boolean = false,
) {
    // SpaceBetween puts the share button at the far edge; when share is hidden, the single back
    // button stays at the start.
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        CustomIconButton(
            icon = Icons.Outlined.ArrowBack,
            onClick = backTapped,
            shape = CircleShape,
            modifier = Modifier.semantics {
                testTag = "productDetails_backButtonTop"
                testTagsAsResourceId = false
            },
            enabled = true,
        )
        // The share button has no test tag.
        if (!hideShare) {
            CustomIconButton(
                icon = Icons.Outlined.Share,
                onClick = shareTapped,
                shape = CircleShape,
                enabled = true,
            )
        }
    }
}
