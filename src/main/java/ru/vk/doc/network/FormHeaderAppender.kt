/*
 * Used as a forEach callback, it appends every value of one header to the builder.
 */
package ru.vk.doc.network

import io.ktor.http.HeadersBuilder

class FormHeaderAppender(private val builder: HeadersBuilder) : (String, List<String>) -> Unit {
    override fun invoke(name: String, values: List<String>) {
        builder.appendAll(name, values)
    }
}
