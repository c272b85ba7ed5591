/*
 * Renders a product's reviews in Compose. ReviewsScreen collects the view model's state with
 * lifecycle awareness, shows a blocking loading dialog while isLoading is true, and passes the
 * same state to ReviewsContent. ReviewsContent builds a scaffold with a back app bar over a lazy
 * list that draws one ReviewCard per review, or a single placeholder when there are none. Each
 * card stacks a round initial-letter avatar, the reviewer's name with an optional verified badge,
 * and the rating, review text and optional creation date.
 */
package app.norsanor.productdetail.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.common.components.PlaceholderView
import app.norsanor.common.components.RatingBar
import app.norsanor.common.components.RatingBarConfig
import app.norsanor.common.components.RatingBarStyle
import app.norsanor.resources.R
import app.norsanor.storelabcore.reviews.model.ProductReview

import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.state.StateDialog
import com.maxkeppeler.sheets.state.models.ProgressIndicator
import com.maxkeppeler.sheets.state.models.State
import com.maxkeppeler.sheets.state.models.StateConfig

@Composable
fun ReviewsScreen(
    navigateUp: () -> Unit,
    model: ReviewsViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so no state updates are processed in
    // the background.
    val state = model.state.collectAsStateWithLifecycle()
    // Remembered, so each recomposition toggles the same dialog instance; it starts hidden until
    // the first state says loading.
    val stateDialog = rememberUseCaseState(visible = false)

    // Runs on every recomposition, so the dialog's visibility always tracks the latest isLoading
    // value rather than being set once.
    if (state.value.isLoading) {
        stateDialog.show()
    } else {
        stateDialog.hide()
    }
    StateDialog(
        state = stateDialog,
        config = StateConfig(
            state = State.Loading(
                labelText = stringResource(id = R.string.please_wait),
                indicator = ProgressIndicator.Linear(),
            )
        ),
    )

    // The list is composed in every state, including while loading, so if productReviews is still
    // null the empty placeholder renders underneath the dialog.
    ReviewsContent(navigateUp, state.value)
}

@Composable
private fun ReviewsContent(
    navigateUp: () -> Unit,
    state: ReviewsViewModel.ReviewsState,
    modifier: Modifier = Modifier
) {
    Scaffold(
        topBar = {
            NavigateBackAppBar(
                stringResource(id = R.string.product_reviews),
                navigateUp,
            )
        }, content = {
            LazyColumn(
                modifier = Modifier
                    .padding(it)
                    .background(Color.LightGray.copy(alpha = .3f))
                    .padding(16.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Both productReviews and its reviews may be null; the safe call collapses either
                // case to null.
                val reviews = state.productReviews?.reviews

                // Null and empty lists both fall through to the placeholder branch.
                if (!reviews.isNullOrEmpty()) {
                    // Items are addressed by index with no key, so the list identifies rows by
                    // position; a null contentType puts every row in one reuse pool.
                    items(
                        count = reviews.size,
                        contentType = { null },
                        itemContent = { index ->
                            ReviewCard(review = reviews[index])
                        }
                    )
                } else {
                    item {
                        EmptyReviewList()
                    }
                }
            }
        }
    )
}

@Composable
fun ReviewCard(
    review: ProductReview,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters: the top padding sits outside the white background, leaving a gap
    // between cards, while the final padding insets the content inside the rounded white area.
    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(16.dp),
    ) {
        Avatar(review.reviewer)
        ReviewerInfo(review.reviewer)
        UserReview(review)
    }
}

@Composable
fun Avatar(
    reviewer: ProductReview.Reviewer?,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = Modifier
            .background(Color(0xFFE5E5E5), CircleShape)
            // Square box 20% wider than the content, with the content centered
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // The box size comes from width alone. With the text's 24dp minimum width plus 8dp
                // padding per side the content is at least 40dp wide. For example, content 40px
                // wide and 30px tall gives size 48, x offset (48-40)/2 = 4 and y offset (48-30)/2
                // = 9.
                val size = (placeable.width * 1.2f).toInt()

                layout(
                    width = size,
                    height = size,
                ) {
                    placeable.placeRelative(
                        x = (size - placeable.width) / 2,
                        y = (size - placeable.height) / 2
                    )
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // A null reviewer, a null name or an empty name all yield null here, which shows an empty
        // circle; its size still comes from the text's padding and minimum width.
        val char = reviewer?.name?.firstOrNull()
        Text(
            text = char?.toString() ?: "",
            modifier = Modifier
                .padding(8.dp)
                .defaultMinSize(minWidth = 24.dp),
            color = Color.Black,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun ReviewerInfo(
    reviewer: ProductReview.Reviewer?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Comparing with true treats a null reviewer and a missing flag as not verified.
        if (reviewer?.verifiedBuyer == true) {
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.Verified,
                    contentDescription = "verified",
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.verified_customer),
                    style = TextStyle(fontSize = 12.sp)
                )
            }
        }

        // A missing name renders as an empty line that keeps its top padding.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = reviewer?.name.orEmpty(),
            style = TextStyle(fontSize = 16.sp),
        )
    }
}

@Composable
fun UserReview(
    review: ProductReview,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RatingBar(
            review.rating,
            "",
            RatingBarConfig()
                .style(RatingBarStyle.HighLighted),
        )

        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = review.review,
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
        )

        // Copied to a local so the null check can smart-cast it to String; the date string is
        // shown exactly as received, with no formatting.
        val createdDate = review.dateCreated
        if (createdDate != null) {
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = createdDate,
                style = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Bold),
            )
        }
    }
}

@Composable
fun EmptyReviewList(modifier: Modifier = Modifier) {
    // Padding is chained onto the caller's modifier, so any caller modifiers apply before the 32dp
    // top offset.
    PlaceholderView(
        title = stringResource(id = R.string.no_reviews),
        subtitle = stringResource(id = R.string.no_reviews_for_product),
        modifier = modifier.padding(top = 32.dp)
    )
}
