/*
 * Shows one content page with a top bar carrying the view model's title and back action, and a
 * body that is either an error placeholder or the parsed HTML components. Both flows are collected
 * with lifecycle awareness, so collection pauses while the screen is below the started state.
 */
package app.norsanor.productdetail.page

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.components.PlaceholderView
import app.norsanor.html_parser.HTMLViewer
import app.norsanor.resources.R

@Composable
fun PageScreen(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: PageViewModel = hiltViewModel(),
) {
    val htmlComponents by model.htmlComponents.collectAsStateWithLifecycle()
    val error by model.error.collectAsStateWithLifecycle()

    Scaffold(
        topBar = { NavigateBackAppBar(model.pageTitle,navigateUp) },
        content = { paddings ->
         val paddingModifier = modifier.padding(paddings)
         error?.let {
             // A non-null error fills the whole padded area; otherwise HTMLViewer gets the current
             // component list, which stays empty until parsing has finished.
             PlaceholderView(stringResource(R.string.something_went_wrong), it, paddingModifier.fillMaxSize())
         } ?: HTMLViewer(htmlComponents,paddingModifier)
        }
    )
}
