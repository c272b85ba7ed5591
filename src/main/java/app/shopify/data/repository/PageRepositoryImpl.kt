/*
 * Asks the Storefront API for the page with the given handle, selecting only its body, through
 * queryResource; if no page matches, the null body becomes an Error carrying
 * UNKNOWN_ERROR_MESSAGE.
 */
package app.shopify.data.repository

import app.shopify.data.GraphClientManager
import app.norsanor.core.Resource
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.PageRepository
import javax.inject.Inject

/**
 * Online store pages from the Storefront API.
 */
class PageRepositoryImpl @Inject constructor(
    private val graphClientManager: GraphClientManager,
    private val dataStoreManager: DataStoreManager,
) : PageRepository {

    override suspend fun getPageByHandle(handle: String): Resource<String> =
        queryResource(graphClientManager, dataStoreManager, { root ->
            root.page({ it.handle(handle) }) { it.body() }
        }) { it.page?.body }
}
