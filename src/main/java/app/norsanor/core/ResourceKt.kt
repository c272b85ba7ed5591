@file:JvmName("ResourceKt")

package app.norsanor.core

/**
 * Turns any thrown Exception into Error, so callers check the result instead of catching.
 */
suspend fun <T> onRequest(request: suspend () -> T): Resource<T> {
    return try {
        Resource.Success(data = request())
    } catch (exception: Exception) {
        logToSentry(exception)
        Resource.Error(message = exception.toFriendlyErrorMessage())
    }
}
