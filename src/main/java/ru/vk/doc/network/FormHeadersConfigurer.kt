/*
 * Puts in the shared referer and, only for a non-null token, a bearer Authorization header, then
 * appends the extra headers.
 */
package ru.vk.doc.network

import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class FormHeadersConfigurer (
    private val token: String?,
    private val headers: Headers
) : (HeadersBuilder) -> Unit {
    override fun invoke(builder: HeadersBuilder) {
        builder.set(HttpHeaders.Referrer, NetworkClient.shared.referer)
        token?.let {
            builder.set(HttpHeaders.Authorization, "Bearer $it")
        }
        // Coming last and appending, a caller header with an existing name ends up with two
        // values.
        headers.forEach(FormHeaderAppender(builder))
    }
}
