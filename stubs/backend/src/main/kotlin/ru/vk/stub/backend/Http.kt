/*
 * Part of the backend API stand-in (see BackendStub.kt): the request/answer plumbing on the JDK's
 * HTTP server — path routing with {placeholders}, query/JSON/form/multipart reading, the API's
 * error body, and the JSON building helpers the routes use.
 */
package ru.vk.stub.backend

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.net.URLDecoder

/** An answer the API gives with its error body {code, message, data{error_details, error_code}}. */
class ApiError(val status: Int, val errorCode: String, message: String) : Exception(message)

/** A file answer: bytes with their content type. */
class FileBody(val contentType: String, val bytes: ByteArray, val fileName: String? = null)

/** One part of a multipart/form-data body. */
class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = bytes.toString(Charsets.UTF_8)
}

class Route(val method: String, pattern: String, val public: Boolean, val handler: (Call) -> Any?) {
    private val segments = pattern.trim('/').split('/')

    fun match(method: String, path: List<String>): Map<String, String>? {
        if (method != this.method || path.size != segments.size) return null
        val vars = HashMap<String, String>()
        for ((pattern, actual) in segments.zip(path)) {
            if (pattern.startsWith("{")) vars[pattern.trim('{', '}')] = actual
            else if (pattern != actual) return null
        }
        return vars
    }
}

class Call(val exchange: HttpExchange, val path: String, val vars: Map<String, String>, val body: ByteArray) {
    var user: User? = null

    val query: Map<String, List<String>> by lazy { parseForm(exchange.requestURI.rawQuery.orEmpty()) }
    fun param(name: String): String? = query[name]?.firstOrNull()
    fun intParam(name: String, default: Int): Int = param(name)?.toIntOrNull() ?: default
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The X-Side header: which side of the account ("employee" or "company") the call acts for. */
    val side: String get() = header("X-Side") ?: "employee"

    fun v(name: String): String = vars.getValue(name)

    val json: JsonObject by lazy {
        if (body.isEmpty()) JsonObject(emptyMap())
        else Json.parseToJsonElement(body.toString(Charsets.UTF_8)).let { if (it is JsonPrimitive && it.isString) Json.parseToJsonElement(it.content) else it }
            as? JsonObject ?: throw ApiError(400, "invalid_something", "JSON object expected")
    }

    val form: Map<String, List<String>> by lazy { parseForm(body.toString(Charsets.UTF_8)) }

    val parts: List<Part> by lazy { parseMultipart(header("Content-Type").orEmpty(), body) }

    /** Multipart text fields by name (the last one wins), files left out. */
    val fields: Map<String, String> by lazy { parts.filter { it.fileName == null }.associate { it.name to it.text } }

    val authedUser: User get() = user ?: throw ApiError(401, "unauthorized", "Unauthorized")
}

fun parseForm(text: String): Map<String, List<String>> =
    text.split('&').filter { it.isNotEmpty() }.map {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
    }.groupBy({ it.first }, { it.second })

fun parseMultipart(contentType: String, body: ByteArray): List<Part> {
    val boundary = contentType.split(';').map { it.trim() }
        .firstOrNull { it.startsWith("boundary=") }?.removePrefix("boundary=")?.trim('"')
        ?: return emptyList()
    val delimiter = "--$boundary".toByteArray()
    val parts = mutableListOf<Part>()
    var start = indexOf(body, delimiter, 0)
    while (start >= 0) {
        var partStart = start + delimiter.size
        if (partStart + 1 < body.size && body[partStart] == '-'.code.toByte() && body[partStart + 1] == '-'.code.toByte()) break
        partStart += 2 // CRLF after the delimiter
        val next = indexOf(body, delimiter, partStart)
        if (next < 0) break
        val part = body.copyOfRange(partStart, maxOf(partStart, next - 2)) // CRLF before the next delimiter
        val headerEnd = indexOf(part, "\r\n\r\n".toByteArray(), 0)
        if (headerEnd >= 0) {
            var name = ""
            var fileName: String? = null
            var type: String? = null
            for (line in part.copyOfRange(0, headerEnd).toString(Charsets.UTF_8).split("\r\n")) {
                val (key, value) = (line.split(':', limit = 2) + "").take(2)
                when (key.trim().lowercase()) {
                    "content-disposition" -> value.split(';').map { it.trim() }.forEach { param ->
                        if (param.startsWith("name=")) name = param.removePrefix("name=").trim('"')
                        if (param.startsWith("filename=")) fileName = URLDecoder.decode(param.removePrefix("filename=").trim('"'), Charsets.UTF_8)
                    }
                    "content-type" -> type = value.trim()
                }
            }
            parts += Part(name, fileName, type, part.copyOfRange(headerEnd + 4, part.size))
        }
        start = next
    }
    return parts
}

private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
    outer@ for (i in from..data.size - pattern.size) {
        for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
        return i
    }
    return -1
}

/** Builds a JSON value from plain Kotlin values: maps, lists, strings, numbers, booleans, null. */
fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.filter { it.value != null }.associate { it.key.toString() to toJson(it.value) }) // absent = the DTOs' null defaults
    is Iterable<*> -> JsonArray(value.map { toJson(it) })
    else -> JsonPrimitive(value.toString())
}

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = toJson(mapOf(*pairs)) as JsonObject

val JsonElement?.str: String? get() = (this as? JsonPrimitive)?.contentOrNull
val JsonElement?.list: List<JsonElement> get() = (this as? JsonArray) ?: emptyList()

fun JsonObject.need(key: String): String =
    this[key]?.jsonPrimitive?.contentOrNull ?: throw ApiError(400, "invalid_something", "Field $key is required")

/** Digits only; phones compare by their last ten digits so that +7, 8 and bare forms match. */
fun phoneKey(phone: String?): String = phone.orEmpty().filter { it.isDigit() }.takeLast(10)
fun snilsKey(snils: String?): String = snils.orEmpty().filter { it.isDigit() }

fun get(pattern: String, public: Boolean = false, handler: (Call) -> Any?) = Route("GET", pattern, public, handler)
fun post(pattern: String, public: Boolean = false, handler: (Call) -> Any?) = Route("POST", pattern, public, handler)
fun put(pattern: String, public: Boolean = false, handler: (Call) -> Any?) = Route("PUT", pattern, public, handler)

/** Applies the call's limit/offset query parameters (or the given ones) to a list. */
fun <T> List<T>.page(limit: Int?, offset: Int?): List<T> = drop(offset ?: 0).let { if (limit != null && limit > 0) it.take(limit) else it }
