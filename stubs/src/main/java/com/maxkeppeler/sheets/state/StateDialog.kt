// Stand-in for StateDialog of sheets-compose-dialogs' state module, written from the app's calls; it builds on the core module's DialogBase.
package com.maxkeppeler.sheets.state

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.maxkeppeker.sheets.core.models.base.UseCaseState
import com.maxkeppeker.sheets.core.views.base.DialogBase
import com.maxkeppeler.sheets.state.models.StateConfig

/**
 * Shows the configured state in a dialog while [state] is visible; the user can't dismiss it.
 */
@Composable
fun StateDialog(
    state: UseCaseState,
    config: StateConfig,
    properties: DialogProperties = DialogProperties(
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
    ),
) {
    DialogBase(state = state, properties = properties) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            config.state.labelText?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
            // Loading with a linear indicator is the only state there is.
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
    }
}
