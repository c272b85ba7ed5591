/*
 * Welcome screen state: whether to open a store, plus an optional UiMessage.
 */
package app.norsanor.headlockvintageclothingltd.presentation.welcome

import app.norsanor.domain.util.UiMessage

data class WelcomeScreenState(
    val openStore: Boolean = false,
    val message: UiMessage? = null
)
