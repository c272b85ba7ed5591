/*
 * Error that carries an optional HTTP status code and message.
 */
package app.norsanor.shopify.data.util

data class ApiException(val statusCode: Int? = null, override val message: String? = null) : Throwable()
