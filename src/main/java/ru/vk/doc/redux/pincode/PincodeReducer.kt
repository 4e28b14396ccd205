/*
 * Maps each pincode or error action to a new PincodeState by copying the current state with one
 * field changed, and returns the state unchanged for any other action. The alert, pincode error
 * and toast each have a set action and a dismiss action, and the dismiss action clears that field
 * back to null.
 */
package ru.vk.doc.redux.pincode

import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.ErrorAction

internal class PincodeReducer : Reducer<PincodeState> {
    
    override fun reduce(action: UIAction, state: PincodeState) = when (action) {
        is PincodeAction.SetBiometricStatus -> {
            state.copy(isBiometricEnabled = action.isAvailable)
        }
        is PincodeAction.SetPincodeMode -> {
            state.copy(mode = action.pincodeMode)
        }
        is PincodeAction.InvalidPincodeEntered -> {
            // The count is decremented with no lower bound. From the default of 3, the first wrong
            // entry stores 2, and the message reports 2 attempts left.
            val count = state.attemptCount - 1
            
            state.copy(
                attemptCount = count,
                pincodeError = "Вы ввели не верный код\nОсталось попыток: $count",
            )
        }
        is PincodeAction.DismissPincodeError -> {
            state.copy(pincodeError = null)
        }
        is PincodeAction.SetPincodeStep -> {
            state.copy(pincodeStep = action.step)
        }
        is PincodeAction.ShowLogoutAlert -> {
            state.copy(isAlertShown = PincodeAlertType.LOGOUT_CONFIRMATION)
        }
        is PincodeAction.ShowLogoutMessage -> {
            state.copy(isAlertShown = PincodeAlertType.LOGOUT_MESSAGE)
        }
        is PincodeAction.DismissAlert -> {
            state.copy(isAlertShown = null)
        }
        is ErrorAction.ToastError -> {
            state.copy(toastError = action.message)
        }
        is ErrorAction.DismissToastError -> {
            state.copy(toastError = null)
        }
        else -> state
    }
}
