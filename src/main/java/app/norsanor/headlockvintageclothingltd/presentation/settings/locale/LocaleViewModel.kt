/*
 * Exposes the store's locale settings to the settings screen as one shared state and writes the
 * user's choices back. The repository's localisation info is fetched once each time collection
 * starts, then joined with the stored country, currency symbol, currency name and language. Any
 * later change to those stored values emits a fresh state. Picking a language also switches the
 * app's locale.
 */
package app.norsanor.headlockvintageclothingltd.presentation.settings.locale

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.Resource
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.model.shopify.AvailableCountry
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.ShopifyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

@HiltViewModel
class LocaleViewModel @Inject constructor(
    private val repository: ShopifyRepository,
    private val dataStoreManager: DataStoreManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Using a Hot [StateFlow] to hold the localisationState so that each consumer of the flow
     * can access the latest value without needing to trigger a fetch.
     */
    @OptIn(FlowPreview::class)
    val localisationState: StateFlow<LocaleState> = flow {

        // Fetched before combining, so a failed fetch throws here, and the catch below turns the
        // message, or "Unknown error", into an error state.
        val localisationInfo = when (val localeInfoResult = repository.getLocalisationInfo()) {
            is Resource.Success             -> localeInfoResult.data
            is Resource.Error               -> throw RuntimeException(
                localeInfoResult.message ?: "Unknown error"
            )
        }

        // getStoreCountry() returns a Flow, so wrapping it in flow and flattening lets it join the
        // combine. A new LocaleState comes out whenever any of the four sources emits.
        val localeStateFlow: Flow<LocaleState> = combine(
            flow { emit(dataStoreManager.getStoreCountry()) }.flattenMerge(),
            dataStoreManager.getStoreCurrencySymbol(),
            dataStoreManager.storeCurrencyName,
            dataStoreManager.storeLanguage
        ) {
            country,
            currencySymbol,
            currencyName,
            language ->
            LocaleState(
                country = country,
                currencySymbol = currencySymbol,
                currencyName = currencyName,
                language = language,
                localisation = localisationInfo
            )
        }

        // Forwards each combined value. The builder keeps running while the stored flows stay
        // active.
        localeStateFlow.collect {
            emit(it)
        }
    }.catch { e ->
        emit(LocaleState(error = "Failed to load localisation data: ${e.message}"))
    }
        .flowOn(ioDispatcher)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
            initialValue = LocaleState()
        )

    // Function to update the store country and its currency
    fun updateCountryAndCurrency(country: AvailableCountry) {
        // The country and then its currency are written in order inside one coroutine.
        viewModelScope.launch(ioDispatcher) {
            dataStoreManager.setStoreCountry(country.isoCode)
            dataStoreManager.setStoreCurrency(country.availableCurrency.isoCode)
        }
    }

    // Store the selected language and apply the matching app locale
    fun updateLanguage(languageCode: String) {
        viewModelScope.launch(ioDispatcher) {
            dataStoreManager.setStoreLanguage(languageCode)
            val localeTag = mapLanguageCodeToLocaleTag(languageCode)
            // The stored value is written on the IO dispatcher, but the locale change is switched
            // to Main because it updates the app's configuration.
            withContext(Dispatchers.Main) {
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(
                        localeTag
                    )
                )
            }
        }
    }

    /**
     * For example, "PT_BR" becomes "pt" and "en_GB" becomes "en-gb". Locale.ROOT keeps the
     * lowercasing the same whatever the device locale is.
     */
    private fun mapLanguageCodeToLocaleTag(languageCode: String): String {
        return when (languageCode) {
            "PT_BR" -> "pt"
            else    -> languageCode.replace('_', '-').lowercase(Locale.ROOT)
        }
    }

}
