package app.norsanor.shopify.data.util

import app.norsanor.shopify.data.mapper.toThrowable

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloHttpException

// Executes the call and maps the first GraphQL error or any thrown exception to a Failure.
suspend fun <T : Operation.Data, R> ApolloCall<T>.toSafeExecute(mapData: (data: T?) -> R?): Result<R?> {
    return try {
        val data = execute()
        // Only the first GraphQL error is reported, and any partial data in that response is
        // dropped.
        data.errors?.firstOrNull()?.let { return Result.Failure(it.toThrowable()) }
        Result.Success(mapData(data.data))
    } catch (e: ApolloHttpException) {
        Result.Failure(e.toApiException())
    } catch (e: Exception) {
        Result.Failure(e)
    }
}

fun ApolloHttpException.toApiException() = ApiException(statusCode = statusCode, message = message)
