/*
 * Carries out the pincode logic that needs services: the biometric status on init, saving
 * biometric consent, checking or storing an entered pincode, and continuing after a biometric
 * pass. Each branch may dispatch extra actions through dispatch before it hands a possibly
 * replaced action to next. Successful checks and setups dispatch the thunk from
 * networkThunk.processUserInfo, with true after validation or biometrics and false after setup.
 * navigateNext reads the stored user to choose between ShowUnep and ShowHome.
 */
package ru.vk.doc.redux.pincode.middlewares

import ru.vk.doc.Platform
import ru.vk.doc.PlatformName
import ru.vk.doc.data.home.CertificateStatus
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.common.actions.CommonStoreAction
import ru.vk.doc.redux.pincode.PincodeAction
import ru.vk.doc.redux.pincode.PincodeMode
import ru.vk.doc.redux.pincode.PincodeNetworkThunk
import ru.vk.doc.redux.pincode.PincodeState
import ru.vk.doc.redux.pincode.PincodeStep
import ru.vk.doc.services.PincodeServiceInterface
import ru.vk.doc.services.UserInfoInterface

class PincodeServiceMiddleware(
    private val pincodeService: PincodeServiceInterface,
    private val userService: UserInfoInterface,
    private val networkThunk: PincodeNetworkThunk,
): SyncMiddleware<PincodeState> {
    override fun handle(
        action: Any,
        state: PincodeState,
        dispatch: (Any) -> Unit,
        next: (Any, PincodeState, (Any) -> Unit) -> UIAction
    ): UIAction {

        var currentAction = action

        when(action) {
            is CommonStoreAction.INIT -> {
                // On store init the biometric status is read from the service and replaces INIT
                // for the rest of the chain.
                currentAction = PincodeAction.SetBiometricStatus(pincodeService.isBiometryConnected())
            }
            is PincodeAction.SetBiometricConfirmed -> {
                pincodeService.setBiometry(action.isConfirmed)
            }
            is PincodeAction.OnPincodeEntered -> {
                // The loading step is dispatched before the mode check, so both VALIDATE and SETUP
                // show loading; a wrong pincode switches back to ENTER_PINCODE.
                dispatch(PincodeAction.SetPincodeStep(PincodeStep.LOADING))

                when (state.mode) {
                    PincodeMode.VALIDATE -> {
                        if (pincodeService.pincodeIsEqual(action.pincode)) {
                            dispatch(
                                networkThunk.processUserInfo(true)
                            )
                        } else {
                            // Ошибка пин кода
                            dispatch(PincodeAction.SetPincodeStep(PincodeStep.ENTER_PINCODE))
                            // With attemptCount 3, a wrong pincode dispatches
                            // InvalidPincodeEntered and passes the entry on; with attemptCount 1
                            // it becomes ShowLogoutMessage instead.
                            if (state.attemptCount > 1) {
                                dispatch(PincodeAction.InvalidPincodeEntered)
                                // Ошибку пин-кода скрываем только на андроиде
                                if (Platform.platform == PlatformName.ANDROID) {
                                    dispatch(PincodeAction.DismissPincodeError)
                                }
                                currentAction = action
                            } else {
                                // Последняя попытка для пин кода
                                currentAction = PincodeAction.ShowLogoutMessage
                            }
                        }
                    }
                    PincodeMode.SETUP -> {
                        // Установка нового пин кода - сохраняем
                        pincodeService.setPincode(action.pincode)
                        dispatch(
                            networkThunk.processUserInfo(false)
                        )
                    }
                }
            }
            is PincodeAction.BiometricPassed -> {
                dispatch(PincodeAction.SetPincodeStep(PincodeStep.LOADING))
                dispatch(networkThunk.processUserInfo(true))
                // Unit is passed on instead of BiometricPassed, so later middlewares and the
                // reducer do not see that action.
                currentAction = Unit
            }
        }

        return next(currentAction, state, dispatch)
    }

    private fun navigateNext(dispatch: (UIAction) -> Unit): UIAction {
        val storedUser = userService.getStoredUser()
        // The analytics user id is set only when a stored user exists.
        storedUser?.let {
            dispatch(
                AnalyticsAction.SetUserId(it.id)
            )
        }

        // УНЭП показываем, если сертификат есть, но ещё не выпущен
        val status = storedUser?.certificate?.status
        // Example: a user with no certificate gets ShowHome, a user whose status is RELEASED also
        // gets ShowHome, and any other status gets ShowUnep.
        val needShowUnep = status != CertificateStatus.RELEASED && status != null

        return if (needShowUnep) {
            PincodeAction.ShowUnep
        } else {
            PincodeAction.ShowHome
        }
    }
}
