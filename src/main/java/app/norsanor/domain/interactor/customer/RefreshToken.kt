/*
 * Exchanges the stored refresh token for a new access token, saves that token with its expiration,
 * and returns it. Null is returned if no refresh token is stored, if customer or auth is null, or
 * if the exchange fails. A failure is also reported through the optional UiMessageManager. The
 * optional counter is raised before the work and lowered after it.
 */
package app.norsanor.domain.interactor.customer

import app.norsanor.core.toFriendlyErrorMessage
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.domain.util.addCurrentTimeMillis
import app.norsanor.shopify.data.util.Result
import javax.inject.Inject

class RefreshToken @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val norsaNorCoreManager: NorsaNorCoreManager
) {
    suspend operator fun invoke(
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter? = null
    ): String? {
        counter?.addLoader()
        var token: String? = null
        dataStoreManager.getRefreshToken()?.let {
            when (val refreshTokenResponse = norsaNorCoreManager.customer?.auth?.refreshAccessToken(refreshToken = it)) {
                is Result.Failure -> uiMessageManager?.emitMessage(
                    UiMessage(refreshTokenResponse.exception.toFriendlyErrorMessage())
                )
                is Result.Success -> {
                    token = refreshTokenResponse.data.accessToken
                    // The saved expiration is expiresIn after passing through
                    // addCurrentTimeMillis, not the raw expiresIn value.
                    dataStoreManager.setToken(
                        accessToken = refreshTokenResponse.data.accessToken,
                        expiration = refreshTokenResponse.data.expiresIn.addCurrentTimeMillis()
                    )
                }
                else -> {}
            }
        }
        // Balances the addLoader at the start and runs on every normal return, including when no
        // refresh token is stored.
        counter?.removeLoader()
        return token
    }
}
