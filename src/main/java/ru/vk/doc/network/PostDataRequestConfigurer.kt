/*
 * Sets up a request's URL and optional JSON body from stored parameters and a path. Parameters are
 * copied into the URL query first. A non-null body also gets a UTF-8 JSON content type, and the
 * protocol, host and prefixed path come last.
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

class PostDataRequestConfigurer(
    private val params: Parameters,
    private val jsonBody: Any?,
    private val client: NetworkClient,
    private val path: String,
    private val request: HttpRequestBuilder
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder) {
        params.forEach(PostDataParameterAppender(url))
        // A null body leaves both the content type and the body unset.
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
        // The prefix and path are joined with no separator, so prefix "/api" and path "/docs" give
        // "/api/docs".
        url.encodedPath = "${NetworkClient.shared.config.pathPrefix}$path"
    }
}
