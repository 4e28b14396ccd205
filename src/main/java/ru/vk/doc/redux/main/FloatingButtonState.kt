/*
 * Floating button modes; tab switches choose COMPACT for chat, FLOATING otherwise.
 */
package ru.vk.doc.redux.main

enum class FloatingButtonState {
    HIDDEN,
    FLOATING,
    COMPACT
}
