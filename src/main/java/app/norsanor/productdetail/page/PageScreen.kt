package app.norsanor.productdetail.page

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.html_parser.HTMLViewer

@Composable
fun PageScreen(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: PageViewModel = hiltViewModel(),
) {
    // Collection pauses while the screen is below STARTED. Until parsing finishes, the list is
    // empty, so the viewer shows nothing.
    val htmlComponents by model.htmlComponents.collectAsStateWithLifecycle()

    Scaffold(
        topBar = { NavigateBackAppBar(model.pageTitle,navigateUp) },
        content = { paddings ->
         val paddingModifier = modifier.padding(paddings)
         HTMLViewer(htmlComponents,paddingModifier)
        }
    )
}
