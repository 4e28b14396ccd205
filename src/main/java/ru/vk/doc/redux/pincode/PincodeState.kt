/*
 * Holds the immutable pincode screen state. By default it is in validate mode at the enter step,
 * with three attempts and no error, alert or toast.
 */
package ru.vk.doc.redux.pincode

import ru.vk.doc.redux.common.StoreState

data class PincodeState internal constructor(
    val mode: PincodeMode = PincodeMode.VALIDATE,
    val pincodeStep: PincodeStep = PincodeStep.ENTER_PINCODE,
    val attemptCount: Int = 3,
    val pincodeError: String? = null,
    val isBiometricEnabled: Boolean = false,
    val pincode: String? = null,
    val isAlertShown: PincodeAlertType? = null,
    val toastError: String? = null,
) : StoreState {
    
    /**
     * Lists every field by name, including the pincode, for debug output.
     */
    override fun getDebugMap(): Map<String, Any?> {
        return mapOf(
            "mode" to mode,
            "pincodeStep" to pincodeStep,
            "attemptCount" to attemptCount,
            "pincodeError" to pincodeError,
            "isBiometricEnabled" to isBiometricEnabled,
            "pincode" to pincode,
            "isAlertShown" to isAlertShown,
            "toastError" to toastError,
        )
    }
    
    /**
     * A no-argument copy() gives a new instance with identical field values.
     */
    override fun forceCopy(): StoreState {
        return copy()
    }
}
