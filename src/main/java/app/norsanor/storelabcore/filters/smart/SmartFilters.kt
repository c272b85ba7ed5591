/*
 * Fetches filter groups and product ids from a remote filter service over HTTP and maps the reply
 * into a FiltersResult. The collection and search entry points both send a GET to the same
 * "filter" path on a host chosen by filterZone. Each request carries the shop, the filter id, a
 * page number, an optional sort key and one repeated parameter per selected filter option. HTTP,
 * network and parsing failures are caught and turned into a failed Result, so those cases do not
 * throw out of either method. buildResult then converts success or failure into a FiltersResult,
 * using empty defaults and attaching the error.
 */
package app.norsanor.storelabcore.filters.smart

import app.norsanor.storelabcore.filters.FiltersIntegration
import app.norsanor.storelabcore.filters.model.CollectionRequest
import app.norsanor.storelabcore.filters.model.FiltersRequest
import app.norsanor.storelabcore.filters.model.FiltersResult
import app.norsanor.storelabcore.filters.model.FiltersType
import app.norsanor.storelabcore.filters.model.SearchRequest
import app.norsanor.storelabcore.filters.model.SortOption
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.SerializationException
import java.io.IOException

class SmartFilters(
    engine: HttpClientEngine,
    private val shopDomain: String,
    private val filterId: String,
    private val filterZone: String,
) : FiltersIntegration() {

    /**
     * expectSuccess = true makes 4xx replies throw ClientRequestException and 5xx replies throw
     * ServerResponseException, which the catch blocks below depend on. The json ContentNegotiation
     * setup is what lets body<SmartDto>() decode the reply.
     */
    private val client = HttpClient(engine) {
        expectSuccess = true
        install(ContentNegotiation) {
            json()
        }
    }

    override suspend fun collectionFiltersAndProducts(
        collectionRequest: CollectionRequest,
        filtersRequest: List<FiltersRequest>?,
    ): FiltersResult {
        // The cursor is a page number held as a string, and "0" means the first page. So "0" gives
        // 1 and "3" gives 3. toInt runs before the try, so a non-numeric cursor throws
        // NumberFormatException instead of producing a failed Result.
        val currentPage = if (collectionRequest.nextCursor == "0") 1 else collectionRequest.nextCursor.toInt()
        // Keeps only the text after "Collection/", so "x/Collection/123" sends "123". If the
        // delimiter is absent, substringAfter returns the whole id unchanged.
        val collectionId = collectionRequest.collectionId.substringAfter("Collection/")

        val response: Result<SmartDto> = try {
            val httpResponse = client.get {
                smart(path = "filter")
                parameter("event", "all")
                parameter("shop", shopDomain)
                parameter("filter_id", filterId)
                // sort_by is added only when a sort is chosen; otherwise the service applies its
                // own default order.
                collectionRequest.sortBy?.let { sortBy ->
                    parameter("sort_by", sortBy.getKey())
                }
                parameter("page", currentPage)
                parameter("collection", collectionId)
                // Every option becomes its own parameter under the same name. For filter id 7 with
                // options a and b, the request sends filter[7][]=a&filter[7][]=b.
                filtersRequest?.forEach { filterRequest ->
                    filterRequest.filterOptions.forEach { filterOption ->
                        parameter("filter[${filterRequest.filterId}][]", filterOption)
                    }
                }
            }.body<SmartDto>()
            Result.success(httpResponse)
        } catch (clientRequestException: ClientRequestException) {
            // Tries to read the error reply as text for the message. If decoding fails with
            // SerializationException, the body becomes null and the message reads like "404:
            // null".
            val body = try {
                clientRequestException.response.body<String?>()
            } catch (e: SerializationException) {
                null
            }
            Result.failure(Throwable("${clientRequestException.response.status.value}: $body"))
        } catch (serverResponseException: ServerResponseException) {
            val body = try {
                serverResponseException.response.body<String?>()
            } catch (e: SerializationException) {
                null
            }
            Result.failure(Throwable("${serverResponseException.response.status.value}: $body"))
        } catch (ioException: IOException) {
            // IOException covers connection and read failures that happen before any status is
            // available, so only its message is kept.
            Result.failure(Throwable("Network Error: ${ioException.message}"))

        } catch (serializationException: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${serializationException.message}"))
        } catch (jsonConvertException: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${jsonConvertException.message}"))
        }

        // A failed Result still produces a FiltersResult, with the error carried in its error
        // field.
        return response.buildResult(currentPage)
    }

    override suspend fun searchFiltersAndProducts(
        searchRequest: SearchRequest,
        filtersRequest: List<FiltersRequest>?,
    ): FiltersResult {
        val currentPage = if (searchRequest.nextCursor == "0") 1 else searchRequest.nextCursor.toInt()
        val response: Result<SmartDto> = try {
            val httpResponse = client.get {
                smart(path = "filter")
                // Search sends collection 0 in place of a collection id and adds the query as q;
                // the rest of the request matches the collection variant.
                parameter("collection", 0)
                parameter("event", "all")
                parameter("shop", shopDomain)
                parameter("filter_id", filterId)
                parameter("q", searchRequest.searchQuery)
                parameter("page", currentPage)
                searchRequest.sortBy?.let { sortBy ->
                    parameter("sort_by", sortBy.getKey())
                }
                filtersRequest?.forEach { filterRequest ->
                    filterRequest.filterOptions.forEach { filterOption ->
                        parameter("filter[${filterRequest.filterId}][]", filterOption)
                    }
                }
            }.body<SmartDto>()
            Result.success(httpResponse)
        } catch (clientRequestException: ClientRequestException) {
            val body = try {
                clientRequestException.response.body<String?>()
            } catch (e: SerializationException) {
                null
            }
            Result.failure(Throwable("${clientRequestException.response.status.value}: $body"))
        } catch (serverResponseException: ServerResponseException) {
            val body = try {
                serverResponseException.response.body<String?>()
            } catch (e: SerializationException) {
                null
            }
            Result.failure(Throwable("${serverResponseException.response.status.value}: $body"))
        } catch (ioException: IOException) {
            Result.failure(Throwable("Network Error: ${ioException.message}"))

        } catch (serializationException: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${serializationException.message}"))
        } catch (jsonConvertException: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${jsonConvertException.message}"))
        }

        return response.buildResult(currentPage)
    }

    override fun getFiltersType(): FiltersType {
        return FiltersType.SMART
    }

    /**
     * nextCursor is always currentPage + 1 whatever hasNextPage says, so page 1 gives "2". With no
     * body, currentCursor becomes the string "null" and totalItems is 0.
     */
    private fun Result<SmartDto>.buildResult(
        currentPage: Int,
    ): FiltersResult {
        // getOrNull is null for a failed Result, so every field below falls back to its empty or
        // zero default.
        val smartDto = this.getOrNull()
        return FiltersResult(
            filters = smartDto?.filters?.toFilters() ?: emptyList(),
            productIds = smartDto?.products?.toProductIds() ?: emptyList(),
            hasNextPage = smartDto?.pagination?.hasMorePages ?: false,
            nextCursor = (currentPage + 1).toString(),
            currentCursor = smartDto?.pagination?.currentPage.toString(),
            totalItems = smartDto?.pagination?.total ?: 0,
            error = this.exceptionOrNull(),
        )
    }

    /**
     * when is exhaustive over SortOption, so a new enum value will not compile until it gets a key
     * here.
     */
    private fun SortOption.getKey(): String {
        return when (this) {
            SortOption.RECOMMENDED -> "relevance"
            SortOption.WHATS_NEW -> "created"
            SortOption.BEST_SELLING -> "best-selling"
            SortOption.LOW_TO_HIGH -> "price-ascending"
            SortOption.HIGH_TO_LOW -> "price-descending"
            SortOption.MANUAL -> "manual"
        }
    }

    /**
     * Points the request at the zone host. For filterZone "eu", the host is filter-eu.globo.io.
     * Setting encodedPath replaces the path with "filter" as given, with no further encoding.
     */
    private fun HttpRequestBuilder.smart(
        path: String,
    ) {
        url {
            takeFrom("https://filter-$filterZone.globo.io")
            encodedPath = path
        }
    }


}
