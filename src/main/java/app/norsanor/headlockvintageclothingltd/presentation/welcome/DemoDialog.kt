/*
 * Shows a modal dialog that lists every entry of DemoStores.demoStores as a tappable row under a
 * bold title and a gray hint. Tapping a row hands that entry's value to openStore. The dialog does
 * not close itself on a tap, so the caller decides whether to dismiss it. A back press or a tap
 * outside the dialog goes to onDismiss.
 */
package app.norsanor.headlockvintageclothingltd.presentation.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.norsanor.resources.R

@Composable
fun DemoDialog(
    onDismiss: () -> Unit,
    openStore: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(15.dp))
                .fillMaxWidth()
                .background(Color.White)
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.demo_stores),
                modifier = Modifier.padding(12.dp),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black
                )
            )

            Text(
                stringResource(R.string.select_demo_store_to_open),
                style = TextStyle(
                    fontSize = 14.sp,
                    color = Color.Gray
                )
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Copies the map into a list of label-to-value pairs once and keeps it across
            // recompositions, so the rows keep the map's iteration order and the index check for
            // dividers has a list size to compare against.
            val stores = remember {
                DemoStores.demoStores.toList()
            }

            // An empty map renders no rows and no dividers, which leaves only the title and the
            // hint.
            stores.forEachIndexed { index, item ->
                Text(
                    item.first,
                    modifier = Modifier
                        .clickable {
                            // item.second is the map value, not the label shown from item.first.
                            openStore(item.second)
                        }
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth()
                        .padding(20.dp),
                    style = TextStyle(
                        fontSize = 16.sp,
                        color = Color.Black
                    )
                )
                // Dividers go only between rows: with three stores, indexes 0 and 1 pass (0 < 2, 1
                // < 2) and index 2 does not, which gives two dividers.
                if (index < stores.size - 1) {
                    Divider()
                }
            }
        }
    }
}
