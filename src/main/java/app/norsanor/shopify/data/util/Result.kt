/*
 * Two-case outcome type used by the data layer, where toSwiftResult copies either case into a
 * parallel SwiftResult whose Success holds an untyped value and returns it as Any.
 */
package app.norsanor.shopify.data.util

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val exception: Throwable) : Result<Nothing>()

    fun toSwiftResult(): Any {
        return when (this) {
            is Success -> SwiftResult.Success(data)
            is Failure -> SwiftResult.Failure(exception)
        }
    }

    sealed class SwiftResult() {
        data class Success(val data: Any?) : SwiftResult()
        data class Failure(val error: Throwable) : SwiftResult()
    }
}
