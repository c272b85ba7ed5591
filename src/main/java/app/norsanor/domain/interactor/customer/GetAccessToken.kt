/*
 * Produces a usable customer access token for the other customer interactors. A stored token is
 * returned as is while its stored timestamp lies in the future; otherwise the account version
 * decides between refreshing the token and signing the customer out. The optional loading counter
 * is raised for the lookup and lowered before returning.
 */
package app.norsanor.domain.interactor.customer

import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.storelabcore.norsanor.model.Client.CustomerAccountVersion
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Returns the customer's access token
 * First checks if current token is valid
 * If it's expired then calls [RefreshToken] to retrieve a new valid access token
 */
class GetAccessToken @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val norsaNorCoreManager: NorsaNorCoreManager,
    private val refreshToken: RefreshToken,
) {
    suspend operator fun invoke(
        counter: ObservableLoadingCounter? = null,
        uiMessageManager: UiMessageManager? = null,
    ): String? {
        var accessToken: String? = null
        counter?.addLoader()
        // Only the first emission of the stored token is read; with no stored token the result
        // stays null and nothing is shown.
        dataStoreManager.getToken().first()?.let { (token, timestamp) ->
            if (timestamp > System.currentTimeMillis()) {
                accessToken = token
            } else {
                val version = norsaNorCoreManager.accountVersion
                when (version) {
                    CustomerAccountVersion.NEW -> {
                        accessToken = refreshToken(uiMessageManager)
                    }

                    CustomerAccountVersion.CLASSIC -> {
                        // Classic accounts get no refresh here: the session is cleared, the user
                        // is asked to sign in again, and null is returned.
                        dataStoreManager.signOut()
                        uiMessageManager?.emitMessage(
                            UiMessage("Please sign in again!"),
                        )
                    }
                }
            }
        }
        counter?.removeLoader()
        return accessToken
    }

}
