// Stand-in for State of sheets-compose-dialogs' state module: the loading state only.
package com.maxkeppeler.sheets.state.models

/**
 * A state the dialog shows, with an optional label above it.
 */
sealed class State(val labelText: String? = null) {

    class Loading(
        labelText: String? = null,
        val indicator: ProgressIndicator,
    ) : State(labelText)
}
