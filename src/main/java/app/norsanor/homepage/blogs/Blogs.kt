/*
 * Renders a homepage section of blog articles as Compose UI. Blogs gets a BlogsViewModel keyed by
 * the section heading, asks it once to load the blog, then collects its state. A header with an
 * optional "view all" button always shows, followed by a spinner, an error placeholder or the
 * article cards. Cards are stacked vertically or placed in a horizontally scrolling LazyRow, and
 * both paths use Article, which draws a clickable card that passes the article id to openArticle.
 */
package app.norsanor.homepage.blogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.CircularProgress
import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.CustomImage
import app.norsanor.common.components.PlaceholderView
import app.norsanor.common.mapper.cornerRadius
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.shopify.Article
import app.norsanor.domain.model.norsanor.design.ButtonStyle
import app.norsanor.domain.model.norsanor.homepage.BlogPosts
import app.norsanor.resources.R

/**
 * The ViewModel key is the heading, or a single space when it is null, so sections with distinct
 * headings get separate ViewModels while all untitled sections share one key and one instance.
 */
@Composable
fun Blogs(
    blogPosts: BlogPosts,
    openArticle: (String) -> Unit,
    seeAllArticles: (String) -> Unit,
    modifier: Modifier = Modifier,
    model: BlogsViewModel = hiltViewModel(key = blogPosts.heading ?: " "),
) {
    val horizontalSpace = 8f
    // Keyed on Unit, this runs only when Blogs first enters composition, so a later change to
    // blogID or articleLimit does not trigger a reload.
    LaunchedEffect(Unit) {
        model.loadBlogs(blogPosts.blogID, blogPosts.articleLimit)
    }

    // Collection pauses while the lifecycle is below STARTED and resumes afterwards.
    val state = model.state.collectAsStateWithLifecycle()

    val heading = blogPosts.heading ?: " "
    // The header is emitted before the load outcome is checked, so it shows during loading and on
    // error too; whether the button appears comes from the ViewModel state, not from blogPosts.
    BlogHeader(heading, seeAllArticles, state.value.viewAll, modifier = modifier.padding(horizontal = horizontalSpace.dp))

    val error = state.value.error
    // The three outcomes are: no blog and no error gives a spinner, no blog with an error gives
    // the placeholder, and any loaded blog gives articles, ignoring any error that is set
    // alongside it.
    if (state.value.blog == null) {
        if (error == null) CircularProgress()
        else PlaceholderView(stringResource(R.string.something_went_wrong), error, Modifier.fillMaxWidth())
    } else {
        // The list is trimmed again here, so a limit of 3 with 5 articles shows 3; a null article
        // list becomes empty and draws nothing.
        val articles = state.value.blog?.articles?.take(blogPosts.articleLimit) ?: emptyList()
        when (blogPosts.orientation) {
            BlogPosts.Orientation.VERTICAL -> {
                // The vertical case is not lazy, so every card is composed at once, each padded
                // 8dp on all sides.
                articles.forEach { article ->
                    VerticalView(article, openArticle, modifier = Modifier.padding(horizontalSpace.dp))
                }
            }
            BlogPosts.Orientation.HORIZONTAL -> {
                LazyRow(
                    contentPadding = PaddingValues(horizontalSpace.dp),
                    horizontalArrangement = Arrangement.spacedBy(horizontalSpace.dp),
                ) {
                    items(articles.size) { index ->
                        val article = articles[index]
                        HorizontalView(article, openArticle)
                    }
                }
            }
        }
    }
}

/**
 * The heading sits at the start and the button at the end; the button passes the heading text, not
 * a blog id, to seeAllArticles.
 */
@Composable
fun BlogHeader(heading: String, seeAllArticles: (String) -> Unit, viewAll: Boolean, modifier: Modifier = Modifier) {
    val design = LocalNorsaNorDesign.current
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = heading,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.displayMedium,
        )

        if (viewAll) {
            CustomButton(
                design = design.buttons.copy(style = ButtonStyle.Text),
                text = stringResource(R.string.view_all),
                onClick = { seeAllArticles(heading) },
                contentColor = NorsaNorTheme.colors.accentColor,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

@Composable
fun VerticalView(article: Article, openArticle: (String) -> Unit, modifier: Modifier = Modifier) {
    Article(article, openArticle, modifier = modifier)
}

@Composable
fun HorizontalView(article: Article, openArticle: (String) -> Unit, modifier: Modifier = Modifier) {
    val configuration = LocalConfiguration.current
    // Each card is 80% of the screen width, so on a 400dp screen it is 320dp wide. With 8dp
    // content padding and 8dp spacing, the next card starts at 336dp and its first 64dp stay
    // visible.
    Article(article, openArticle, modifier = modifier.width((configuration.screenWidthDp * 0.8).dp))
}

@Composable
fun Article(
    article: Article,
    openArticle: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val horizontalSpace = 8f
    val design = LocalNorsaNorDesign.current
    val colors = CardDefaults.cardColors(containerColor = Color.White)
    val elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    // The corner radius comes from the current design theme through cornerRadius.
    val shape = RoundedCornerShape(cornerRadius(design.theme))

    Card(
        shape = shape,
        colors = colors,
        elevation = elevation,
        onClick = { openArticle(article.id) },
        modifier = modifier,
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            CustomImage(
                imageUrl = article.image,
                contentDescription = "Article Image",
                modifier = Modifier.aspectRatio(1.5f),
            )

            Text(
                article.title,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                minLines = 2,
                maxLines = 2,
                modifier = Modifier.padding(horizontal = horizontalSpace.dp, vertical = 4.dp),
            )
            Text(
                article.excerpt,
                overflow = TextOverflow.Ellipsis,
                minLines = 3,
                maxLines = 3,
                modifier = Modifier.padding(horizontal = horizontalSpace.dp),
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalSpace.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Author and publishedAt are shown as given, with no date formatting done here.
                Text(
                    "By ${article.author}",
                    color = Color.Gray,
                    fontWeight = FontWeight.Normal,
                    fontSize = 12.sp,
                )

                Text(
                    article.publishedAt,
                    color = Color.Gray,
                    fontWeight = FontWeight.Normal,
                    fontSize = 12.sp,
                )
            }

        }
    }
}
