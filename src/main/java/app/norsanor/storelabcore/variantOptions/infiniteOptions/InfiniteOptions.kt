/*
 * Fetches one store's option sets over HTTP and then filters them per product. loadOptions sends a
 * GET to option-sets.json on the store's domain with the shop parameter. It turns HTTP, network
 * and parsing failures into a failed Result with a readable message, maps each DTO through
 * toVariantOptions, and returns a VariantOptionsResult holding either the options or the error.
 * getOptionsForProduct then filters the loaded list against one product's details. The HTTP client
 * is built once per instance from the given engine and reused for every call.
 */
package app.norsanor.storelabcore.variantOptions.infiniteOptions

import app.norsanor.storelabcore.variantOptions.VariantOptionsIntegration
import app.norsanor.storelabcore.variantOptions.model.VariantOption
import app.norsanor.storelabcore.variantOptions.model.VariantOptionsResult
import app.norsanor.storelabcore.variantOptions.model.VariantsRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom
import io.ktor.serialization.JsonConvertException
import io.ktor.serialization.kotlinx.json.json
import java.io.IOException
import kotlinx.serialization.SerializationException

class InfiniteOptions(
    engine: HttpClientEngine,
    private val shopDomain: String,
) : VariantOptionsIntegration() {
    private val client = HttpClient(engine) {
        // Without this flag, 4xx and 5xx responses would go straight to body parsing instead of
        // throwing the ClientRequestException or ServerResponseException caught below.
        expectSuccess = true
        install(ContentNegotiation) {
            json()
        }
    }

    override suspend fun loadOptions(): VariantOptionsResult {
        val result: Result<List<InfiniteOptionsDto>> = try {
            Result.success(
                client.get {
                    infiniteOptions("apps/customizery/option-sets.json")
                    parameter("shop", shopDomain)
                }.body<List<InfiniteOptionsDto>>()
            )
        } catch (e: ClientRequestException) {
            // The error body is optional; an unreadable one is reported as null
            val errorBody = try {
                e.response.body<String?>()
            } catch (bodyError: SerializationException) {
                null
            }
            // The message is the status code followed by the body text, for example "404: <body>",
            // or "404: null" when the body could not be read.
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: ServerResponseException) {
            val errorBody = try {
                e.response.body<String?>()
            } catch (bodyError: SerializationException) {
                null
            }
            Result.failure(Throwable("${e.response.status.value}: $errorBody"))
        } catch (e: IOException) {
            // Connection and read failures end up here. Their message carries only the exception's
            // text, not a status code.
            Result.failure(Throwable("Network Error: ${e.message}"))
        } catch (e: SerializationException) {
            Result.failure(Throwable("Serialization Error: ${e.message}"))
        } catch (e: JsonConvertException) {
            Result.failure(Throwable("Json parse error: ${e.message}"))
        }

        // mapCatching turns an exception thrown inside toVariantOptions into a failure rather than
        // letting it escape. The run block then fills exactly one of variantOptions and error.
        return result.mapCatching { infiniteOptionsDto ->
            infiniteOptionsDto.map { it.toVariantOptions() }
        }.run {
            VariantOptionsResult(
                variantOptions = getOrNull(),
                error = exceptionOrNull()
            )
        }
    }

    /**
     * Each option's rules form a list of groups. Every group must be non-empty and contain at
     * least one matching rule. For example, [[vendor=Foo], [tag=sale, tag=new]] keeps an option
     * for a product with vendor "foo" and tag "NEW". An option with no groups at all is kept for
     * every product, because all on an empty list is true.
     */
    override fun getOptionsForProduct(
        variantRequest: VariantsRequest,
        variantOptions: List<VariantOption>
    ): List<VariantOption> = variantOptions.filter { variantOption ->
        variantOption.rules.all {
            // An empty group rejects the option, which stops it from matching vacuously. Unknown
            // rule types also never match.
            it.isNotEmpty() &&
            it.any { infiniteOptionRule ->
                when (infiniteOptionRule.type) {
                    "vendor" -> infiniteOptionRule.selector.equals(
                        variantRequest.productVendor,
                        ignoreCase = true
                    )

                    "type" -> infiniteOptionRule.selector.equals(
                        variantRequest.productType,
                        ignoreCase = true
                    )

                    "tag" -> variantRequest.productTag.any {
                        // The tag matches if any of the product's tags equals the selector,
                        // ignoring case. A product with no tags never matches a tag rule.
                        it.equals(infiniteOptionRule.selector, ignoreCase = true)
                    }

                    "product_url" -> infiniteOptionRule.selector.equals(
                        variantRequest.productUrl,
                        ignoreCase = true
                    )

                    "product_handle" -> infiniteOptionRule.selector.equals(
                        variantRequest.productHandle,
                        ignoreCase = true
                    )

                    "all" -> true

                    else -> false
                }
            }
        }

    }

    /**
     * /apps/... is the Shopify app proxy, so the request goes to the store's own domain.
     */
    private fun HttpRequestBuilder.infiniteOptions(path: String) {
        url {
            takeFrom("https://$shopDomain")
            appendPathSegments(path)
        }
    }
}
