/*
 * Places the homepage top bar inside a box whose height is the given status bar padding and whose
 * background is the given color. Platform and homepage pass through unchanged, and the caller's
 * modifier applies only to this outer box.
 */
package app.norsanor.homepage.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.norsanor.domain.model.norsanor.homepage.Homepage
import app.norsanor.storelabcore.Platform

@Composable
fun HomepageAppBar(
        statusBarPadding: Dp,
        platform: Platform?,
        homepage: Homepage,
        backgroundColor: Color,
        modifier: Modifier = Modifier
) {
    // The box height caps how tall the top bar content can be, since that content fills the size
    // it is given.
    Box(
            modifier =
                    modifier.height(statusBarPadding).background(color = backgroundColor),
            contentAlignment = Alignment.TopStart
    ) { HomeTopBarContent(homepage = homepage, platform = platform) }
}
