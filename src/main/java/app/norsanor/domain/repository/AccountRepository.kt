package app.norsanor.domain.repository

import app.norsanor.core.Resource

/**
 * Customer account requests that go through the maker's data service.
 */
interface AccountRepository {
    /**
     * The service's answer, to show to the customer.
     */
    suspend fun resetCustomerPassword(clientId: String, email: String): Resource<String>

    suspend fun deleteCustomer(clientId: String, customerId: String): Resource<String>
}
