@file:Suppress("UNCHECKED_CAST")

package app.norsanor.standin

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.Base64
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.serialization.json.Json
import org.conscrypt.Conscrypt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Stands in for every outside server that the app calls: one HTTPS server on port 443 of the address
 * that the hosts file gives (127.0.0.1 in stubs/hosts) whose router sends each request to the handler
 * of its Host (the names of stubs/hosts).
 *
 * Its certificate (stubs/server/keystore.p12) and the truststore holding it (truststore.jks) were
 * made once with (password "standin"; add a host name to SAN and to stubs/hosts together):
 *   keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -startdate 2020/01/01 -validity 40000
 *     -dname "CN=stand-in server" -keystore keystore.p12 -storetype PKCS12 -storepass standin
 *     -ext SAN=dns:api.norsanor.app,dns:headlockvintageclothingltd.myshopify.com,dns:shopify.com,dns:cdn.shopify.com,
 *       dns:services.mybcapps.com,dns:searchserverapi.com,dns:filter-eu.globo.io,dns:api.smile.io,dns:api.loyaltylion.com,
 *       dns:loyalty.yotpo.com,dns:stamped.io,dns:api.reviews.io,dns:api.trustpilot.com,dns:api.onesignal.com
 *   keytool -exportcert -alias standin -keystore keystore.p12 -storepass standin -rfc -file standin.pem
 *   keytool -importcert -noprompt -alias standin -file standin.pem -keystore truststore.jks -storetype JKS -storepass standin
 */
object Server {

    private var store: Store? = null

    /**
     * Starts the server once per JVM (later calls return at once) and gives its state. The files
     * are found beside the hosts file that -Djdk.net.hosts.file names.
     */
    @JvmStatic
    @Synchronized
    fun start(): MutableMap<String, Any?> {
        store?.let { return it.state }
        val stubs = File(System.getProperty("jdk.net.hosts.file")).parentFile
        val store = Store(File(stubs, "server/data"))
        val storefront = Storefront(store)
        val providers = Providers(store)
        val hosts: Map<String, Handler> = providers.hosts + mapOf(
            "api.norsanor.app" to DataService(store),
            "headlockvintageclothingltd.myshopify.com" to Handler { providers.optionSets(it) ?: storefront.handle(it) },
            "shopify.com" to CustomerAccounts(store),
            "cdn.shopify.com" to Handler { Reply(200, PNG, "image/png") },
            "api.onesignal.com" to PushService(store),
        )
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getByName("api.norsanor.app"), 443), 64)
        server.httpsConfigurator = HttpsConfigurator(sslContext(File(stubs, "server/keystore.p12")))
        server.createContext("/") { exchange -> exchange.use { serve(it, hosts, store) } }
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        // The server's dispatcher thread takes the daemon flag of the thread that starts it.
        Thread { server.start() }.apply { isDaemon = true; start(); join() }
        this.store = store
        return store.state
    }

    private fun serve(exchange: HttpExchange, hosts: Map<String, Handler>, store: Store) {
        val uri = exchange.requestURI
        val request = Request(
            method = exchange.requestMethod,
            path = uri.rawPath,
            rawQuery = uri.rawQuery.orEmpty(),
            headers = exchange.requestHeaders,
            body = exchange.requestBody.readBytes().decodeToString(),
        )
        val handler = hosts[exchange.requestHeaders.getFirst("Host")?.substringBefore(':')]
        val reply = try {
            synchronized(store.state) { handler?.handle(request) } ?: json(404, mapOf("error" to "Not Found"))
        } catch (e: Exception) {
            json(500, mapOf("error" to e.toString()))
        }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
    }

    private fun sslContext(keystore: File): SSLContext {
        val keys = KeyStore.getInstance("PKCS12").apply { keystore.inputStream().use { load(it, PASSWORD) } }
        val managers = KeyManagerFactory.getInstance("SunX509", "SunJSSE").apply { init(keys, PASSWORD) }
        // Conscrypt's TLS (a provider of its own, not registered): Robolectric puts Conscrypt first
        // among the JVM's providers, and the JDK's TLS then fails in its EC set-up.
        return SSLContext.getInstance("TLS", Conscrypt.newProvider()).apply { init(managers.keyManagers, null, null) }
    }

    private val PASSWORD = "standin".toCharArray()

    /** A 1×1 PNG, served for every image name on the CDN. */
    private val PNG = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg=="
    )
}

/** What one host serves. */
fun interface Handler {
    fun handle(request: Request): Reply?
}

class Request(
    val method: String,
    val path: String,
    private val rawQuery: String,
    private val headers: Headers,
    val body: String,
) {
    val query: Map<String, String> = decodeForm(rawQuery)

    /** Every value of a query parameter that repeats (name[]=a&name[]=b), in order. */
    fun values(name: String): List<String> = formPairs(rawQuery).filter { it.first == name }.map { it.second }

    fun header(name: String): String? = headers.getFirst(name)

    val contentType: String get() = header("Content-Type").orEmpty()

    /** The body's JSON object, or its form fields. */
    val fields: Map<String, Any?>
        get() = if (contentType.startsWith("application/x-www-form-urlencoded")) decodeForm(body)
        else fromJson(body) as? Map<String, Any?> ?: emptyMap()
}

class Reply(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val type: String = "application/json",
    val headers: Map<String, String> = emptyMap(),
)

fun json(status: Int, value: Any?, headers: Map<String, String> = emptyMap()) =
    Reply(status, toJson(value).toString().encodeToByteArray(), "application/json; charset=utf-8", headers)

fun decodeForm(text: String): Map<String, String> = formPairs(text).toMap()

private fun formPairs(text: String) = text.split('&').filter { it.isNotEmpty() }.map {
    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
}

/** JSON text as plain JDK values: maps, lists, strings, longs, big decimals, booleans and null. */
fun fromJson(text: String): Any? = if (text.isBlank()) null else plain(Json.parseToJsonElement(text))

private fun plain(element: JsonElement): Any? = when (element) {
    is JsonNull -> null
    is JsonObject -> element.mapValuesTo(LinkedHashMap()) { plain(it.value) }
    is JsonArray -> element.mapTo(ArrayList()) { plain(it) }
    is JsonPrimitive -> if (element.isString) element.content
    else element.booleanOrNull ?: element.longOrNull ?: element.content.toBigDecimal()
}

fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
    is Iterable<*> -> JsonArray(value.map(::toJson))
    is Boolean -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    else -> JsonPrimitive(value.toString())
}
