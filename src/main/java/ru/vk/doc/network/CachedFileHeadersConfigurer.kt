/*
 * Sets the shared referer, and a bearer token only when one is non-null, then appends the caller's
 * headers.
 */
package ru.vk.doc.network

import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class CachedFileHeadersConfigurer(
    private val token: String?,
    private val headers: Headers
) : (HeadersBuilder) -> Unit {
    override fun invoke(builder: HeadersBuilder) {
        builder.set(HttpHeaders.Referrer, NetworkClient.shared.referer)
        token?.let {
            builder.set(HttpHeaders.Authorization, "Bearer $it")
        }
        // These are appended, so a caller header named Referer or Authorization adds a second
        // value.
        headers.forEach(CachedFileHeaderAppender(builder))
    }
}
