/*
 * Wraps the list of countries offered as available.
 */
package app.norsanor.domain.model.shopify

data class Localisation(
    val availableCountries: List<AvailableCountry>
)
