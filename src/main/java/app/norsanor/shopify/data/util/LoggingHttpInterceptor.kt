/*
 * Prints each log message to standard output with a marker chosen by whether it contains REQUEST.
 */
package app.norsanor.shopify.data.util

import io.ktor.client.plugins.logging.Logger

class LoggingHttpInterceptor : Logger {

    override fun log(message: String) {
        println("\n${if (message.contains("REQUEST")) "🚀" else "🌍"}\t${message}\n")
    }
}
