/*
 * Collects a PIN one digit at a time and publishes only its length, never the digits. It also
 * publishes which icon the remove button should show. Once observeState has been called, it
 * mirrors the pincode store's alert, error and biometric flags into LiveData. When the fourth
 * digit arrives it hands control to the subclass's onPinComplete. The subclass can then lock the
 * keyboard, schedule delayed work and clear the entry.
 */
package ru.vk.vkdoc.ui.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.vk.doc.redux.pincode.PincodeAlertType
import ru.vk.doc.redux.pincode.PincodeState
import ru.vk.doc.redux.pincode.PincodeStore
import ru.vk.vkdoc.ui.base.BaseViewModel
import ru.vk.vkdoc.ui.pin.dto.OperationEvent
import ru.vk.vkdoc.ui.pin.dto.RemoveButtonBehavior

abstract class PinBaseViewModel(
    pincodeStore: PincodeStore,
) : BaseViewModel<PincodeState>(pincodeStore) {

    /**
     * While true, addDigit and removeDigit ignore input, but clearInput still resets the entry.
     */
    private var isKeyboardLocked = false

    protected val operationMutable = MutableLiveData<OperationEvent>()
    val operationNotification: LiveData<OperationEvent> = operationMutable

    protected val alertMutable = MutableLiveData<PincodeAlertType?>()
    val alert: LiveData<PincodeAlertType?> = alertMutable

    protected val errorMutable = MutableLiveData<String?>()
    val error: LiveData<String?> = errorMutable

    protected val biometricMutable = MutableLiveData<Boolean>()
    val biometric: LiveData<Boolean> = biometricMutable

    private val removeButtonBehaviorMutable = MutableLiveData<RemoveButtonBehavior?>()
    val removeButtonBehaviorNotification: LiveData<RemoveButtonBehavior?> =
        removeButtonBehaviorMutable

    protected var currentEntry = ""

    /**
     * Each call starts another collector, so it should be called once. An alert is set only when
     * the state has a non-null one that differs from the current value, so a null keeps the last
     * alert shown. Error and biometric are overwritten on every emission.
     */
    fun observeState() {
        viewModelScope.launch {
            store.observeState().collect {
                it.isAlertShown?.let { alert ->
                    if (alertMutable.value != alert) {
                        alertMutable.value = alert
                    }
                }
                errorMutable.value = it.pincodeError
                biometricMutable.value = it.isBiometricEnabled
            }
        }
    }

    fun removeDigit() {
        if (isKeyboardLocked) return
        // On an empty entry the remove key acts as a biometric prompt when the subclass allows it,
        // and otherwise does nothing.
        if (isEmpty()) {
            if (isBackBiometricBehaviorEnabled()) {
                operationMutable.value = OperationEvent.BiometricPrompt
            }
        } else {
            currentEntry = currentEntry.dropLast(1)
            operationMutable.value = OperationEvent.RefreshPin(currentEntry.length)
            updateRemoveButtonBehavior()
        }
    }

    private fun isEmpty(): Boolean = currentEntry.isEmpty()

    protected fun updateRemoveButtonBehavior() {
        // For example, an empty entry with the behaviour enabled shows BIOMETRIC_ICON, while an
        // entry of "1" shows REMOVE_ICON.
        removeButtonBehaviorMutable.value =
            if (isEmpty() && isBackBiometricBehaviorEnabled())
                RemoveButtonBehavior.BIOMETRIC_ICON
            else
                RemoveButtonBehavior.REMOVE_ICON
    }

    fun addDigit(symbol: String) {
        if (isKeyboardLocked) return
        currentEntry += symbol
        operationMutable.value = OperationEvent.RefreshPin(currentEntry.length)
        // The PIN is complete after four digits
        if (currentEntry.length == 4) {
            // With "123" entered, adding "4" reaches length 4 and calls onPinComplete. On that
            // path the remove button is not updated here.
            onPinComplete()
        } else {
            updateRemoveButtonBehavior()
        }
    }

    /**
     * After one second the entry is wiped and length 0 is published. The remove button and the
     * keyboard lock are left unchanged.
     */
    fun clearInput() {
        viewModelScope.launch {
            delay(1000)
            currentEntry = ""
            operationMutable.value = OperationEvent.RefreshPin(currentEntry.length)
        }
    }

    protected fun lockKeyboard() {
        isKeyboardLocked = true
    }

    protected fun unlockKeyboard() {
        isKeyboardLocked = false
    }

    /**
     * The delay runs in viewModelScope, so the lambda is dropped if the ViewModel is cleared
     * first.
     */
    protected fun schedule(lambda: () -> Unit, delayMs: Long) {
        viewModelScope.launch {
            delay(delayMs)
            lambda()
        }
    }

    override fun getDirectionForState(state: PincodeState): NavDirections? = null

    open fun isBackBiometricBehaviorEnabled(): Boolean = true

    override fun isCoordinatorStatesEquals(state: PincodeState) = true

    protected abstract fun onPinComplete()

    companion object {
        const val REDIRECT_DELAY_MS = 300L
        const val REDIRECT_SMALL_DELAY_MS = 100L
    }
}
