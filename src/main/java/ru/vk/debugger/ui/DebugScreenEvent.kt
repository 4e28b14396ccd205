/*
 * One-shot events of the debug screen, shown once by DebugActivity.
 */
package ru.vk.debugger.ui

sealed interface DebugScreenEvent {
    data class Toast(val message: String) : DebugScreenEvent
}
