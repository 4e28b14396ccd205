/*
 * As a forEach callback, it copies one parameter name and all of its values into the URL query.
 */
package ru.vk.doc.network

import io.ktor.http.URLBuilder

class PutDataParameterAppender(private val url: URLBuilder) : (String, List<String>) -> Unit {
    override fun invoke(name: String, value: List<String>) {
        url.parameters.appendAll(name, value)
    }
}
