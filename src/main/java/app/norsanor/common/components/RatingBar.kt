/*
 * Draws a five-star rating row from a float score, rounded to half stars, with an optional count
 * in brackets. RatingBarConfig is a small chained builder whose style picks the star tint; its
 * size stays at 16dp because only style has a setter.
 */
package app.norsanor.common.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.StarHalf
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class RatingBarStyle {
    /**
     * Grey stars.
     */
    Normal,

    /**
     * Filled stars in amber.
     */
    HighLighted
}

class RatingBarConfig {
    var style: RatingBarStyle = RatingBarStyle.Normal
        private set
    /**
     * Star icon size; code outside the class cannot change it.
     */
    var size: Dp = 16.dp
        private set

    /**
     * Returns the same config, so calls chain, e.g.
     * RatingBarConfig().style(RatingBarStyle.HighLighted).
     */
    fun style(style: RatingBarStyle): RatingBarConfig = apply { this.style = style }
}

/**
 * Five stars for a rating out of 5, rounded to half stars, then the number of ratings unless it
 * is empty.
 */
@Composable
fun RatingBar(
    rating: Float,
    numberOfRatings: String,
    config: RatingBarConfig = RatingBarConfig(),
    modifier: Modifier = Modifier,
) {
    val tint = if (config.style == RatingBarStyle.HighLighted) Color(0xFFFFB300) else Color.Gray
    // Counts half stars: 3.7 gives round(7.4) = 7. Scores above 5 fill all five stars, and
    // negative scores fill none.
    val halves = Math.round(rating * 2)
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        for (star in 1..5) {
            val icon = when {
                // Star n is full with at least 2n halves and half-filled with exactly 2n - 1; with
                // 7 halves, stars 1 to 3 are full, star 4 is half and star 5 is empty.
                halves >= star * 2 -> Icons.Filled.Star
                halves == star * 2 - 1 -> Icons.AutoMirrored.Filled.StarHalf
                else -> Icons.Filled.StarBorder
            }
            Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(config.size))
        }
        if (numberOfRatings.isNotEmpty()) {
            Text(
                text = "($numberOfRatings)",
                style = MaterialTheme.typography.bodySmall,
                color = Color.Gray,
                modifier = Modifier.padding(start = 4.dp)
            )
        }
    }
}
