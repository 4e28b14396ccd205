/*
 * Ties the UNEP registration timer to a start time persisted in UserPreferenceManager. On store
 * INIT it either reports the seconds elapsed since the saved start or saves now as the start. A
 * status check starts polling and the timer only while the certificate is not yet created.
 * RegistrationTimerStop clears the saved start and stops the timer.
 */
package ru.vk.doc.redux.authunep.middlewares

import kotlinx.datetime.Clock
import ru.vk.doc.data.home.CertificateStatus
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.redux.authunep.UnepAction
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.authunep.thunks.UnepTimerThunk
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.CommonStoreAction

internal class UnepRegistrationTimerMiddleware(
    private val userPreferenceManager: UserPreferenceManager
) : SyncMiddleware<UnepState> {

    /**
     * This instance is separate from the one owned by UnepSMSCountdownTimerMiddleware.
     */
    private val timerThunk = UnepTimerThunk()

    override fun handle(
        action: Any,
        state: UnepState,
        dispatch: (Any) -> Unit,
        next: (action: Any, state: UnepState, dispatch: (Any) -> Unit) -> UIAction
    ): UIAction {
        when (action) {
            is CommonStoreAction.INIT -> {
                val registrationDateTime = userPreferenceManager.unepRegistrationDateTime
                if (registrationDateTime != null) {
                    // For example, a start at 10:00:00 with now at 10:02:30 gives 150 in
                    // SetRegistrationTime.
                    val diff = Clock.System.now() - registrationDateTime
                    dispatch(UnepAction.SetRegistrationTime(diff.inWholeSeconds.toInt()))
                } else {
                    userPreferenceManager.unepRegistrationDateTime = Clock.System.now()
                }
            }

            is UnepAction.RegistrationCheckNeedVerifyStatus -> {
                val userData = userPreferenceManager.userData

                // Missing user data also counts as still waiting. Any other status returns the
                // action without calling next.
                if (userData == null || userData.certificate.status == CertificateStatus.WAITING_TO_CREATE) {
                    dispatch(UnepAction.PollUser)
                    dispatch(timerThunk.startRegistrationTimer())
                } else {
                    return action
                }
            }

            is UnepAction.RegistrationTimerStop -> {
                // Clearing the start means the next INIT saves a fresh start time instead of
                // reporting an old elapsed value.
                userPreferenceManager.unepRegistrationDateTime = null
                dispatch(timerThunk.registrationTimerStop())
            }
        }

        return next(action, state, dispatch)
    }
}
