/*
 * Two-value enum that marks a status as either primary or canceled.
 */
package ru.vk.doc.redux.events.displayItems

enum class GoskeyStatus {
    PRIMARY,
    CANCELED
}
