/*
 * Gives the pincode screen its operations as thin wrappers, each dispatching a single
 * PincodeAction through the SyncStore base, which is built with the given reducer and middlewares.
 * getUserInfo instead dispatches whatever networkThunk.processUserInfo(true) returns. isPinValid
 * is a pure check that neither dispatches nor reads state.
 */
package ru.vk.doc.redux.pincode

import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.SyncStore

class PincodeStore(
    initialState: PincodeState,
    reducer: Reducer<PincodeState>,
    middlewares: List<SyncMiddleware<PincodeState>>,
    private val networkThunk: PincodeNetworkThunk,
) : SyncStore<PincodeState>(initialState, reducer, middlewares) {
    
    fun onPincodeEntered(pincode: String) {
        dispatch(PincodeAction.OnPincodeEntered(pincode))
    }
    
    fun userDidConfirmLogout() {
        dispatch(PincodeAction.UserDidConfirmLogout)
    }
    
    fun showLogoutAlert() {
        dispatch(PincodeAction.ShowLogoutAlert)
    }
    
    fun onBiometryPassed() {
        dispatch(PincodeAction.BiometricPassed)
    }
    
    fun dismissAlert() {
        dispatch(PincodeAction.DismissAlert)
    }
    
    fun setPincodeMode(pincodeMode: PincodeMode) {
        dispatch(PincodeAction.SetPincodeMode(pincodeMode))
    }
    
    fun setBiometricAvailability(isAvailable: Boolean) {
        dispatch(PincodeAction.SetBiometricStatus(isAvailable))
    }
    
    fun setBiometricConfirmation(isConfirmed: Boolean) {
        dispatch(PincodeAction.SetBiometricConfirmed(isConfirmed))
    }
    
    fun dismissPincodeError() {
        dispatch(PincodeAction.DismissPincodeError)
    }
    
    fun getUserInfo() {
        dispatch(networkThunk.processUserInfo(true))
    }

    // Returns an error message for a weak four-digit pin, or null if the pin is acceptable
    fun isPinValid(
        pin: String,
    ): String? {
        // Every character must be a digit, or toInt throws NumberFormatException. The pin also
        // needs at least four digits, or indexing below throws. Only the first four digits are
        // checked.
        val digits = pin.map { it.toString().toInt() }
        var sequentialCount = 0
        var sameCount = 0
        // Walks the three adjacent pairs of digits. For example, 1234 and 4321 each give
        // sequentialCount 3, and 1111 gives sameCount 3.
        for (i in 0 until 3) {
            if (digits[i + 1] == digits[i]) {
                sameCount++
            }
            if ((digits[1] - digits[0] == 1 || digits[1] - digits[0] == -1) &&
                digits[i + 1] - digits[i] == digits[1] - digits[0]) {
                sequentialCount++
            }
        }
        // 7890 and 0987 are listed explicitly because the step between 9 and 0 is not a difference
        // of one.
        if (sequentialCount == 3 ||
            digits == listOf(7, 8, 9, 0) ||
            digits == listOf(0, 9, 8, 7)) {
            return "Код не должен состоять из цифр,\nидущих по порядку"
        }

        if (sameCount == 3) {
            return "Код не должен состоять\nиз одинаковых цифр"
        }

        return null
    }
}
