/*
 * Builds one GraphQL client for a shop's storefront endpoint and offers two suspend queries that
 * fetch a filtered, sorted page of products, one inside a collection and one for a search term.
 * Both pass their arguments straight into generated query objects and run them through
 * toSafeExecute, so callers get a Result with either the mapped node or a Failure.
 */
package app.norsanor.shopify.data.storefront

import app.norsanor.shopify.data.util.LoggingApolloInterceptor
import app.norsanor.shopify.data.util.Result
import app.norsanor.shopify.data.util.toSafeExecute
import app.norsanor.shopify.storefront.FiltersForCollectionQuery
import app.norsanor.shopify.storefront.FiltersForSearchQuery
import app.norsanor.shopify.storefront.type.ProductCollectionSortKeys
import app.norsanor.shopify.storefront.type.ProductFilter
import app.norsanor.shopify.storefront.type.SearchSortKeys

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional

class Filters(
    shopDomain: String,
    storeFrontAccessToken: String,
) {

    /**
     * The client is built once per instance, and every request carries the access token header and
     * passes through the logging interceptor.
     */
    private val apolloClient = ApolloClient.Builder().serverUrl("https://$shopDomain/api/2024-07/graphql.json")
        .addHttpHeader(
            name = "X-Shopify-Storefront-Access-Token",
            value = storeFrontAccessToken,
        ).addInterceptor(LoggingApolloInterceptor()).build()

    suspend fun getFiltersForCollection(
        handle: String,
        reverse: Boolean,
        cursor: String? = null,
        sortKey: ProductCollectionSortKeys,
        filtersRequest: List<ProductFilter>,
    ): Result<FiltersForCollectionQuery.Products?> {
        // A null cursor is still wrapped in Optional.present, so it is sent as an explicit null
        // variable rather than left out.
        return apolloClient.query(query = FiltersForCollectionQuery(
            handle = handle,
            cursor = Optional.present(cursor),
            filters = Optional.present(filtersRequest),
            sortKey = sortKey,
            reverse = Optional.present(reverse),
        )).toSafeExecute { data -> data?.collection?.products }
    }

    suspend fun getFiltersForSearch(
        handle: String,
        reverse: Boolean,
        cursor: String? = null,
        sortKey: SearchSortKeys,
        filtersRequest: List<ProductFilter>,
    ): Result<FiltersForSearchQuery.Search?> {
        // Here handle becomes the search query text, and the result is null when either data or
        // search is absent.
        return apolloClient.query(query = FiltersForSearchQuery(
            query = handle,
            cursor = Optional.present(cursor),
            filters = Optional.present(filtersRequest),
            sortKey = sortKey,
            reverse = Optional.present(reverse),
        )).toSafeExecute { data -> data?.search }
    }

}
