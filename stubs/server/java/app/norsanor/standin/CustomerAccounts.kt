/*
 * Answers requests whose path starts with the store's shop id. The authorize page hands out
 * single-use codes for the first customer. The token endpoint turns a code or a refresh token into
 * a subject token and a rotated refresh token, and exchanges a subject token for an account token.
 * The GraphQL endpoint runs the customer-account schema for the customer that the account token
 * names, and its mutation issues storefront tokens for that customer.
 */
@file:Suppress("UNCHECKED_CAST")

package app.norsanor.standin

import app.norsanor.standin.Graph.Companion.connection
import app.norsanor.standin.Graph.Companion.input
import app.norsanor.standin.Graph.Companion.source
import app.norsanor.standin.Store.Companion.now
import graphql.schema.DataFetchingEnvironment
import java.io.File
import java.net.URLEncoder
import java.util.Base64
import java.util.UUID

/**
 * Stands in for Shopify's new customer accounts at https://shopify.com/{shopId}: the OAuth
 * authorize page (a plain stand-in sign-in that at once sends the demo customer back to
 * redirect_uri with a fresh code), the token endpoint (authorization code, refresh token and token
 * exchange) and the Customer Account API 2024-07, where the exchanged token names the customer.
 */
class CustomerAccounts(private val store: Store) : Handler {

    private val graph = Graph(File(store.dir, "customer-account.graphqls")) {
        fields("QueryRoot", "customer" to { env -> signedIn(env) })
        fields(
            "Mutation",
            "storefrontCustomerAccessTokenCreate" to { env ->
                mapOf("customerAccessToken" to store.issue("storefront", signedIn(env)["id"], 30L * 24 * 3600), "userErrors" to emptyList<Any>())
            },
            "customerUpdate" to { env -> update(signedIn(env), env.input("input")) },
        )
        fields(
            "Customer",
            "addresses" to { env -> connection(env, env.source<List<Any?>>()["addresses"]!!) },
            "creationDate" to { env -> env.source<Any?>()["createdAt"] },
            "defaultAddress" to { env -> (env.source<List<Map<String, Any?>>>()["addresses"]!!).firstOrNull { it["id"] == env.source<Any?>()["defaultAddressId"] } },
            "displayName" to { env -> Storefront.displayName(env.source()) },
            "emailAddress" to { env -> env.source<Any?>()["email"]?.let { mapOf("emailAddress" to it) } },
            "imageUrl" to { _ -> "https://cdn.shopify.com/s/files/1/0610/0001/files/avatar.png" },
            "orders" to { env -> connection(env, Storefront.sortedOrders(env.source<List<Map<String, Any?>>>()["orders"]!!, env.getArgument("sortKey"))) },
            "phoneNumber" to { env -> env.source<Any?>()["phone"]?.let { mapOf("phoneNumber" to it) } },
        )
        fields(
            "CustomerAddress",
            "formatted" to { env ->
                val a = env.source<Any?>()
                listOfNotNull(a["address1"], a["address2"], listOfNotNull(a["city"], a["province"], a["zip"]).joinToString(" "), a["country"])
                    .map { it.toString() }.filter { it.isNotBlank() }
            },
            "phoneNumber" to { env -> env.source<Any?>()["phone"] },
            "territoryCode" to { env -> env.source<Any?>()["countryCodeV2"] },
        )
        fields(
            "Order",
            "fulfillments" to { env ->
                val order = env.source<Any?>()
                val status = FULFILLMENT[order["fulfillmentStatus"]]
                connection(env, listOfNotNull(status?.let { mapOf("id" to (order["id"] as String).replace("Order", "Fulfillment"), "status" to it) }))
            },
            "lineItems" to { env -> connection(env, env.source<List<Any?>>()["lineItems"]!!) },
        )
    }

    override fun handle(request: Request): Reply? {
        val path = request.path.split('/').drop(1)
        if (path.firstOrNull() != store.shop["shopId"].toString()) return null
        return when (request.method to path.drop(1).joinToString("/")) {
            "GET" to "auth/oauth/authorize" -> authorize(request.query)
            "POST" to "auth/oauth/token" -> token(request.fields)
            "POST" to "account/customer/api/2024-07/graphql" -> {
                val customer = store.customerFor(request.header("Authorization"), "account")
                    ?: return json(401, mapOf("errors" to listOf(mapOf("message" to "Unauthorized", "extensions" to mapOf("code" to "UNAUTHORIZED")))))
                graph.execute(request, mapOf("customer" to customer))
            }
            else -> null
        }
    }

