/*
 * As a forEach callback, it appends one header name with all its values to the builder.
 */
package ru.vk.doc.network

import io.ktor.http.HeadersBuilder

class CachedFileHeaderAppender(private val builder: HeadersBuilder) : (String, List<String>) -> Unit {
    override fun invoke(name: String, values: List<String>) {
        builder.appendAll(name, values)
    }
}
