/*
 * PIN constants: default length in digits and vibration duration in milliseconds.
 */
package ru.vk.vkdoc.ui.pin.dto

internal object PinConstants {
    const val DEFAULT_PIN_LENGTH = 4
    const val VIBRATION_DURATION_MS = 300L
}
