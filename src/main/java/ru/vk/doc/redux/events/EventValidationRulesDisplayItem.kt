/*
 * One human-readable validation rule or soft warning for a request form, shown as a line of text.
 */
package ru.vk.doc.redux.events

data class EventValidationRulesDisplayItem(
    val text: String
)
