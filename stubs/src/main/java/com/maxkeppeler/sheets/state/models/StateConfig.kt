// Stand-in for StateConfig of sheets-compose-dialogs' state module.
package com.maxkeppeler.sheets.state.models

import com.maxkeppeker.sheets.core.models.base.BaseConfigs

/**
 * The state that the dialog shows.
 */
data class StateConfig(
    val state: State,
) : BaseConfigs()
