/*
 * Runs a two-step PIN setup. On the first step a complete entry is checked by PinCodeLimitations,
 * saved in firstStepEntry and cleared. On the second step the new entry must match the saved one.
 * On a match, biometric availability is written to PincodeStore, and either a biometric prompt is
 * requested or the PIN goes straight to the store. The biometric callbacks then store the PIN and
 * whether biometry was confirmed. A failed rule check or a mismatch resets everything to the first
 * step, and the UI learns each transition only from OperationEvent values posted to
 * operationMutable.
 */
package ru.vk.vkdoc.ui.pin

import androidx.biometric.BiometricPrompt
import ru.vk.doc.redux.pincode.PincodeMode
import ru.vk.doc.redux.pincode.PincodeStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.vkdoc.ui.pin.dto.OperationEvent
import ru.vk.vkdoc.ui.pin.dto.PinCodeLimitations
import ru.vk.vkdoc.utils.BiometricHelper
import timber.log.Timber

class PinCodeCreationViewModel(
    private val biometricHelper: BiometricHelper,
    private val pincodeStore: PincodeStore,
    val appThemeStore: AppThemeStore,
) : PinBaseViewModel(pincodeStore) {

    /**
     * Decides how onPinComplete treats a finished entry; only invalidPinFinalization sets it back
     * to FIRST.
     */
    private var step = Step.FIRST
    private var firstStepEntry = ""

    override fun onPinComplete() {
        pincodeStore.setPincodeMode(PincodeMode.SETUP)

        when (step) {
            Step.FIRST -> {
                val error = PinCodeLimitations.verify(
                    pin = currentEntry,
                )

                if (error != null) {
                    schedule({
                        operationMutable.postValue(OperationEvent.InvalidPin(error = error))
                    }, 100L)

                    // The reset runs at once, before the scheduled InvalidPin event is posted.
                    invalidPinFinalization()
                } else {
                    firstStepEntry = currentEntry
                    currentEntry = ""
                    schedule({
                        operationMutable.postValue(OperationEvent.Step1Completed)
                        // The step switches only when the scheduled block runs, together with the
                        // Step1Completed event.
                        step = Step.SECOND
                    }, 100L)
                }
            }

            Step.SECOND -> {
                val event =
                    if (firstStepEntry == currentEntry) {
                        // Step2Completed is posted immediately, ahead of the final event scheduled
                        // below.
                        operationMutable.postValue(OperationEvent.Step2Completed)

                        pincodeStore.setBiometricAvailability(biometricHelper.canAuthenticate())
                        if (biometricHelper.canAuthenticate()) {
                            OperationEvent.BiometricPrompt
                        } else {
                            // Without biometry the PIN is stored here. With biometry the callbacks
                            // read currentEntry later, so it must still hold the PIN then.
                            pincodeStore.onPincodeEntered(currentEntry)
                            OperationEvent.Completed
                        }
                    } else {
                        OperationEvent.InvalidPin()
                    }

                schedule({
                    operationMutable.postValue(
                        event,
                    )
                }, 100L)

                if (event is OperationEvent.InvalidPin) {
                    invalidPinFinalization()
                }
            }
        }
    }

    /**
     * The keyboard is locked and the state is cleared at once. After 300 the keyboard unlocks and
     * StartStep1 is posted, so it follows the InvalidPin event scheduled at 100.
     */
    private fun invalidPinFinalization() {
        lockKeyboard()

        schedule({
            unlockKeyboard()
            operationMutable.postValue(OperationEvent.StartStep1)
        }, 300L)

        currentEntry = ""
        firstStepEntry = ""
        step = Step.FIRST
    }

    fun onBiometricAuthenticationError(errorCode: Int, errString: CharSequence) {
        Timber.d("onBiometricAuthenticationError: $errorCode / $errString")

        // A biometric error still finishes setup with the PIN and marks biometry as unconfirmed.
        schedule({
            pincodeStore.setBiometricConfirmation(false)
            pincodeStore.onPincodeEntered(currentEntry)
            operationMutable.value = OperationEvent.Completed
        }, 10L)
    }

    fun onBiometricAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        Timber.d("onBiometricAuthenticationSucceeded")

        pincodeStore.onPincodeEntered(currentEntry)
        pincodeStore.setBiometricConfirmation(true)
        operationMutable.value = OperationEvent.Completed
    }

    /**
     * Only records the failure; no event is emitted.
     */
    fun onBiometricAuthenticationFailed() {
        Timber.d("onBiometricAuthenticationFailed")
        pincodeStore.setBiometricConfirmation(false)
    }

    override fun isBackBiometricBehaviorEnabled(): Boolean = false

    enum class Step {
        FIRST,
        SECOND,
    }
}
