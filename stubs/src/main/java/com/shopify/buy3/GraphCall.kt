// Stand-in for the Mobile Buy SDK's GraphClient calls, written from the app's calls.
package com.shopify.buy3

import com.shopify.graphql.support.Error
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * Runs one OkHttp call and turns its outcome into a GraphCallResult: a transport failure becomes
 * NetworkError, a non-2xx reply HttpError, and an unreadable body or a throwing parse ParseError;
 * otherwise "data" goes through parse and each error keeps only its message.
 */
typealias GraphCallResultCallback<T> = (result: GraphCallResult<T>) -> Unit

sealed class GraphCallResult<out T> {
    class Success<T>(val response: GraphResponse<T>) : GraphCallResult<T>()
    class Failure(val error: GraphError) : GraphCallResult<Nothing>()
}

/** The response's data (null when the server sent none) and its top-level errors. */
class GraphResponse<out T>(val data: T?, val errors: List<Error>)

sealed class GraphError(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    class HttpError(val code: Int, message: String) : GraphError("HTTP $code $message")
    class NetworkError(cause: IOException) : GraphError(cause.message, cause)
    class ParseError(cause: Exception) : GraphError(cause.message, cause)
}

/** One HTTP POST of an operation; enqueue runs it on OkHttp's dispatcher and calls back there. */
class GraphCall<T> internal constructor(private val call: Call, private val parse: (JSONObject) -> T) {

    fun enqueue(callback: GraphCallResultCallback<T>): GraphCall<T> {
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback(GraphCallResult.Failure(GraphError.NetworkError(e)))

            override fun onResponse(call: Call, response: Response) = callback(response.use { result(it) })
        })
        return this
    }

    private fun result(response: Response): GraphCallResult<T> {
        if (!response.isSuccessful) return GraphCallResult.Failure(GraphError.HttpError(response.code, response.message))
        return try {
            val json = JSONObject(response.body!!.string())
            val errors = json.optJSONArray("errors")
            GraphCallResult.Success(
                GraphResponse(
                    data = json.optJSONObject("data")?.let(parse),
                    errors = List(errors?.length() ?: 0) { Error(errors!!.getJSONObject(it).optString("message")) },
                ),
            )
        } catch (e: Exception) {
            GraphCallResult.Failure(GraphError.ParseError(e))
        }
    }
}
