/*
 * Marker objects naming the two screens the debugger can show.
 */
package ru.vk.debugger.ui

sealed interface DebugScreens {
    object DebugScreen : DebugScreens

    object HostListScreen : DebugScreens
}
