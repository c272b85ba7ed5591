/*
 * Bundles locale display values with an optional Localisation; strings default to empty, and the
 * localisation to null.
 */
package app.norsanor.headlockvintageclothingltd.presentation.settings.locale

import app.norsanor.domain.model.shopify.Localisation

data class LocaleState(
    val error: String = "",
    val country: String = "",
    val language: String = "",
    val currencySymbol: String = "",
    val currencyName: String = "",
    val localisation: Localisation? = null
)
