/*
 * Builds a request's headers in a fixed order: a bearer Authorization header only for a non-null
 * token, a 60-second Cache-Control and the shared referer, then each caller header goes to
 * LoadJsonHeaderAppender.
 */
package ru.vk.doc.network

import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class LoadJsonRequestHeaders(
    private val token: String?,
    private val headers: Headers
) : (HeadersBuilder) -> Unit {
    override fun invoke(builder: HeadersBuilder) {
        token?.let {
            builder.set(HttpHeaders.Authorization, "Bearer $it")
        }
        builder.set(HttpHeaders.CacheControl, "max-age=60")
        builder.set(HttpHeaders.Referrer, NetworkClient.shared.referer)
        headers.forEach(FormHeaderAppender(builder))
    }
}
