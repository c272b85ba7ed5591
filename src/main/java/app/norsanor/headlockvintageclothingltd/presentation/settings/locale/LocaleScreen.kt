/*
 * Renders a settings screen where the user picks a country and a language and sees the currency
 * tied to that choice. LocaleScreen collects the view model's localisation state, resolves the
 * selected country and language from it, and sends picks back through updateCountryAndCurrency and
 * updateLanguage, whose results return as new state. The language list depends on the resolved
 * country, so it is derived after it. DisplayCurrency only formats the symbol and name it is
 * given.
 */
package app.norsanor.headlockvintageclothingltd.presentation.settings.locale

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.norsanor.common.components.NavigateBackAppBar
import app.norsanor.resources.R

@Composable
fun LocaleScreen(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    model: LocaleViewModel = hiltViewModel(),
) {
    // Collection follows the screen's lifecycle, so updates stop arriving while it is below the
    // started state and resume afterwards.
    val state = model.localisationState.collectAsStateWithLifecycle()
    val localisation = state.value.localisation
    // A null localisation becomes an empty list, which hides the whole country section below.
    val availableCountries = localisation?.availableCountries ?: emptyList()
    val country = state.value.country
    // Falls back to the first available country when the stored one is not offered
    val currentCountry = remember(key1 = availableCountries, key2 = country) {
        availableCountries.firstOrNull { it.isoCode == country } ?: availableCountries.firstOrNull()
    }
    // Languages come from the resolved country, so after the fallback they belong to the first
    // offered country rather than the stored one.
    val availableLanguages = currentCountry?.availableLanguages ?: emptyList()
    val language = state.value.language
    // Unlike the country there is no fallback here: if the country offers "en" and "fr" but the
    // stored language is "de", currentLanguage is null and the dropdown shows no selection.
    val currentLanguage = remember(key1 = availableLanguages, key2 = language) {
        availableLanguages.firstOrNull { it.isoCode == language }
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            NavigateBackAppBar(
                title = stringResource(id = R.string.country_and_language),
                navigateUp = navigateUp,
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(16.dp),
        ) {
            // The title and dropdown appear only together, and only when at least one country is
            // offered.
            if (availableCountries.isNotEmpty()) {
                Text(
                    text = stringResource(id = R.string.select_country),
                    style = MaterialTheme.typography.titleMedium,
                )
                CountryDropDown(
                    optionValues = availableCountries,
                    currentSelectedOption = currentCountry,
                    onSelected = model::updateCountryAndCurrency,
                )
            }

            // The currency row is shown even when no country is available, using whatever strings
            // the state holds.
            DisplayCurrency(currencySymbol = state.value.currencySymbol, currencyName = state.value.currencyName)

            // This is empty when no country resolved or the resolved country lists no languages.
            if (availableLanguages.isNotEmpty()) {
                Text(
                    text = stringResource(id = R.string.select_language),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier
                        .padding(top = 8.dp),
                )
                LanguageDropDown(
                    optionValues = availableLanguages,
                    currentSelectedOption = currentLanguage,
                    onSelected = model::updateLanguage,
                )
            }
        }
    }
}


@Composable
private fun DisplayCurrency(currencySymbol: String, currencyName: String) {
    Row(
        Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all leftover width, pushing the value text to the row's right
        // edge.
        Text(
            text = stringResource(id = R.string.currency),
            modifier = Modifier
                .padding(vertical = 16.dp)
                .weight(1f),
            style = MaterialTheme.typography.bodyMedium,
        )

        // For example, symbol "€" and name "Euro" display as "€ - Euro".
        Text(
            text = "$currencySymbol - $currencyName",
            modifier = Modifier
                .padding(vertical = 16.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Right,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
