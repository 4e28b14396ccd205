/*
 * Reports whether the device can authenticate with biometrics right now; any status other than
 * BIOMETRIC_SUCCESS counts as unavailable.
 */
package ru.vk.vkdoc.utils

import android.content.Context
import androidx.biometric.BiometricManager
import javax.inject.Inject

class BiometricHelper @Inject constructor(
    private val context: Context
) {
    fun canAuthenticate(): Boolean =
        BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
}
