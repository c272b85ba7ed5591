/*
 * Persists the app's settings and sign-in tokens with Jetpack DataStore. Each value is exposed
 * either as a Flow that re-emits whenever the file changes, or read once through data.first() in
 * suspend getters. Writes go through edit, which applies a whole block as one transaction. Missing
 * keys read as defaults (empty string, 0, false, empty set) rather than null, except for the token
 * pair and the refresh token.
 */
package app.norsanor.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.norsanor.domain.repository.DataStoreManager
import java.util.Currency
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Keeps the settings in one Preferences DataStore file.
 */
class DataStoreManagerImpl(context: Context) : DataStoreManager {

    /**
     * DataStore allows only one active instance per file in a process; DataStoreModule keeps that
     * rule by providing this class as a singleton.
     */
    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create {
        context.preferencesDataStoreFile("settings")
    }

    /**
     * Maps each emission of the whole file to one key, with a missing key read as an empty string.
     */
    private fun string(key: Preferences.Key<String>) = dataStore.data.map { it[key].orEmpty() }

    /**
     * Each call is its own edit, so two set calls in a row are two separate writes.
     */
    private suspend fun <T> set(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    override val clientId = string(CLIENT_ID)
    override val cartId = string(CART_ID)
    override val cartCount: Flow<Int> = dataStore.data.map { it[CART_COUNT] ?: 0 }
    override val storeLanguage = string(STORE_LANGUAGE)
    override val storeCurrencyName = string(STORE_CURRENCY_NAME)
    override val shopDomain = string(SHOP_DOMAIN)
    override val storefrontAccessToken = string(STOREFRONT_ACCESS_TOKEN)
    override val isLoggedPreviewEvent: Flow<Boolean> = dataStore.data.map { it[IS_LOGGED_PREVIEW_EVENT] ?: false }
    override val recentSearches: Flow<Set<String>> = dataStore.data.map { it[RECENT_SEARCHES].orEmpty() }

    override fun getStoreCountry() = string(STORE_COUNTRY)

    override fun getStoreCurrencySymbol() = string(STORE_CURRENCY_SYMBOL)

    override fun getOneSignalPlayerId() = string(ONE_SIGNAL_PLAYER_ID)

    /**
     * Null until an access token is stored; if the token exists without an expiration, the
     * expiration reads as 0.
     */
    override fun getToken(): Flow<Pair<String, Long>?> = dataStore.data.map { preferences ->
        preferences[ACCESS_TOKEN]?.let { it to (preferences[TOKEN_EXPIRATION] ?: 0L) }
    }

    /**
     * When no id is stored, the first call makes a random UUID, saves it and returns it; later
     * calls return the saved id until clearData removes it.
     */
    override suspend fun getDeviceId(): String =
        dataStore.data.first()[DEVICE_ID] ?: UUID.randomUUID().toString().also { set(DEVICE_ID, it) }

    override suspend fun getRefreshToken(): String? = dataStore.data.first()[REFRESH_TOKEN]

    override suspend fun setClientId(clientId: String) = set(CLIENT_ID, clientId)

    override suspend fun setCartId(cartId: String) = set(CART_ID, cartId)

    override suspend fun setCartCount(count: Int) = set(CART_COUNT, count)

    override suspend fun setStoreLanguage(language: String) = set(STORE_LANGUAGE, language)

    override suspend fun setStoreCountry(country: String) = set(STORE_COUNTRY, country)

    override suspend fun setStoreCurrency(currency: String) {
        // Currency.getInstance throws for a code that isn't an ISO 4217 currency, and that failure
        // becomes null here.
        val javaCurrency = runCatching { Currency.getInstance(currency) }.getOrNull()
        // All three keys change in one edit. With a code like dollars, which has no Currency, both
        // the symbol and the name store the raw text dollars.
        dataStore.edit {
            it[STORE_CURRENCY] = currency
            it[STORE_CURRENCY_SYMBOL] = javaCurrency?.getSymbol(Locale.ENGLISH) ?: currency
            it[STORE_CURRENCY_NAME] = javaCurrency?.getDisplayName(Locale.ENGLISH) ?: currency
        }
    }

    override suspend fun setOneSignalPlayerId(playerId: String) = set(ONE_SIGNAL_PLAYER_ID, playerId)

    override suspend fun setShopDomain(shopDomain: String) = set(SHOP_DOMAIN, shopDomain)

    override suspend fun setStorefrontAccessToken(token: String) = set(STOREFRONT_ACCESS_TOKEN, token)

    override suspend fun setIsLoggedPreviewEvent(isLogged: Boolean) = set(IS_LOGGED_PREVIEW_EVENT, isLogged)

    /**
     * The access token and expiration are always overwritten; a null id or refresh token leaves
     * the previously stored value in place.
     */
    override suspend fun setToken(accessToken: String, expiration: Long, idToken: String?, refreshToken: String?) {
        dataStore.edit {
            it[ACCESS_TOKEN] = accessToken
            it[TOKEN_EXPIRATION] = expiration
            idToken?.let { token -> it[ID_TOKEN] = token }
            refreshToken?.let { token -> it[REFRESH_TOKEN] = token }
        }
    }

    override suspend fun setRecentSearches(searches: Set<String>) = set(RECENT_SEARCHES, searches)

    /**
     * Only the four token keys are removed; client, cart, store and device settings stay.
     */
    override suspend fun signOut() {
        dataStore.edit {
            it.remove(ACCESS_TOKEN)
            it.remove(TOKEN_EXPIRATION)
            it.remove(ID_TOKEN)
            it.remove(REFRESH_TOKEN)
        }
    }

    override suspend fun clearData() {
        // Removes every key, including the device id, so the next getDeviceId creates a new one.
        dataStore.edit { it.clear() }
    }

    /**
     * The strings are the names stored in the file; renaming one makes earlier saved values
     * unreadable under the new key.
     */
    private companion object {
        val CLIENT_ID = stringPreferencesKey("client_id")
        val CART_ID = stringPreferencesKey("cart_id")
        val CART_COUNT = intPreferencesKey("cart_count")
        val STORE_LANGUAGE = stringPreferencesKey("store_language")
        val STORE_COUNTRY = stringPreferencesKey("store_country")
        val STORE_CURRENCY = stringPreferencesKey("store_currency")
        val STORE_CURRENCY_SYMBOL = stringPreferencesKey("store_currency_symbol")
        val STORE_CURRENCY_NAME = stringPreferencesKey("store_currency_name")
        val ONE_SIGNAL_PLAYER_ID = stringPreferencesKey("one_signal_player_id")
        val SHOP_DOMAIN = stringPreferencesKey("shop_domain")
        val STOREFRONT_ACCESS_TOKEN = stringPreferencesKey("storefront_access_token")
        val IS_LOGGED_PREVIEW_EVENT = booleanPreferencesKey("is_logged_preview_event")
        val DEVICE_ID = stringPreferencesKey("device_id")
        val ACCESS_TOKEN = stringPreferencesKey("access_token")
        val TOKEN_EXPIRATION = longPreferencesKey("token_expiration")
        val ID_TOKEN = stringPreferencesKey("id_token")
        val REFRESH_TOKEN = stringPreferencesKey("refresh_token")
        val RECENT_SEARCHES = stringSetPreferencesKey("recent_searches")
    }
}
