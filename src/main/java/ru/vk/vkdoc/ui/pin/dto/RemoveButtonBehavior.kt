/*
 * Two display modes for the PIN pad's remove button slot.
 */
package ru.vk.vkdoc.ui.pin.dto

enum class RemoveButtonBehavior {
    BIOMETRIC_ICON,
    REMOVE_ICON,
}
