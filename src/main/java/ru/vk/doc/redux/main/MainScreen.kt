/*
 * Screens of the main navigation stack; disappearing resets it to ROOT.
 */
package ru.vk.doc.redux.main

import ru.vk.doc.navigation.base.Screen

enum class MainScreen : Screen {
    ROOT,
    EVENT_TYPES,
    DETAIL_EVENT,
    EVENT_SETTINGS,
    SEARCH_FULL_VIEW
}
