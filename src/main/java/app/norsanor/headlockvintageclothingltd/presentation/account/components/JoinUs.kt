/*
 * Shows the signed-out account screen: a top bar with a settings action, and a centred placeholder
 * message above a sign-in button. The screen holds no state and handles no navigation itself. Its
 * two callbacks fire when the settings icon or the sign-in button is tapped, and the caller
 * decides what happens next. Colours and button styling come from the design system through a
 * composition local.
 */
package app.norsanor.headlockvintageclothingltd.presentation.account.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.norsanor.common.components.CustomButton
import app.norsanor.common.components.PlaceholderView
import app.norsanor.common.theme.LocalNorsaNorDesign
import app.norsanor.headlockvintageclothingltd.presentation.components.TitleWithActionAppBar
import app.norsanor.resources.R

/**
 * The modifier parameter is accepted but not applied to anything below.
 */
@Composable
fun JoinUs(
    onSignInClick: () -> Unit,
    onSettingsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read during composition, so the screen recomposes when the provided design changes.
    val design = LocalNorsaNorDesign.current
    // Scaffold passes the insets taken up by the top bar to its content lambda. The Column applies
    // them so the centred content sits below the bar.
    Scaffold(
        topBar = {
            TitleWithActionAppBar(
                title = stringResource(R.string.account),
                icon = Icons.Filled.Settings,
                iconDescription = "Settings",
                onClick = onSettingsClick
            )
        }
    ) { paddings ->
        Column(
            modifier = Modifier.fillMaxSize().padding(paddings),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title and subtitle come from string resources, so they follow the device locale.
            PlaceholderView(
                title = stringResource(R.string.come_join_us),
                subtitle = stringResource(R.string.sign_in_to_view_your_orders_and_update_details)
            )

            // A fixed 20dp gap separates the message from the button.
            Spacer(modifier = Modifier.height(20.dp))
            // The button has a fixed 150dp by 40dp size, so long translated labels are not given
            // extra room.
            CustomButton(
                design = design.buttons,
                text = stringResource(R.string.sign_in),
                onClick = { onSignInClick() },
                modifier = Modifier
                    .width(150.dp)
                    .height(40.dp)
            )
        }
    }
}
