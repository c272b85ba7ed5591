@file:Suppress("UNCHECKED_CAST")

package app.norsanor.standin

import java.util.Base64

/**
 * Stands in for the maker's data service (https://api.norsanor.app): client settings and
 * integrations, the store's design, homepage, product page and collection tree, back-in-stock
 * subscriptions, password resets and account deletion on the store's behalf, and the analytics
 * activity feed. Every call needs the service token (R.string.data_service_token; the activity
 * feed takes R.string.analytics_service_token) in Authorization, as it is or as a Bearer token.
 */
class DataService(private val store: Store) : Handler {

    override fun handle(request: Request): Reply? {
        val token = request.header("Authorization")?.removePrefix("Bearer ")
        val path = request.path.trimEnd('/').split('/').drop(1)
        val activity = request.method == "POST" && path == listOf("api", "activity")
        if (token != store.service[if (activity) "analyticsToken" else "token"]) {
            return json(401, mapOf("error" to "Unauthorized"), mapOf("WWW-Authenticate" to "Bearer realm=\"data service\""))
        }
        if (activity) {
            store.activity += request.fields
            return json(200, mapOf("message" to "ok"))
        }
        if (path.size < 4 || path[0] != "api" || path[1] != "v1" || path[2] != "clients") return null
        val clientId = path[3]
        val client = (store.service["clients"] as List<Map<String, Any?>>).firstOrNull { it["_id"] == clientId }
            ?: return json(404, mapOf("error" to "Client $clientId not found"))
        return when (request.method to path.getOrNull(4)) {
            "GET" to null -> json(200, client)
            "GET" to "integrations" -> json(200, (store.service["integrations"] as Map<*, *>)[clientId])
            "GET" to "design" -> json(200, (store.service["design"] as Map<String, Any?>) + ("client_id" to clientId))
            "GET" to "homepage", "GET" to "productpage", "GET" to "collections" -> json(200, store.service[path[4]])
            "POST" to "subscriptions" -> subscribe(clientId, request.fields)
            "POST" to "customers" -> if (path.getOrNull(5) == "reset-password") resetPassword(request.fields["email"]) else null
            "DELETE" to "customers" -> deleteCustomer(path.getOrNull(5))
            else -> null
        }
    }

    private fun subscribe(clientId: String, body: Map<String, Any?>): Reply {
        val data = body["data"] as? Map<*, *>
        if (body["device"].isNullOrBlank() || data?.get("product_variant_id").isNullOrBlank()) {
            return json(422, mapOf("error" to "device and data.product_variant_id are required"))
        }
        store.subscriptions += body + ("client_id" to clientId)
        return json(201, mapOf("type" to body["type"], "device" to body["device"]))
    }

    private fun resetPassword(email: Any?): Reply {
        store.customers.firstOrNull { it["email"].toString().equals(email.toString(), ignoreCase = true) }
            ?: return json(404, mapOf("message" to "No customer with the email $email"))
        return json(200, mapOf("message" to "We've sent you an email with a link to update your password."))
    }

    /** The id is the URL-safe Base64 of the customer's GID. */
    private fun deleteCustomer(encoded: String?): Reply {
        val id = runCatching { String(Base64.getUrlDecoder().decode(encoded)) }.getOrNull()
        val customer = store.customer(id) ?: return json(404, mapOf("message" to "Customer not found"))
        store.customers.remove(customer)
        store.tokens.values.removeIf { it["customerId"] == id }
        return json(200, mapOf("message" to "Customer deleted"))
    }

    private fun Any?.isNullOrBlank() = this == null || toString().isBlank()
}
