/*
 * Country record that pairs its ISO code and name with a list of languages and exactly one
 * currency.
 */
package app.norsanor.domain.model.shopify

data class AvailableCountry(
    val availableLanguages: List<AvailableLanguage>,
    val isoCode: String,
    val name: String,
    val availableCurrency: AvailableCurrency
) {
    /**
     * A language given by its endonym (its name in that language), ISO code and name.
     */
    data class AvailableLanguage(
        val endonymName: String,
        val isoCode: String,
        val name: String
    )

    /**
     * The country's currency, given by name, ISO code and symbol.
     */
    data class AvailableCurrency(
        val name: String,
        val isoCode: String,
        val symbol: String,
    )
}
