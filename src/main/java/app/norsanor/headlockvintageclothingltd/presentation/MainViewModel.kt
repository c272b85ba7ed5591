/*
 * Launch-time coordinator for the main screen. The constructor starts three independent IO
 * coroutines: one stores the OneSignal player id, one logs a one-time preview event, and one
 * follows the platform configuration to set the default currency and language and to tag the push
 * user. The activity calls onAppForeground and onAppBackground to mark session boundaries and log
 * them. The notification payload from saved state is handed to analytics only once.
 */
package app.norsanor.headlockvintageclothingltd.presentation

import android.content.res.Resources
import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.SessionManager
import app.norsanor.domain.util.AppConfig
import app.norsanor.domain.util.listOfSupportedLanguages
import app.norsanor.storelabcore.norsanor.SLAnalytics
import com.onesignal.OneSignal
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import org.json.JSONObject

@HiltViewModel
class MainViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val analyticsRepository: AnalyticsRepository,
    private val sessionManager: SessionManager,
    val dataStoreManager: DataStoreManager,
    private val norsaNorCore: NorsaNorCoreManager,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Null when the activity was not opened from a notification; it is cleared on the first
     * onAppForeground call.
     */
    private var notificationData = savedStateHandle.get<Map<SLAnalytics.Parameter, String>?>(
        "additional_notification_data")

    /**
     * This reads null until the store emits, and keeps collecting for 5 seconds after the last
     * subscriber leaves so a configuration change doesn't restart it.
     */
    val clientId: StateFlow<String?> = dataStoreManager.clientId
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds), null)

    /**
     * The three launches run concurrently, so none of them can rely on another having finished.
     */
    init {
        savePlayerId()
        logPreviewEvent()
        observePlatform()
    }

    private fun observePlatform() {
        viewModelScope.launch(ioDispatcher) {
            // collectLatest cancels an unfinished handler when a newer platform arrives; null
            // platforms or clients are skipped.
            norsaNorCore.platform.collectLatest { platform ->
                val userId = dataStoreManager.getDeviceId()
                platform?.client?.let { client ->
                    setDefaultLocalisation(client.locale, client.currency)
                    OneSignal.sendTags(JSONObject().put("shop_domain", client.shopifyDomain).put("device_id", userId))
                    OneSignal.setExternalUserId(userId)
                }
            }
        }
    }

    /**
     * Currency is written only when none is stored yet. A saved language takes priority over the
     * client locale as input, but either one is still passed through resolveLanguage. The store is
     * written and the app locale changed only when the resolved tag differs from what is stored.
     * For example, a stored "fr" that resolves to "FR" is rewritten in upper case.
     */
    private suspend fun setDefaultLocalisation(preferredLanguage: String, preferredCurrencyCode: String) {
        if (dataStoreManager.storeCurrencyName.firstOrNull().isNullOrEmpty()) {
            dataStoreManager.setStoreCurrency(preferredCurrencyCode)
        }
        val storedSavedLanguage = dataStoreManager.storeLanguage.firstOrNull()?.ifEmpty { null }
        val resolvedLanguage = resolveLanguage(storedSavedLanguage ?: preferredLanguage)
        if (storedSavedLanguage != resolvedLanguage) {
            dataStoreManager.setStoreLanguage(resolvedLanguage)
            // The locale change is switched onto the main dispatcher rather than made from the IO
            // coroutine.
            withContext(Dispatchers.Main) {
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(resolvedLanguage))
            }
        }
    }

    private fun savePlayerId() {
        viewModelScope.launch(ioDispatcher) {
            // Nothing is stored when the device state or its user id is still null.
            OneSignal.getDeviceState()?.userId?.let {
                dataStoreManager.setOneSignalPlayerId(it)
            }
        }
    }

    private fun logPreviewEvent() {
        viewModelScope.launch(ioDispatcher) {
            // first() suspends until the store emits a client id.
            val clientId = dataStoreManager.clientId.first()
            if (clientId.isNotEmpty() && AppConfig.isNorsanorFlavor()) {
                // The persisted flag limits this event to a single send. The flag is written only
                // after the log call returns, so if that call throws, the event is retried on a
                // later launch.
                if (dataStoreManager.isLoggedPreviewEvent.first()) {
                    return@launch
                }
                analyticsRepository.logPreviewEvent(clientId)
                dataStoreManager.setIsLoggedPreviewEvent(true)
            }
        }
    }

    fun onAppForeground(deepLinkUri: Uri?) {
        // The notification that opened the activity is logged with the first foreground only.
        val notificationData = notificationData.also { notificationData = null }
        // The local copy is used here because the field was already cleared synchronously before
        // this launch.
        viewModelScope.launch(ioDispatcher) {
            notificationData?.let {
                analyticsRepository.logNotificationEvent(it.toMutableMap())
            }
            // A missing deep link is logged as an empty string.
            val deepLink = deepLinkUri?.toString() ?: ""
            sessionManager.appOpen()
            // Later foregrounds pass null notification data here.
            analyticsRepository.logAppOpenEvent(notificationData, deepLink)
        }
    }
    fun onAppBackground() {
        viewModelScope.launch(ioDispatcher) {
            sessionManager.appBackground()
            analyticsRepository.logAppBackgroundEvent()
        }
    }

    /**
     * Candidates are upper-cased and tried in order: app locale tag, system language, then the
     * preferred value. With app tag "EN-US", system "DE" and preferred "fr", the result is "DE" if
     * "EN-US" is not listed but "DE" is. When no candidate matches, the first supported language
     * is used.
     */
    private fun resolveLanguage(preferredLanguage: String): String {
        val appLanguage = Locale.getDefault().toLanguageTag().uppercase()
        val systemLanguage = Resources.getSystem().configuration.locales.get(0).language.uppercase()
        val preferredLang = preferredLanguage.uppercase().trim()


        // Try each candidate in order
        val candidates = listOf(appLanguage, systemLanguage, preferredLang)

        val resolvedLang = candidates.firstOrNull { candidate ->
            candidate in listOfSupportedLanguages
        }?: listOfSupportedLanguages.first()

        return resolvedLang
    }
}
