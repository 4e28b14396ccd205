/*
 * Checks the PIN on an unlock screen. A complete entry emits Completed and is handed to
 * PincodeStore in VALIDATE mode. Biometric unlock is offered only when the device can authenticate
 * and the store state has biometry enabled. That flag is kept current by collecting the store's
 * state within viewModelScope. Biometric success is reported through onBiometryPassed, and logout
 * requests go straight to the store.
 */
package ru.vk.vkdoc.ui.pin

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.vk.doc.redux.pincode.PincodeMode
import ru.vk.doc.redux.pincode.PincodeStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.vkdoc.ui.pin.dto.OperationEvent
import ru.vk.vkdoc.utils.BiometricHelper
import timber.log.Timber

class PinCodeValidationViewModel(
    private val biometricHelper: BiometricHelper,
    private val pincodeStore: PincodeStore,
    val appThemeStore: AppThemeStore,
) : PinBaseViewModel(pincodeStore) {

    /**
     * Starts false, so checkBiometric emits nothing until the first store state has been
     * collected.
     */
    private var needShowBiometry = false
    private var pinCode: String = ""

    init {
        // Keeps the biometry flag in sync with the store state
        viewModelScope.launch {
            pincodeStore.observeState().collect { state ->
                needShowBiometry = state.isBiometricEnabled
            }
        }
    }

    override fun isBackBiometricBehaviorEnabled() = biometricHelper.canAuthenticate() && needShowBiometry

    fun checkBiometric() {
        if (isBackBiometricBehaviorEnabled()) {
            operationMutable.value = OperationEvent.BiometricPrompt
        }
    }

    /**
     * Когда ПИН введён
     */
    override fun onPinComplete() {
        // Completed is emitted before the mode is set and the PIN is handed to the store.
        operationMutable.value = OperationEvent.Completed
        pincodeStore.setPincodeMode(PincodeMode.VALIDATE)
        pincodeStore.onPincodeEntered(currentEntry)
    }

    /**
     * Нужно запустить процедуру при превышении рамок попытки ввода ПИНа
     */
    @Suppress("MagicNumber")
    private fun processTooManyFailedAttempts() {
        viewModelScope.launch {
            delay(100L)
        }
    }

    fun onBiometricAuthenticationError(errorCode: Int, errString: CharSequence) {
        Timber.d("onBiometricAuthenticationError: $errorCode / $errString")

        // Unlike success, the store is not notified; only Completed is emitted after 10.
        schedule({
            operationMutable.postValue(OperationEvent.Completed)
        }, 10L)
    }

    fun onBiometricAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        Timber.d("onBiometricAuthenticationSucceeded")

        pincodeStore.onBiometryPassed()
        operationMutable.value = OperationEvent.Completed
    }

    fun onBiometricAuthenticationFailed() {
        Timber.d("onBiometricAuthenticationFailed")
        // Records the failure without emitting an event.
        pincodeStore.setBiometricConfirmation(false)
    }

    fun requestLogout() {
        pincodeStore.showLogoutAlert()
    }

    fun logout() {
        pincodeStore.userDidConfirmLogout()
    }

    companion object {

        const val ALLOWED_FAILED_ATTEMPTS = 3
    }
}
