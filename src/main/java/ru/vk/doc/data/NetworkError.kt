/*
 * Pairs a parsed API error body with the request's trace id, which ErrorResponse then reads.
 */
package ru.vk.doc.data

data class NetworkError(
    val body: APIErrorBody,
    val traceId: String,
)
