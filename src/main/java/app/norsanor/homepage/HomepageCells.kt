/*
 * Draws the homepage from a Homepage model: HomepageCells chooses between an empty-state
 * placeholder and HomepageContent, which lays the visible cells out in one LazyColumn and hands
 * each cell to the composable for its type. Navigation callbacks and the snackbar host state pass
 * through unchanged to the cell composables that need them. The caller's LazyListState is shared
 * by the list and by ImageWithTextOverlay, so both work from the same scroll position and item
 * indices.
 */
package app.norsanor.homepage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import app.norsanor.common.components.PlaceholderView
import app.norsanor.domain.model.norsanor.homepage.BlogPosts
import app.norsanor.domain.model.norsanor.homepage.CollectionGrid
import app.norsanor.domain.model.norsanor.homepage.CollectionList
import app.norsanor.domain.model.norsanor.homepage.FeaturedCollection
import app.norsanor.domain.model.norsanor.homepage.Homepage
import app.norsanor.domain.model.norsanor.homepage.ImageWithText
import app.norsanor.domain.model.norsanor.homepage.ProductRecommendations
import app.norsanor.domain.model.norsanor.homepage.RichText
import app.norsanor.domain.model.norsanor.homepage.Slideshow
import app.norsanor.domain.model.norsanor.homepage.Video
import app.norsanor.homepage.blogs.Blogs
import app.norsanor.homepage.components.CollectionGrid
import app.norsanor.homepage.components.CollectionNavigation
import app.norsanor.homepage.components.HorizontalCollectionList
import app.norsanor.homepage.components.ImageWithTextOverlay
import app.norsanor.homepage.components.RichTextItem
import app.norsanor.homepage.components.Slideshow
import app.norsanor.homepage.components.VideoPlayer
import app.norsanor.homepage.featured_collection.FeaturedCollectionList
import app.norsanor.homepage.product_recommendations.ProductRecommendationsList
import app.norsanor.resources.R

@Composable
fun HomepageCells(
    snackBarHostState: SnackbarHostState,
    homepage: Homepage,
    listState: LazyListState,
    openCollections: (CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    openArticle: (String) -> Unit,
    seeAllArticles: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The check counts every cell, before HomepageContent filters out hidden ones. A homepage
    // whose cells are all hidden therefore reaches HomepageContent and shows an empty list, not
    // the placeholder.
    if (homepage.cells.isNotEmpty())
        // Arguments are passed by position, and HomepageContent orders its parameters differently
        // from this function, with the callbacks first and then homepage and listState. Any
        // reordering of either signature must be matched here.
        HomepageContent(
            snackBarHostState,
            openCollections,
            openProduct,
            openArticle,
            seeAllArticles,
            homepage, listState, modifier
        )
    else PlaceholderView(
        stringResource(R.string.home_page_is_empty),
        stringResource(R.string.start_customising_web_app), Modifier.fillMaxSize()
    )
}

@Composable
fun HomepageContent(
    snackBarHostState: SnackbarHostState,
    openCollections: (CollectionNavigation) -> Unit,
    openProduct: (String) -> Unit,
    openArticle: (String) -> Unit,
    seeAllArticles: (String) -> Unit,
    homepage: Homepage,
    listState: LazyListState, modifier: Modifier = Modifier
) {
    // Filtering happens before itemsIndexed, so indices count only visible cells. With cells
    // [visible, hidden, visible ImageWithText], the image cell gets index 1, which is its item
    // position in listState.
    val list = homepage.cells.filter { it.isVisible() }
    // The caller's modifier sizes this Box, while the LazyColumn inside gets a fresh Modifier
    // carrying only its test tag.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // UI tests find the list by the "HomePageList" tag.
        LazyColumn(modifier = Modifier.testTag("HomePageList"), state = listState) {
            // Each cell is matched by its runtime type, and the when has no else branch, so a cell
            // of any type not listed emits no content for its item. Only FeaturedCollection and
            // ProductRecommendations receive the snackbar host state, and only BlogPosts receives
            // the article callbacks.
            itemsIndexed(list) { index, innerContent ->
                when (innerContent) {
                    is CollectionGrid -> CollectionGrid(
                        innerContent,
                        openCollections = openCollections,
                        testTag = "homepage_collectionGrid_product_"
                    )

                    is CollectionList -> HorizontalCollectionList(
                        collectionsList = innerContent,
                        onClick = openCollections,
                        testTagPrefix = "homepage_featuredCollectionList_product_"
                    )

                    is RichText -> RichTextItem(richText = innerContent)
                    is ImageWithText -> ImageWithTextOverlay(
                        index = index,
                        cell = innerContent,
                        listState = listState,
                        openCollections = openCollections,
                        openProduct = openProduct
                    )

                    is Video -> VideoPlayer(video = innerContent)
                    is FeaturedCollection -> FeaturedCollectionList(
                        snackBarHostState,
                        innerContent,
                        openCollections,
                        openProduct
                    )

                    is ProductRecommendations -> ProductRecommendationsList(
                        snackBarHostState,
                        innerContent,
                        openProduct
                    )

                    is Slideshow -> Slideshow(cell = innerContent)
                    is BlogPosts -> Blogs(
                        innerContent,
                        openArticle = openArticle,
                        seeAllArticles = seeAllArticles
                    )
                }
            }
        }
    }
}
