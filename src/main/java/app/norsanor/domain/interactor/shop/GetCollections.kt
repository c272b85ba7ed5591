/*
 * Reads the stored client id, asks ClientRepository for the shop's collections and returns them,
 * reporting errors through an optional UiMessageManager and marking the load on an optional
 * ObservableLoadingCounter.
 */
package app.norsanor.domain.interactor.shop

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.domain.model.norsanor.CollectionItem
import app.norsanor.domain.repository.ClientRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.util.ObservableLoadingCounter
import app.norsanor.domain.util.UiMessage
import app.norsanor.domain.util.UiMessageManager
import app.norsanor.resources.R
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Loads the shop's collection tree of the connected store.
 */
class GetCollections @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val clientRepository: ClientRepository,
    private val resourceProvider: ResourceProvider,
) {
    /**
     * Returns an empty list after emitting the error when the tree can't be loaded.
     */
    suspend operator fun invoke(
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter? = null
    ): List<CollectionItem> {
        // addLoader and removeLoader are paired around the request, so the counter returns to its
        // earlier value when the load completes.
        counter?.addLoader()
        // Takes the current value once; an unset client id arrives as an empty string.
        val clientId = dataStoreManager.clientId.first()
        // A success without data, or with data but no collections, also yields an empty list.
        val collections = when (val result = clientRepository.getShopCollections(clientId)) {
            is Resource.Success -> result.data?.collections.orEmpty()
            is Resource.Error -> {
                uiMessageManager?.emitMessage(
                    UiMessage(result.message ?: resourceProvider.getString(R.string.something_went_wrong))
                )
                emptyList()
            }
        }
        counter?.removeLoader()
        return collections
    }
}
