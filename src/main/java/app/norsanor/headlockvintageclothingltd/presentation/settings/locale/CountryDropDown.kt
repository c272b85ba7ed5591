/*
 * Renders a country picker: a bordered row shows the current selection's flag, name and ISO code,
 * and a dropdown menu lists every given country in the same format. Clicking the row opens the
 * menu. Choosing an entry reports it through onSelected and closes the menu. The row only changes
 * when the caller passes a new currentSelectedOption. Flags come from a private String extension
 * that builds two code points from the first two letters of an ISO code.
 */
package app.norsanor.headlockvintageclothingltd.presentation.settings.locale

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.domain.model.shopify.AvailableCountry
import app.norsanor.domain.model.norsanor.design.DesignTheme

import java.util.Locale

@Composable
fun CountryDropDown(
    optionValues: List<AvailableCountry>,
    currentSelectedOption: AvailableCountry?,
    onSelected: (AvailableCountry) -> Unit,
    modifier: Modifier = Modifier
) {
        val design = LocalNorsaNorDesign.current
    // Menu visibility is local and remembered across recompositions: set by clicking the row,
    // cleared on dismiss or after a pick.
    var expanded by remember { mutableStateOf(false) }
    BoxWithConstraints(modifier = modifier.padding(vertical = 4.dp)) {
        // The same theme-dependent shape is used for the border and the clip, so the click ripple
        // stays inside the drawn outline.
        val shape = if (design.theme == DesignTheme.Rounded) RoundedCornerShape(8.dp) else RectangleShape
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, Color.Black, shape = shape)
                .clip(
                    shape = if (design.theme == DesignTheme.Rounded) RoundedCornerShape(8.dp) else RectangleShape
                )
                .clickable { expanded = true }
                .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
        ) {

            // Each part falls back to empty when there is no selection, leaving only the
            // separators visible.
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = "${currentSelectedOption?.isoCode?.toFlagEmoji() ?: ""}  ${currentSelectedOption?.name ?: ""} - ${currentSelectedOption?.isoCode ?: ""}",
                color = NorsaNorTheme.colors.titleTextColour
            )
            Icon(
                imageVector = Icons.Outlined.ArrowDropDown,
                null,
                tint = NorsaNorTheme.colors.titleTextColour
            )
        }
        // maxWidth from BoxWithConstraints makes the menu as wide as the row above it.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.width(maxWidth)

        ) {
            // The check mark is matched by name, not ISO code; with no selection the name is
            // compared against an empty string.
            optionValues.forEach { optionValue ->
                DropdownMenuItem(
                    text = { Text("${optionValue.isoCode.toFlagEmoji()}  ${optionValue.name} - ${optionValue.isoCode}") },
                    onClick = {
                        onSelected(optionValue)
                        expanded = false
                    },
                    trailingIcon = {
                        if(optionValue.name == (currentSelectedOption?.name?: ""))
                        Icon(Icons.Filled.Check, contentDescription = null, tint =NorsaNorTheme.colors.titleTextColour)
                    }
                )
            }
        }
    }
}

// Maps a two-letter ISO country code to its regional-indicator flag; falls back to the input on failure.
private fun String.toFlagEmoji(): String {
    // Strings shorter than two characters make the indexing throw, so the catch returns them
    // unchanged; any characters after the second are ignored.
    return try {
        val iso = this.uppercase(Locale.ROOT)
        val first = iso[0]
        val second = iso[1]
        // For "us", uppercasing gives 'U' (85) and 'S' (83), so the code points are 127482 and
        // 127480.
        val firstFlag = 127397 + first.code
        val secondFlag = 127397 + second.code
        String(Character.toChars(firstFlag) + Character.toChars(secondFlag))
    } catch (e: Exception) {
        // Any exception yields the original code, so the label still shows readable text.
        this
    }
}
