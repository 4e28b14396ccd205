/*
 * Two-value marker for the start and the end of a refresh.
 */
package ru.vk.doc.redux.home.thunks

enum class RefreshState {
    START,
    END
}
