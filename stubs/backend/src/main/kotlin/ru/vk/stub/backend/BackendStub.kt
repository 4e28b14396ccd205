/*
 * Stand-in for the app's backend HTTP API (the HR service the app talks to, which can't be had
 * here): a small working server on the JDK's HTTP server that keeps its data in memory, seeded
 * small at start (see Store.kt), and serves every call the app makes under the path prefix
 * (mobile/v1 by default) on localhost. Sign-in codes are "sent" by writing
 * `SMS code for <phone>: <code>` to the log (stdout). Calls other than the sign-in ones need the
 * token that sign-in issues (401 without it).
 *
 * Start: `BackendStub().start(port)` in tests (0 = a free port), or `main(args)` (port from the
 * first argument, default 8080). The members under "Test controls" let tests read the last SMS
 * code, make calls fail or the app version be expired, and put the seeded data back.
 */
package ru.vk.stub.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonElement
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackendStub(prefix: String = "mobile/v1") {
    private val prefix = prefix.trim('/')
    private var server: HttpServer? = null
    @Volatile internal var store = Store { println(it) }
        private set
    @Volatile private var routes: List<Route> = routes()

    private fun routes() = accountRoutes(store) + homeRoutes(this) + eventRoutes(store) + policyRoutes(store)

    /** The port the server listens on (after start). */
    val port: Int get() = server?.address?.port ?: error("BackendStub is not started")

    // ---- Test controls ----

    /** The app's least compatible version that GET /config answers; set it above the app's version to force the update screen. */
    @Volatile var leastCompatibleVersion: String = "1.0.0"

    /**
     * Calls that must fail: path under the prefix (e.g. "/user", "/event/list") or "*" for every call,
     * mapped to the HTTP status to answer (500 carries an X-Mayday-Trace-Id header; others an empty body).
     */
    val failures: MutableMap<String, Int> = ConcurrentHashMap()

    /** The trace id sent with the last forced 500 answer. */
    @Volatile var lastTraceId: String? = null
        private set

    /** Puts back the data seeded at start (users, invites, requests, codes, tokens), dropping what earlier calls changed. */
    fun reset() {
        val fresh = Store { println(it) }
        synchronized(store) { store = fresh; routes = routes() }
    }

    /** The last SMS code the stand-in "sent" (also written to the log). */
    val lastSmsCode: String? get() = synchronized(store) { store.lastSmsCode }

    /** The last SMS code sent to the given phone (any format; compared by its last ten digits). */
    fun smsCodeFor(phone: String): String? = synchronized(store) { store.smsByPhone[phoneKey(phone)] }

    // ---- Start and stop ----

    fun start(port: Int = 0): BackendStub {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.executor = Executors.newFixedThreadPool(4) { Thread(it, "backend-stub").apply { isDaemon = true } }
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.start()
        server = http
        println("Backend stand-in listening on http://localhost:${this.port}/$prefix")
        return this
    }

    fun stop() {
        server?.let { it.stop(0); (it.executor as ExecutorService).shutdown() }
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val fullPath = exchange.requestURI.rawPath.replace(Regex("/+"), "/")
        val body = exchange.requestBody.readBytes()
        val path = fullPath.removePrefix("/$prefix").takeIf { it != fullPath || prefix.isEmpty() }
        val segments = path?.trim('/')?.split('/')?.map { java.net.URLDecoder.decode(it, Charsets.UTF_8) }
        val status = try {
            if (path == null || segments == null) throw ApiError(404, "not_found", "Unknown path")
            (failures[path] ?: failures["*"])?.let { forced ->
                if (forced == 500) UUID.randomUUID().toString().also { lastTraceId = it; exchange.responseHeaders.add("X-Mayday-Trace-Id", it) }
                respond(exchange, forced, null, ByteArray(0))
                return log(method, fullPath, forced)
            }
            val (route, vars) = routes.firstNotNullOfOrNull { route -> route.match(method, segments)?.let { route to it } }
                ?: throw ApiError(404, "not_found", "Unknown path")
            val call = Call(exchange, path, vars, body)
            val result = synchronized(store) {
                call.user = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
                    ?.let { store.tokens[it] }?.let { id -> store.users.firstOrNull { it.id == id && it.active } }
                if (!route.public && call.user == null) {
                    respond(exchange, 401, null, ByteArray(0))
                    return log(method, fullPath, 401)
                }
                route.handler(call)
            }
            when (result) {
                is FileBody -> {
                    result.fileName?.let { name ->
                        exchange.responseHeaders.add("Content-Disposition", "attachment; filename*=UTF-8''" + java.net.URLEncoder.encode(name, Charsets.UTF_8).replace("+", "%20"))
                    }
                    respond(exchange, 200, result.contentType, result.bytes)
                }
                is JsonElement -> respond(exchange, 200, JSON, result.toString().toByteArray())
                is String -> respond(exchange, 200, "text/plain; charset=utf-8", result.toByteArray())
                else -> respond(exchange, 200, JSON, "{}".toByteArray())
            }
            200
        } catch (e: ApiError) {
            val error = obj("code" to e.status, "message" to e.message, "data" to obj("error_details" to e.message, "error_code" to e.errorCode))
            respond(exchange, e.status, JSON, error.toString().toByteArray())
            e.status
        } catch (e: Exception) {
            e.printStackTrace()
            respond(exchange, 400, JSON, obj("code" to 400, "message" to e.toString(), "data" to obj("error_details" to e.toString(), "error_code" to "invalid_something")).toString().toByteArray())
            400
        }
        log(method, fullPath, status)
    }

    private fun respond(exchange: HttpExchange, status: Int, contentType: String?, bytes: ByteArray) {
        contentType?.let { exchange.responseHeaders.set("Content-Type", it) }
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    private fun log(method: String, path: String, status: Int) = println("[backend] $method $path -> $status")

    private companion object {
        const val JSON = "application/json; charset=utf-8"
    }
}
