/*
 * Used as a forEach callback, it adds every value of one named parameter to the URL query.
 */
package ru.vk.doc.network

import io.ktor.http.URLBuilder

class PostDataParameterAppender(private val url: URLBuilder) : (String, List<String>) -> Unit {
    override fun invoke(name: String, value: List<String>) {
        url.parameters.appendAll(name, value)
    }
}
