/*
 * Holds one process-wide flag for the biometric prompt. It starts false, so the prompt is shown
 * until skipBiometricPrompt(true) is called.
 */
package ru.vk.vkdoc.utils

import timber.log.Timber

object PinValidationParameters {
    private var skipBiometricPrompt: Boolean = false

    fun skipBiometricPrompt(skip: Boolean) {
        Timber.d("skipBiometricPrompt: $skip")
        skipBiometricPrompt = skip
    }

    fun biometricPromptShouldBeShown(): Boolean {
        return !skipBiometricPrompt
    }
}
