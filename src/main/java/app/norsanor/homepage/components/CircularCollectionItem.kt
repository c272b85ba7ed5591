/*
 * Renders one homepage collection as a fixed 120 by 165 dp card with a square image above a
 * two-line title. The current design theme decides whether the image and its border are circles or
 * rectangles. Tapping the image passes the collection's id to onClick.
 */
package app.norsanor.homepage.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.norsanor.common.components.CustomImage
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.norsanor.design.DesignTheme
import app.norsanor.domain.model.norsanor.homepage.Collection

@Composable
fun CircularCollectionItem(
    collectionItem: Collection,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null
) {
    // Only DesignTheme.Rounded gives CircleShape, and every other theme falls back to
    // RectangleShape. The same shape feeds both the border and the image, so the outline matches
    // the clipped picture.
    val shape: Shape = if (LocalNorsaNorDesign.current.theme == DesignTheme.Rounded) {
        CircleShape
    } else {
        RectangleShape
    }
    Surface(
        modifier
            .size(width = 120.dp, height = 165.dp)
            .semantics {
                // A null testTag becomes an empty string, so the semantics block always sets a
                // tag.
                this.testTag = testTag.orEmpty()
                // False keeps the test tag from being exposed as the view's resource id to UI
                // Automator.
                this.testTagsAsResourceId = false
            },
        shape = MaterialTheme.shapes.medium
    ) {
        Column(
            Modifier
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With the 8 dp padding on each side of the 120 dp card, the aspectRatio(1f) image is
            // a 104 by 104 dp square. Only the image is clickable, not the title or the
            // surrounding Surface.
            CustomImage(
                imageUrl = collectionItem.imageUrl,
                null,
                Modifier
                    .aspectRatio(1f)
                    .clickable { onClick(collectionItem.id) }
                    .border(
                        border = BorderStroke(
                            width = 0.5.dp,
                            color = MaterialTheme.colorScheme.secondary
                        ),
                        shape = shape
                    ),
                shape = shape
            )
            // Setting minLines and maxLines both to 2 gives every card the same title height. A
            // one-line title still reserves two lines, a longer one ends in an ellipsis, and a
            // null title shows as empty.
            Text(
                text = collectionItem.title.orEmpty(),
                Modifier.padding(top = 8.dp),
                color = NorsaNorTheme.colors.titleTextColour,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
