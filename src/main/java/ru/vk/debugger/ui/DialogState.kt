/*
 * Either no dialog, or an add-host dialog holding its typed text.
 */
package ru.vk.debugger.ui

sealed interface DialogState {
    object Empty : DialogState
    data class AddHostDialog(val hostString: String = "") : DialogState
}
