/*
 * Prepares a request's URL and body from the stored parameters, an optional body and a path. Every
 * parameter lands in the query. A present body is marked as UTF-8 JSON. The URL then gets the
 * shared protocol, the client's host and the configured prefix joined to the path.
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

class PutDataRequestConfigurer(
    private val params: Parameters,
    private val jsonBody: Any?,
    private val client: NetworkClient,
    private val path: String,
    private val request: HttpRequestBuilder
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        params.forEach(PutDataParameterAppender(url))
        // When the body is null, the request keeps whatever content type and body it already had.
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
        // No slash is inserted, so "/api" plus "/docs" yields "/api/docs".
        url.encodedPath = "${NetworkClient.shared.config.pathPrefix}$path"
    }
}
