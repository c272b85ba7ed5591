/*
 * Resolves the token for storefront calls from the customer's access token, branching on the
 * account version. New accounts hand the access token to the customer's auth to get a separate
 * storefront token. Classic accounts return the access token itself. Failures are emitted as UI
 * messages and yield null.
 */
package app.norsanor.domain.interactor.customer

import app.norsanor.core.toFriendlyErrorMessage
import app.norsanor.domain.NorsaNorCoreManager
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.shopify.data.util.Result
import app.norsanor.storelabcore.norsanor.model.Client
import javax.inject.Inject

class GetStorefrontAccessToken @Inject constructor(
    private val getAccessToken: GetAccessToken,
    private val norsaNorCoreManager: NorsaNorCoreManager,
) {

    suspend operator fun invoke(
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter? = null
    ): String? {
        var storefrontAccessToken: String? = null
        counter?.addLoader()
        when (norsaNorCoreManager.accountVersion) {
            Client.CustomerAccountVersion.NEW -> {
                // If auth is null, the access token is still fetched, but no storefront request is
                // made and the result stays null.
                val auth = norsaNorCoreManager.customer?.auth
                getAccessToken(counter, uiMessageManager)?.let { token ->
                    auth?.getStorefrontAccessToken(token)?.also {
                        when (it) {
                            is Result.Failure -> {
                                uiMessageManager?.emitMessage(UiMessage(it.exception.toFriendlyErrorMessage()))
                            }

                            is Result.Success -> {
                                storefrontAccessToken = it.data
                            }
                        }
                    }
                }
            }

            Client.CustomerAccountVersion.CLASSIC -> {
                // The classic path uses the access token directly, so a null token is returned as
                // null with no extra message here.
                storefrontAccessToken = getAccessToken(counter, uiMessageManager)
            }
        }
        counter?.removeLoader()
        return storefrontAccessToken
    }

}
