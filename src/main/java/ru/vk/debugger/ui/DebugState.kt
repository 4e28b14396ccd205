/*
 * Holds the current screen and dialog, defaulting to the debug screen.
 */
package ru.vk.debugger.ui

data class DebugState(
    val screenState: DebugScreens = DebugScreens.DebugScreen,
    val dialogState: DialogState = DialogState.Empty
)
