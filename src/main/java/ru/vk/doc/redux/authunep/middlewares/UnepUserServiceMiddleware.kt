/*
 * Loads the current user's certificate data into the UNEP store and steers the flow from the
 * certificate status. The user comes from UserInfoInterface's stored user on INIT or from a
 * HandleUser action. handleUser writes it back to the service, dispatches display data, release
 * method, sign type and an analytics event, then routes by status. Entering ESIA, SMS-completed or
 * no-SMS verification triggers a new poll, so each verification step refreshes the status.
 */
package ru.vk.doc.redux.authunep.middlewares

import ru.vk.doc.data.home.CertificateStatus
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.redux.authunep.UnepAction
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.authunep.UnepUserData
import ru.vk.doc.redux.authunep.thunks.UnepNetworkThunk
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.common.actions.CommonStoreAction
import ru.vk.doc.services.UserInfoInterface
import ru.vk.doc.utils.textformatter.MaskTextFormatter

internal class UnepUserServiceMiddleware(
    private val userService: UserInfoInterface,
    private val networkThunk: UnepNetworkThunk
) : SyncMiddleware<UnepState> {

    private val phoneTextFormatter = MaskTextFormatter("+0 000 000 00 00")

    override fun handle(
        action: Any,
        state: UnepState,
        dispatch: (Any) -> Unit,
        next: (action: Any, state: UnepState, dispatch: (Any) -> Unit) -> UIAction
    ): UIAction {
        var nextAction: Any = action
        when (action) {
            is CommonStoreAction.INIT -> {
                init(dispatch)
            }

            is UnepAction.PollUser -> {
                val pollThunk = networkThunk.pollUserForCertificate()
                dispatch(pollThunk)
            }

            is UnepAction.HandleUser -> {
                handleUser(action.userResponse, dispatch)
                // HandleUser is consumed here: Unit goes down the chain in its place, so the raw
                // response never reaches later middlewares.
                nextAction = Unit
            }

            is UnepAction.ShowEsiaVerify,
            UnepAction.SMSVerifyDidComplete,
            UnepAction.UnepVerifyWithoutSMS -> {
                // Each of these verification steps dispatches PollUser, so the certificate status
                // is fetched again.
                dispatch(UnepAction.PollUser)
            }
        }

        return next(nextAction, state, dispatch)
    }

    private fun init(dispatch: (Any) -> Unit) {
        userService.getStoredUser()?.let {
            handleUser(it, dispatch)
        }
    }

    private fun handleUser(userResponse: UserResponse, dispatch: (Any) -> Unit) {
        // The response is stored on the service before anything is dispatched.
        userService.setUser(userResponse)

        // The plus is removed before formatting, so "+79991234567" becomes "79991234567"; the mask
        // pattern starts with its own plus.
        val cleanPhone = userResponse.phone.replace("+", "")
        dispatch(
            UnepAction.SetUser(
                UnepUserData(
                    fullUserName = userResponse.lastName + " " + userResponse.firstName + " " + userResponse.middleName,
                    phone = phoneTextFormatter.evaluate(cleanPhone)
                )
            )
        )
        // The release method is set only when the response carries one, while the sign type below
        // is always sent.
        userResponse.certificate.releaseMethod?.let {
            dispatch(UnepAction.SetUnepCertificateReleaseMethod(it))
        }
        dispatch(UnepAction.SetUnepType(userResponse.certificate.signType))

        dispatch(
            AnalyticsAction.GetCertificateInitStatus(
                certificateStatus = userResponse.certificate.status
            )
        )

        // Each listed status stops the registration timer via RegistrationTimerStop, which also
        // clears the saved start time in UnepRegistrationTimerMiddleware. Unlisted statuses such
        // as WAITING_TO_CREATE leave the timer running and show no screen.
        when (userResponse.certificate.status) {
            CertificateStatus.NEED_VERIFY -> {
                // NEED_VERIFY is the one case that shows its screen before stopping the timer.
                dispatch(UnepAction.ShowPreRelease)
                stopRegistrationTimer(dispatch)
            }

            CertificateStatus.RELEASE_PAUSED -> {
                stopRegistrationTimer(dispatch)
                // The paused and error outcomes carry fixed user-facing texts, and the paused one
                // adds a help link.
                dispatch(
                    UnepAction.ShowReleasePaused(
                        title = "Ручная проверка данных",
                        message = "При проверке ваших паспортных данных возникла ошибка выпуска электронной " +
                                "подписи. \n\n" +
                                "Обращаем внимание, что обработка таких ошибок выполняется сотрудниками " +
                                "отдела кадров вашей компании.",
                        helpLink = UnepAction.ShowReleasePaused.HelpLinkModel(
                            description = "О возможных способах решения проблемы можно прочитать подробнее в",
                            title = "Базе знаний",
                            link = "https://help.example/docs/hr/questions_and_answers/error_unep"
                        )
                    )
                )
            }

            CertificateStatus.ERROR -> {
                stopRegistrationTimer(dispatch)
                dispatch(
                    UnepAction.ShowBlockedError(
                        title = "Не удалось выпустить\nУНЭП",
                        message = "Ваши данные не прошли проверку Удостоверяющего центра\n\n" +
                                "Для проверки данных, пожалуйста, обратитесь к своему работодателю\n\n" +
                                "Список данных: СНИЛС, ИНН, ФИО, паспортные данные"
                    )
                )
            }

            CertificateStatus.RELEASED -> {
                stopRegistrationTimer(dispatch)
                // RELEASED leaves the UNEP flow, because UnepAppStoreMiddleware forwards ShowHome
                // to the app store.
                dispatch(UnepAction.ShowHome)
            }

            CertificateStatus.VERIFIYNG -> {
                stopRegistrationTimer(dispatch)
                // VERIFIYNG is treated as a finished SMS step: the coordinator pushes the
                // verifying screen, the SMS countdown is cancelled and another poll is dispatched.
                dispatch(UnepAction.SMSVerifyDidComplete)
            }

            else -> Unit
        }
    }

    private fun stopRegistrationTimer(dispatch: (Any) -> Unit) {
        dispatch(UnepAction.RegistrationTimerStop)
    }
}
