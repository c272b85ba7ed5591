package app.norsanor.storelabcore.util

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.serialization.JsonConvertException
import java.io.IOException
import kotlinx.serialization.SerializationException

/**
 * Runs one provider call with the failure messages SmartFilters and InfiniteOptions give: "404:
 * body" for an error status (with expectSuccess), then network, serialization and JSON errors.
 * Anything else, cancellation included, propagates.
 */
internal suspend fun <T> requestCatching(block: suspend () -> T): Result<T> = try {
    Result.success(block())
} catch (e: ResponseException) {
    val body = try {
        e.response.bodyAsText()
    } catch (bodyError: IOException) {
        null
    }
    Result.failure(Throwable("${e.response.status.value}: $body"))
} catch (e: IOException) {
    Result.failure(Throwable("Network Error: ${e.message}"))
} catch (e: SerializationException) {
    Result.failure(Throwable("Serialization Error: ${e.message}"))
} catch (e: JsonConvertException) {
    Result.failure(Throwable("Json parse error: ${e.message}"))
}
