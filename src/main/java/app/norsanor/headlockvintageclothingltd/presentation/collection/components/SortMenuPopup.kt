/*
 * Shows an icon button that opens a dropdown of sort choices and reports the picked choice through
 * onSortSelected, which then closes the menu. The open flag is remembered state kept inside this
 * composable. The option passed in is marked in the list with a visible check and bold text.
 */
package app.norsanor.headlockvintageclothingltd.presentation.collection.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.norsanor.resources.R
import app.norsanor.storelabcore.filters.model.SortOption

@Composable
fun SortMenuPopup(
    onSortSelected: (SortOption) -> Unit,
    modifier: Modifier = Modifier,
    option: SortOption? = null,
    content: @Composable () -> Unit,
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // Remembered so the open flag survives recomposition; it resets to closed if the popup
        // leaves composition.
        var sortPopupOpen by remember { mutableStateOf(false) }

        IconButton(onClick = { sortPopupOpen = true }, content = content)

        DropdownMenu(
            expanded = sortPopupOpen,
            onDismissRequest = { sortPopupOpen = false },
        ) {
            // MANUAL is filtered out, so the menu lists the other values in enum declaration
            // order. If option is MANUAL or null, no item matches it, and no row gets a check or
            // bold text.
            SortOption
                .values()
                .filter { it != SortOption.MANUAL }
                .forEach { sort ->

                    val onClick = remember(onSortSelected, sort) {
                        {
                            // The callback runs before the menu is closed. The lambda is
                            // remembered per callback and sort pair, so it is rebuilt only when
                            // either of them changes.
                            onSortSelected(sort)
                            sortPopupOpen = false
                        }
                    }

                    DropdownMenuItem(
                        onClick = onClick,
                        content = {

                            val alpha =
                                when (sort) {
                                    // The check is always laid out and only hidden with alpha 0,
                                    // so the labels line up whether or not a row is selected.
                                    option -> 1f
                                    else -> 0f
                                }

                            Icon(
                                imageVector = Icons.Default.Check,
                                contentDescription = "check",
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .alpha(alpha),
                                tint = Color.Black
                            )

                            val label = when (sort) {
                                // MANUAL never reaches here after the filter, but the when must
                                // cover every value to be exhaustive, so it shares the recommended
                                // label.
                                SortOption.RECOMMENDED, SortOption.MANUAL -> stringResource(R.string.recommended)
                                SortOption.WHATS_NEW -> stringResource(R.string.whats_new)
                                SortOption.BEST_SELLING -> stringResource(R.string.best_selling)
                                SortOption.LOW_TO_HIGH -> stringResource(R.string.price_low_to_high)
                                SortOption.HIGH_TO_LOW -> stringResource(R.string.price_high_to_low)
                            }

                            val fontWeight = when (sort) {
                                // A null weight lets Text fall back to its default weight for rows
                                // that are not selected.
                                option -> FontWeight.Bold
                                else -> null
                            }

                            Text(
                                text = label,
                                color = Color.Black,
                                fontWeight = fontWeight,
                            )
                        })
                }
        }
    }
}
