/*
 * Shows a product variant's price row: the selling price in large bold text, a grey struck-through
 * compare-at price beside it when the variant has one, and a heart button at the far end. Wishlist
 * state is not held here; the caller passes inWishlist and receives the requested new value
 * through toggleWishlist, so the heart colour changes only once the caller recomposes with the
 * updated flag.
 */
package app.norsanor.productdetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norsanor.common.components.CustomIconButton
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.model.shopify.displayCompareAtPrice
import app.norsanor.domain.model.shopify.displayPrice
import app.norsanor.domain.model.shopify.isComparePriceAvailable

@Composable
fun ProductDetailPriceRow(
    variant: ProductVariant,
    inWishlist: Boolean,
    toggleWishlist: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read here because composition locals can only be read in composable code, not inside the
    // click lambda that uses it below.
    val feedback = LocalHapticFeedback.current
    // SpaceBetween keeps the price group at the start and the heart at the end, with both aligned
    // to the top of the row.
    Row(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // As the only weighted child, this row gets all the width left after the heart button is
        // measured, so the exact 9f value does not change the split.
        Row(
            Modifier
                .weight(9f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = variant.displayPrice(),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                ,
                fontWeight = FontWeight.Bold,
                fontSize = 24.sp,
                color = NorsaNorTheme.colors.titleTextColour,
                textAlign = TextAlign.Start
            )

            // The compare-at price is drawn only when the variant reports one; otherwise neither
            // the spacer nor the struck-through text is composed.
            if (variant.isComparePriceAvailable()) {
                Spacer(Modifier.width(8.dp))
                Text(
                    text = variant.displayCompareAtPrice(),
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                    ,
                    fontWeight = FontWeight.Bold,
                    fontSize = 20.sp,
                    color = Color.Gray,
                    textDecoration  = TextDecoration.LineThrough,
                    textAlign = TextAlign.Start
                )
            }
        }

        // The callback receives the negated flag, which is the state the user asked for (true when
        // adding). A long-press haptic fires on every click, whether or not the caller applies the
        // change.
        CustomIconButton(
            Icons.Default.Favorite,
            onClick = {
                      toggleWishlist(!inWishlist)
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
            },
            shape = CircleShape,
            backgroundColor = Color.Transparent,
            contentColor = if(inWishlist) NorsaNorTheme.colors.accentColor else Color.Gray
        )
    }
}
