/*
 * Builds a tappable homepage tile whose corner radius follows the theme from LocalNorsaNorDesign.
 * The same shape clips the tile, bounds the ripple and is passed to the image, so all the corners
 * match. A title, when present, sits on the image in white bold text.
 */
package app.norsanor.homepage.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.norsanor.common.components.CustomImage
import app.norsanor.common.mapper.cornerRadius
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.norsanor.homepage.Collection

/**
 * A collection tile: its image, darkened a little, with the title at the bottom start.
 */
@Composable
fun CollectionItem(
    collection: Collection,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    val shape = RoundedCornerShape(cornerRadius(LocalNorsaNorDesign.current.theme))
    // padding comes before clip and clickable, so the 4 dp gap lies outside the rounded tap area.
    // A null testTag becomes an empty tag, not a missing one.
    Box(
        modifier = modifier
            .padding(4.dp)
            .clip(shape)
            .clickable(onClick = onClick)
            .testTag(testTag.orEmpty()),
        contentAlignment = Alignment.BottomStart
    ) {
        CustomImage(
            imageUrl = collection.imageUrl,
            contentDescription = collection.title,
            overlayColor = Color.Black,
            shape = shape
        )
        // A null title draws no text, and the image's content description is then null as well.
        collection.title?.let {
            Text(
                text = it,
                modifier = Modifier.padding(8.dp),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
