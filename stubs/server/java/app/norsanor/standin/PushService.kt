@file:Suppress("UNCHECKED_CAST")

package app.norsanor.standin

import java.util.UUID

/**
 * Stands in for the push service's device API (https://api.onesignal.com) that OneSignal's SDK
 * calls: an app's remote parameters (data/push.json), registering a device as a player, whose id
 * the SDK hands to the app, and the player's later updates (session, tags, external user id).
 * Sending pushes is not stood in for. Players are kept for the whole run, as the SDK keeps its
 * player id for the whole JVM; the state's "players" holds them by id.
 */
class PushService(private val store: Store) : Handler {

    private val apps get() = (store.state["push"] as Map<String, Any?>)["apps"] as Map<String, Map<String, Any?>>
    private val players get() = store.state.getOrPut("players") { LinkedHashMap<String, Any?>() } as MutableMap<String, MutableMap<String, Any?>>

    override fun handle(request: Request): Reply? {
        val path = request.path.trim('/').split('/')
        return when {
            request.method == "GET" && path.size == 3 && path[0] == "apps" && path[2] == "android_params.js" ->
                apps[path[1]]?.let { json(200, it) } ?: json(403, mapOf("errors" to listOf("App ${path[1]} not found")))
            request.method == "POST" && path == listOf("players") -> register(request.fields)
            path[0] == "players" && path.size >= 2 -> update(path[1], request.fields)
            else -> null
        }
    }

    private fun register(fields: Map<String, Any?>): Reply {
        if (fields["app_id"] !in apps) return json(400, mapOf("errors" to listOf("app_id not found")))
        val id = UUID.randomUUID().toString()
        players[id] = LinkedHashMap(fields)
        return json(200, mapOf("success" to true, "id" to id))
    }

    private fun update(id: String, fields: Map<String, Any?>): Reply {
        val player = players[id] ?: return json(400, mapOf("errors" to listOf("No user with this id found")))
        val tags = (player["tags"] as Map<String, Any?>?).orEmpty() + (fields["tags"] as Map<String, Any?>?).orEmpty()
        player += fields + ("tags" to tags)
        return json(200, mapOf("success" to true, "id" to id))
    }
}
