/*
 * Draws the cart's checkout panel: a bold total row, an optional terms-and-conditions block, and a
 * checkout button. The terms block appears only when the platform's Shopify checkout integrations
 * hold exactly one TermsCheckbox. Ticking that box writes to remembered state, and that state
 * decides whether the button is enabled. Tapping the terms link starts an activity for the URL.
 */
package app.norsanor.cart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.norsanor.common.components.CustomButton
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.common.theme.NorsaNorTheme
import app.norsanor.common.utils.intentForUrl
import app.norsanor.resources.R
import app.norsanor.storelabcore.Platform
import app.norsanor.storelabcore.checkout.TermsCheckbox

/**
 * The total is shown exactly as passed, with no formatting. A null platform means no terms block
 * is drawn and checkout stays enabled.
 */
@Composable
public fun CartSummaryView(
  total: String,
  platform: Platform?,
  onCheckOut: () -> Unit
): Unit {
  val context = LocalContext.current
  val design = LocalNorsaNorDesign.current
  // Remembered so the tick survives recomposition. It starts false, so checkout begins disabled
  // whenever a terms block is shown.
  val isTermsAgreed: MutableState<Boolean> = remember { mutableStateOf(false) }
  // The terms checkbox is shown only when exactly one such integration is configured
  val termsAndConditions = platform?.shopify?.integrations?.checkoutIntegrations?.filterIsInstance<TermsCheckbox>()?.singleOrNull()
  Surface(
    shadowElevation = 32.dp
  ) {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
      modifier = Modifier.background(color = Color.White).padding(8.dp)
    ) {
      Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth().padding(8.dp)
      ) {
        Text(
          text = stringResource(R.string.total_with_colon),
          style = MaterialTheme.typography.titleLarge,
          fontWeight = FontWeight.Bold
        )
        Text(
          text = total,
          fontWeight = FontWeight.Bold,
          style = MaterialTheme.typography.titleLarge
        )
      }
      // Uses the same null check as the button's enabled flag, so the checkbox and the gating
      // always appear together.
      if (termsAndConditions != null) {
        TermsAndConditions(
          termsAndConditions = termsAndConditions,
          showTerms = { url: String ->
             ContextCompat.startActivity(context, intentForUrl(url), null) },
          termsChecked = { checked: Boolean ->
             isTermsAgreed.value = checked })
      }
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
      ) {
        // onCheckOut is forwarded unchanged; the button decides whether a tap reaches it, based on
        // the enabled flag.
        CustomButton(
          design = design.buttons,
          text = stringResource(R.string.checkout),
          onClick = onCheckOut,
          modifier = Modifier.weight(0.8f).height(55.dp).padding(4.dp),
          backgroundColor = NorsaNorTheme.colors.titleTextColour,
          contentColor = Color.White,
          enabled = if(termsAndConditions != null) isTermsAgreed.value else true
        )
      }
    }
  }
}
