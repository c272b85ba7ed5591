/*
 * Both methods run through queryResource and map a single QueryRoot field with a mapper; a null
 * field becomes an Error with UNKNOWN_ERROR_MESSAGE.
 */
package app.shopify.data.repository

import app.shopify.data.GraphClientManager
import app.shopify.data.mapper.toLocalisation
import app.shopify.data.mapper.toShop
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Localisation
import app.norsanor.domain.model.shopify.Shop
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.ShopifyRepository
import javax.inject.Inject

/**
 * The shop's countries, languages and policies from the Storefront API.
 */
class ShopifyRepositoryImpl @Inject constructor(
    private val graphClientManager: GraphClientManager,
    private val dataStoreManager: DataStoreManager,
) : ShopifyRepository {

    /**
     * For each available country, selects its ISO code and name, its currency's code, name and
     * symbol, and each of its languages' ISO code, endonym and name.
     */
    override suspend fun getLocalisationInfo(): Resource<Localisation> =
        queryResource(graphClientManager, dataStoreManager, { root ->
            root.localization { localization ->
                localization.availableCountries { country ->
                    country.isoCode()
                        .name()
                        .currency { it.isoCode().name().symbol() }
                        .availableLanguages { it.isoCode().endonymName().name() }
                }
            }
        }) { it.localization?.toLocalisation() }

    /**
     * Selects the shop name and a title and URL for each of the three policies, from which toShop
     * builds the Shop.
     */
    override suspend fun getStoreInfo(): Resource<Shop> =
        queryResource(graphClientManager, dataStoreManager, { root ->
            root.shop { shop ->
                shop.name()
                    .refundPolicy { it.title().url() }
                    .termsOfService { it.title().url() }
                    .privacyPolicy { it.title().url() }
            }
        }) { it.shop?.toShop() }
}
