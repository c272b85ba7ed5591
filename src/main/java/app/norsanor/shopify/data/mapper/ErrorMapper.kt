package app.norsanor.shopify.data.mapper

import app.norsanor.shopify.data.util.ApiException
import com.apollographql.apollo3.api.Error

/**
 * A GraphQL error has no HTTP status, so statusCode stays null.
 */
fun Error.toThrowable(): Throwable = ApiException(message = message)
