@file:JvmName("ResourceKt")

package app.norsanor.core

import kotlin.coroutines.cancellation.CancellationException

/**
 * Turns any thrown Exception except cancellation into Error, so callers check the result instead of catching.
 */
suspend fun <T> onRequest(request: suspend () -> T): Resource<T> {
    return try {
        Resource.Success(data = request())
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        logToSentry(exception)
        Resource.Error(message = exception.toFriendlyErrorMessage())
    }
}