    private fun signedIn(env: DataFetchingEnvironment): MutableMap<String, Any?> = env.graphQlContext.get("customer")

    private val clientIds: List<Any?> get() = (store.service["integrations"] as Map<String, Map<String, Any?>>).values
        .mapNotNull { (it["shopify_headless"] as Map<*, *>?)?.get("client_id") }

    private fun authorize(query: Map<String, String>): Reply {
        val redirect = query["redirect_uri"]
        // redirect_uri is accepted as given, whereas Shopify only redirects to callback URIs
        // registered for the client.
        if (!clientIds.contains(query["client_id"]) || redirect == null) return json(400, mapOf("error" to "invalid_request"))
        val customer = store.customers.firstOrNull() ?: return json(400, mapOf("error" to "access_denied"))
        val code = UUID.randomUUID().toString()
        store.codes[code] = customer["id"]
        val state = query["state"]?.let { "&state=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
        return Reply(302, headers = mapOf("Location" to "$redirect?code=$code$state"))
    }

    private fun oauthError(error: String, description: String) = json(400, mapOf("error" to error, "error_description" to description))

    private fun token(form: Map<String, Any?>): Reply {
        if (!clientIds.contains(form["client_id"])) return json(401, mapOf("error" to "invalid_client", "error_description" to "Unknown client"))
        val customerId = when (form["grant_type"]) {
            "authorization_code" -> {
                // Only checks that a code_verifier is present. Under PKCE, Shopify also checks the
                // verifier against the code_challenge sent to the authorize page, which this stub
                // ignores.
                if (form["code_verifier"].toString().isBlank()) return oauthError("invalid_request", "code_verifier is required")
                store.codes.remove(form["code"]) ?: return oauthError("invalid_grant", "The authorization code is invalid")
            }
            "refresh_token" -> {
                val customer = store.customerFor(form["refresh_token"] as String?, "refresh")
                    ?: return oauthError("invalid_grant", "The refresh token is invalid or expired")
                store.tokens.remove(form["refresh_token"])
                customer["id"]
            }
            "urn:ietf:params:oauth:grant-type:token-exchange" -> {
                val customer = store.customerFor(form["subject_token"] as String?, "subject")
                    ?: return oauthError("invalid_grant", "The subject token is invalid or expired")
                return json(200, mapOf("access_token" to store.issue("account", customer["id"], 3600, "shcat_"), "expires_in" to 3600, "token_type" to "Bearer"))
            }
            else -> return oauthError("unsupported_grant_type", "Unsupported grant type ${form["grant_type"]}")
        }
        val claims = """{"iss":"https://shopify.com/${store.shop["shopId"]}","sub":"$customerId","aud":"${form["client_id"]}","iat":${System.currentTimeMillis() / 1000}}"""
        val encoder = Base64.getUrlEncoder().withoutPadding()
        // The id_token built here is unsigned (alg none), whereas Shopify signs its ID tokens.
        return json(200, mapOf(
            "access_token" to store.issue("subject", customerId, 7200, "atkn_"), "expires_in" to 7200, "token_type" to "Bearer",
            "refresh_token" to store.issue("refresh", customerId, 90L * 24 * 3600, "rtkn_"),
            "id_token" to listOf("""{"alg":"none","typ":"JWT"}""", claims).joinToString(".") { encoder.encodeToString(it.toByteArray()) } + ".",
        ))
    }

    private fun update(customer: MutableMap<String, Any?>, input: Map<String, Any?>): Map<String, Any?> {
        val errors = listOf("firstName", "lastName").mapNotNull { name ->
            (input[name] as String?)?.takeIf { '<' in it || '>' in it }
                ?.let { mapOf("code" to "CONTAINS_HTML_TAGS", "field" to listOf("input", name), "message" to "$name contains HTML tags") }
        }
        if (errors.isNotEmpty()) return mapOf("customer" to null, "userErrors" to errors)
        customer.putAll(input.filterKeys { it == "firstName" || it == "lastName" })
        customer["updatedAt"] = now()
        return mapOf("customer" to customer, "userErrors" to emptyList<Any>())
    }

    companion object {
        /** The Customer Account API's fulfillment status of an order's Storefront one (none while unfulfilled). */
        private val FULFILLMENT = mapOf(
            "FULFILLED" to "SUCCESS", "PARTIALLY_FULFILLED" to "SUCCESS", "IN_PROGRESS" to "OPEN", "OPEN" to "OPEN",
            "SCHEDULED" to "OPEN", "ON_HOLD" to "OPEN", "PENDING_FULFILLMENT" to "PENDING", "RESTOCKED" to "CANCELLED",
        )
    }
}
