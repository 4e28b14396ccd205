/*
 * The app's lifecycle phase; AppState starts in Inactive.
 */
package ru.vk.doc.redux.app

sealed class ApplicationState {
    object Background : ApplicationState()
    object Inactive : ApplicationState()
    object Foreground : ApplicationState()
}
