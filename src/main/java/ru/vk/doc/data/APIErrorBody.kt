/*
 * Serializable API error payload in which data defaults to null when the input omits it.
 */
package ru.vk.doc.data

import kotlinx.serialization.Serializable

@Serializable
data class APIErrorBody(
    val code: Int,
    val message: String,
    val data: APIErrorData? = null
)
