package app.norsanor.domain.repository

import kotlinx.coroutines.flow.Flow

/**
 * The app's small persistent settings. Flows of strings emit "" while a value is unset.
 */
interface DataStoreManager {
    val clientId: Flow<String>
    val cartId: Flow<String>
    val cartCount: Flow<Int>
    val storeLanguage: Flow<String>
    val storeCurrencyName: Flow<String>
    val shopDomain: Flow<String>
    val storefrontAccessToken: Flow<String>
    val isLoggedPreviewEvent: Flow<Boolean>
    val recentSearches: Flow<Set<String>>

    /**
     * The name of a Storefront country code, or "".
     */
    fun getStoreCountry(): Flow<String>

    fun getStoreCurrencySymbol(): Flow<String>

    fun getOneSignalPlayerId(): Flow<String>

    /**
     * The customer's access token and its expiry in epoch milliseconds, or null when signed out.
     */
    fun getToken(): Flow<Pair<String, Long>?>

    /**
     * A random id made on first use and kept for the install.
     */
    suspend fun getDeviceId(): String

    suspend fun getRefreshToken(): String?

    suspend fun setClientId(clientId: String)

    suspend fun setCartId(cartId: String)

    suspend fun setCartCount(count: Int)

    suspend fun setStoreLanguage(language: String)

    suspend fun setStoreCountry(country: String)

    /**
     * Keeps the ISO code and derives the currency's symbol and display name from it.
     */
    suspend fun setStoreCurrency(currency: String)

    suspend fun setOneSignalPlayerId(playerId: String)

    suspend fun setShopDomain(shopDomain: String)

    suspend fun setStorefrontAccessToken(token: String)

    suspend fun setIsLoggedPreviewEvent(isLogged: Boolean)

    suspend fun setToken(
        accessToken: String,
        expiration: Long,
        idToken: String? = null,
        refreshToken: String? = null
    )

    suspend fun setRecentSearches(searches: Set<String>)

    /**
     * Forgets the customer's tokens; the store and cart stay.
     */
    suspend fun signOut()

    /**
     * Forgets everything, so the app starts as on its first run.
     */
    suspend fun clearData()
}
