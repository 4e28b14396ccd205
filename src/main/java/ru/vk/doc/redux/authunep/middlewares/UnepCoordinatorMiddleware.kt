/*
 * Maps UNEP actions to navigation for the UNEP flow. Some actions are swapped for a navigation
 * action, so the rest of the chain sees only the push or pop. Others dispatch a separate push and
 * let the original action continue. UserDidPressInitUnep picks the verification route from the
 * state's sign type and certificate release method.
 */
package ru.vk.doc.redux.authunep.middlewares

import ru.vk.doc.data.home.CertificateReleaseMethod
import ru.vk.doc.data.home.SignType
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.redux.authunep.UnepAction
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction

internal class UnepCoordinatorMiddleware : SyncMiddleware<UnepState> {
    override fun handle(
        action: Any,
        state: UnepState,
        dispatch: (Any) -> Unit,
        next: (action: Any, state: UnepState, dispatch: (Any) -> Unit) -> UIAction
    ): UIAction {
        // Starts as the incoming action, and only the preview, close-preview and pre-release
        // branches overwrite it.
        var nextAction: Any = action

        when (action) {
            is UnepAction.UserDidPressOnPreview -> {
                nextAction = NavigationAction.PushScreen(UnepScreen.UnepPreviewCert)
            }

            is UnepAction.SMSVerifyDidComplete, UnepAction.UnepVerifyWithoutSMS -> {
                dispatch(NavigationAction.PushScreen(UnepScreen.UnepVerifying))
            }

            is UnepAction.ShowSMSVerify -> {
                dispatch(NavigationAction.PushScreen(UnepScreen.UnepVerifySms))
            }

            is UnepAction.ShowEsiaVerify -> {
                dispatch(NavigationAction.PushScreen(UnepScreen.UnepVerifyEsia))
            }

            is UnepAction.UserDidClosePreview -> {
                nextAction = NavigationAction.PopScreen
            }

            is UnepAction.ShowPreRelease -> {
                nextAction = NavigationAction.PushScreen(UnepScreen.PreRelease)
            }

            is UnepAction.ShowReleasePaused -> {
                dispatch(NavigationAction.PushScreen(UnepScreen.ReleasePaused))
            }

            is UnepAction.ShowBlockedError -> {
                dispatch(NavigationAction.PushScreen(UnepScreen.BlockedError))
            }

            is UnepAction.UserDidPressInitUnep -> {
                // The cryptoproSimple sign type skips both SMS and ESIA. It dispatches
                // UnepVerifyWithoutSMS and returns without calling next, so the press itself goes
                // no further down the chain.
                if (state.signType == SignType.cryptoproSimple) {
                    dispatch(UnepAction.UnepVerifyWithoutSMS)
                    return action
                }

                // Release methods other than SMS and ESIA, including null, dispatch nothing, and
                // the press continues as is.
                when (state.certificateReleaseMethod) {
                    CertificateReleaseMethod.SMS -> {
                        dispatch(UnepAction.ShowSMSVerify)
                        // The SMS screen is pushed first, then SetSMSCountdownTimer makes
                        // UnepSMSCountdownTimerMiddleware start the countdown.
                        dispatch(UnepAction.SetSMSCountdownTimer)
                    }

                    CertificateReleaseMethod.ESIA -> {
                        dispatch(UnepAction.ShowEsiaVerify)
                    }

                    else -> Unit
                }
            }
        }

        return next(nextAction, state, dispatch)
    }
}
