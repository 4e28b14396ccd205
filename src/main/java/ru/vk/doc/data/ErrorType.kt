/*
 * Categories of failure carried in ErrorResponse.type; tryMapError handles InternalHostNoConnect
 * specially.
 */
package ru.vk.doc.data

enum class ErrorType {
    Network,
    Auth,
    Tech,
    Other,
    NotFound,
    BadAnswer,
    Event,
    Unep,
    InternalHostNoConnect
}
