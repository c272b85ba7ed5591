package app.norsanor.shopify.data.util

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class LoggingApolloInterceptor : ApolloInterceptor {

    // Prints the operation name on the way out and its data or errors on the way back, with the
    // same prefixes as LoggingHttpInterceptor.
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        println("\n🚀\t${request.operation.name()}\n")
        return chain.proceed(request).onEach { response ->
            println("\n🌍\t${request.operation.name()}: ${response.errors ?: response.data}\n")
        }
    }
}
