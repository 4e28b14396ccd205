/*
 * Aims a form request at the client's host and the prefixed path over the shared protocol. It also
 * installs the request headers through FormHeadersConfigurer while the URL is being configured.
 */
package ru.vk.doc.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.http.Headers
import io.ktor.http.URLBuilder
import io.ktor.http.encodedPath

class FormUrlConfigurer(
    private val request: HttpRequestBuilder,
    private val client: NetworkClient,
    private val path: String,
    private val token: String?,
    private val headers: Headers
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        request.headers(FormHeadersConfigurer(token, headers))
        url.host = client.host
        // The prefix and path are concatenated directly, with no separator added.
        url.encodedPath = "${NetworkClient.shared.config.pathPrefix}$path"
        url.protocol = NetworkClient.shared.config.URLProtocol
    }
}
