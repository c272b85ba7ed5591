/*
 * Two blog screens that share BlogsViewModel: Articles lists the articles of the blog held in its
 * state, and ArticleDetails shows one article parsed into HTML elements. Both collect their flows
 * with collectAsStateWithLifecycle, so collection pauses while the screen is below the started
 * state. Each wraps its content in a Scaffold with a back app bar.
 */
package app.norsanor.homepage.blogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.CircularProgress
import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.components.PlaceholderView
import app.norsanor.html_parser.HTMLViewer
import app.norsanor.resources.R

/**
 * Every article of the blog that [viewModel] holds, under [heading]; a tap passes the article id
 * on. The list shows a spinner until the blog has loaded.
 */
@Composable
fun Articles(
    navigateUp: () -> Unit,
    onNavigateToArticle: (String) -> Unit,
    heading: String?,
    viewModel: BlogsViewModel,
    modifier: Modifier = Modifier,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    Scaffold(
        modifier = modifier,
        topBar = { NavigateBackAppBar(heading.orEmpty(), navigateUp) }
    ) { paddings ->
        LazyColumn(
            modifier = Modifier.padding(paddings),
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // blog is copied into a local so the null check smart-casts it for the else branch; a
            // delegated property read twice could not be smart-cast.
            val blog = state.blog
            if (blog == null) {
                item(content = ComposableSingletonsArticlesKt1.content)
            } else {
                // A loaded blog whose articles are null shows an empty list rather than the
                // loading item.
                items(blog.articles.orEmpty()) { article ->
                    Article(article, onNavigateToArticle)
                }
            }
        }
    }
}

/**
 * One article, rendered from its HTML; the view model loads it from the route's articleId.
 */
@Composable
fun ArticleDetails(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BlogsViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val htmlElements by viewModel.parsedHTMLElements.collectAsStateWithLifecycle()
    // The bar title is empty until the article loads, because a null article gives an empty
    // string.
    Scaffold(
        modifier = modifier,
        topBar = { NavigateBackAppBar(state.article?.title.orEmpty(), navigateUp) }
    ) { paddings ->
        htmlElements?.let {
            // Parsed HTML takes priority: the error placeholder shows only while
            // parsedHTMLElements is null, and the spinner only when there is neither elements nor
            // an error.
            HTMLViewer(it, Modifier.padding(paddings))
        } ?: state.error?.let {
            PlaceholderView(stringResource(R.string.something_went_wrong), it, Modifier.padding(paddings).fillMaxSize())
        } ?: CircularProgress(Modifier.padding(paddings).fillMaxSize())
    }
}
