/*
 * Immutable snapshot of the settings screen's loading flag, error text and optional shop details.
 */
package app.norsanor.headlockvintageclothingltd.presentation.settings

import app.norsanor.domain.model.shopify.Shop

data class SettingsState(
	val isLoading: Boolean = false,
	val error: String = "",
	val shop: Shop? = null
)
