/*
 * Fills in a request from stored query parameters, an optional body and a path. Query parameters
 * are added first. Any non-null body is sent with a UTF-8 JSON content type. The shared config
 * then supplies the protocol and path prefix, and the client supplies the host.
 */
package ru.vk.doc.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.encodedPath
import io.ktor.http.withCharset

class ProvideJsonRequestConfigurer(
    private val params: Parameters,
    private val jsonBody: Any?,
    private val client: NetworkClient,
    private val path: String,
    private val request: HttpRequestBuilder
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        params.forEach(ProvideJsonParameterAppender(url))
        // With no body, neither the content type nor the body is touched.
        jsonBody?.let {
            request.contentType(ContentType.Application.Json.withCharset(Charsets.UTF_8))
            // Outgoing content is sent as is, without a body type
            when (it) {
                is OutgoingContent -> request.setBody(it)
                else -> request.setBody(it)
            }
        }
        url.protocol = NetworkClient.shared.config.URLProtocol
        url.host = client.host
        // This is plain concatenation, so a prefix of "/v1" and a path of "items" give "/v1items".
        url.encodedPath = "${NetworkClient.shared.config.pathPrefix}$path"
    }
}
