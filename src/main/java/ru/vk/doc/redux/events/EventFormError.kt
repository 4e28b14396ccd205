/*
 * Pairs a form error message with its trace id.
 */
package ru.vk.doc.redux.events

data class EventFormError(
    val message: String, val traceId: String
)
