/*
 * Reads store-wide facts: the localisation info and the shop's name and policies.
 */
package app.norsanor.domain.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Localisation
import app.norsanor.domain.model.shopify.Shop

interface ShopifyRepository {
    suspend fun getLocalisationInfo(): Resource<Localisation>

    suspend fun getStoreInfo(): Resource<Shop>
}
