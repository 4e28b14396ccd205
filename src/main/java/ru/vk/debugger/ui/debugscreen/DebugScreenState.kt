/*
 * Immutable snapshot of the debug screen's host field, remember toggle and pincode time.
 */
package ru.vk.debugger.ui.debugscreen

data class DebugScreenState(
    val hostFieldValue: String,
    val shouldRemember: Boolean,
    val pincodeTimeValue: String = DEFAULT_PINCODE_TIME
)
