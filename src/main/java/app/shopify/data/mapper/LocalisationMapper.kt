/*
 * Converts a Storefront localization into the domain Localisation, mapping each country with its
 * currency and languages. Languages are mapped first, then narrowed to those whose upper-cased ISO
 * code is in listOfSupportedLanguages.
 */
package app.shopify.data.mapper

import app.norsanor.domain.model.shopify.AvailableCountry
import app.norsanor.domain.model.shopify.Localisation
import app.norsanor.domain.util.listOfSupportedLanguages
import com.shopify.buy3.Storefront

internal fun Storefront.Localization.toLocalisation() = Localisation(
    availableCountries = availableCountries.map { it.toAvailableCountry() },
)

/**
 * A country with no supported language is still kept, with an empty language list, and a null
 * country name becomes an empty string.
 */
private fun Storefront.Country.toAvailableCountry() = AvailableCountry(
    availableLanguages = this
        .availableLanguages
        .toAvailableLanguages()
        .filter { listOfSupportedLanguages.contains(it.isoCode.uppercase()) },
    isoCode = this.isoCode.name,
    name = this.name ?: "",
    availableCurrency = this.currency.toAvailableCurrency(),
)

private fun List<Storefront.Language>.toAvailableLanguages() =
    this.map { it.toAvailableLanguage() }

private fun Storefront.Language.toAvailableLanguage() = AvailableCountry.AvailableLanguage(
    endonymName = this.endonymName,
    isoCode = this.isoCode.name,
    name = this.name,
)

private fun Storefront.Currency.toAvailableCurrency() = AvailableCountry.AvailableCurrency(
    name = this.name,
    isoCode = this.isoCode.name,
    symbol = this.symbol,
)
