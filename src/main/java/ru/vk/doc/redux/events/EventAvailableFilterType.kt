/*
 * Filter kinds, each mapped to a string code held in value.
 */
package ru.vk.doc.redux.events

enum class EventAvailableFilterType(val value: String) {
    ALL("2"),
    ON_ME("0"),
    IN_WORK("3"),
    POLICY("-1")
}
