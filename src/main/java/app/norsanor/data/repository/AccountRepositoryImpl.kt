/*
 * Sends password resets and account deletions to CustomerApi with the data service token, and
 * turns each reply into a Resource<String> through onRequest, carrying the reply's message or a
 * generic success text.
 */
package app.norsanor.data.repository

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.core.onRequest
import app.norsanor.data.api.CustomerApi
import app.norsanor.data.model.ResetPasswordBody
import app.norsanor.domain.repository.AccountRepository
import app.norsanor.resources.R
import javax.inject.Inject

class AccountRepositoryImpl @Inject constructor(
    private val customerApi: CustomerApi,
    private val resourceProvider: ResourceProvider,
) : AccountRepository {

    /**
     * A getter, so the token string is read from resources on every call rather than stored.
     */
    private val token get() = resourceProvider.getString(R.string.data_service_token)

    /**
     * A reply without a message still succeeds, with the generic text.
     */
    override suspend fun resetCustomerPassword(clientId: String, email: String): Resource<String> = onRequest {
        customerApi.resetPassword(token, clientId, ResetPasswordBody(email)).message
            ?: resourceProvider.getString(R.string.success)
    }

    override suspend fun deleteCustomer(clientId: String, customerId: String): Resource<String> = onRequest {
        // Same fallback as the reset: a null message gives the success text.
        customerApi.deleteCustomer(token, clientId, customerId).message
            ?: resourceProvider.getString(R.string.success)
    }
}
