/*
 * Builds the Ktor client that NetworkClient uses: the OkHttp engine, JSON bodies, timeouts and the
 * default headers. Every request is put on the configured protocol, host (optionally host:port)
 * and path prefix (AppEnvsConfigurator, overridable through NetworkClient.changeAPIUrl), whatever
 * part of the URL the caller set, so one setting moves all calls to another host.
 */
package ru.vk.doc.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.Url
import io.ktor.http.encodedPath
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

private val ConfiguredApiUrl = createClientPlugin("ConfiguredApiUrl") {
    onRequest { request, _ ->
        val config = NetworkClient.config
        val apiUrl = Url("${config.URLProtocol.name}://${NetworkClient.apiUrl}")
        request.url.protocol = config.URLProtocol
        request.url.host = apiUrl.host
        request.url.port = apiUrl.port
        // The prefix is put in front of the path unless the caller already built it in.
        val prefix = "/" + config.pathPrefix.trim('/')
        val path = ("/" + request.url.encodedPath).replace(Regex("/{2,}"), "/")
        request.url.encodedPath =
            if (prefix == "/" || path == prefix || path.startsWith("$prefix/")) path else prefix + path
        defaultHeaders.forEach { (name, value) ->
            if (!request.headers.contains(name)) request.headers.append(name, value)
        }
    }
}

fun createHttpClient(): HttpClient = HttpClient(OkHttp) {
    install(ContentNegotiation) {
        json(Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        })
    }
    install(HttpTimeout) {
        connectTimeoutMillis = 30_000
        requestTimeoutMillis = 60_000
        socketTimeoutMillis = 60_000
    }
    install(ConfiguredApiUrl)
}
