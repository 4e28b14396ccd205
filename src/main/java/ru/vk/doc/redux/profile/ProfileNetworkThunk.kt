/*
 * Builds redux-style thunks for the profile screen. Each returned lambda receives dispatch and the
 * current ProfileState, dispatches immediate UI actions, then launches a coroutine on networkScope
 * to call a service. Both network paths triage errors the same way: a no-connection error, or a
 * code matching the 500, 503 or 401 entries of NetworkConstants.errorMap, is dispatched as a
 * specific ErrorAction and then cleared from the response. Afterwards any content becomes success
 * actions; otherwise the error text is logged, and an error left unhandled becomes a toast.
 * networkScope uses a SupervisorJob, so one failed request does not cancel the scope.
 */
package ru.vk.doc.redux.profile

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.TelegramResponse
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.services.Messengers
import ru.vk.doc.services.NotificationServiceInterface
import ru.vk.doc.services.UserInfoInterface
import ru.vk.doc.utils.CoroutineHandler
import ru.vk.doc.utils.mappers.mapMessengersToProfileNotificationItems
import ru.vk.doc.utils.providers.Providers

class ProfileNetworkThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val userService: UserInfoInterface,
    private val notificationService: NotificationServiceInterface,
) : CoroutineHandler() {

    /**
     * Dispatches the company-side flag and turns the skeleton on synchronously, before the request
     * starts, so the placeholder is shown while getUserInfo runs.
     */
    fun profileDidAppear(): ((Any) -> Unit, ProfileState) -> Unit = { dispatch: (Any) -> Unit, _: ProfileState ->

        dispatch(ProfileAction.UpdateHasCompanySide(userService.companySide))

        dispatch(ProfileAction.SetSkeletonActive(true))

        networkScope.launch(handler) {

            val response = userService.getUserInfo()

            val errorResponse = response.errorResponse
            val type = ErrorType.Network

            // An unreachable internal host is reported as an on-premise connection error, and the
            // error is then nulled so the fallback below does not toast it again.
            if (errorResponse?.type == ErrorType.InternalHostNoConnect) {
                dispatch(ErrorAction.OnPremiseConnectionError)
                response.errorResponse = null
            } else if (errorResponse != null) {
                // Codes are compared through their errorMap entries, so any code mapped to the
                // same entry as 500, 503 or 401 takes that branch; other codes fall through and
                // keep errorResponse for the toast.
                when (NetworkConstants.errorMap[errorResponse.code]) {
                    NetworkConstants.errorMap[500] -> {
                        when (type) {
                            ErrorType.Event -> {
                                dispatch(EventAction.SMSCountdownTimerFinish)
                                dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                dispatch(
                                    EventAction.SetEventFormError(
                                        EventFormError(
                                            "Что-то пошло не так. Напишите в чат поддержки и\u00A0сообщите код ошибки",
                                            "Код ошибки: ${errorResponse.traceId}"
                                        )
                                    )
                                )
                            }

                            else -> {
                                dispatch(ErrorAction.InternalServerError(errorResponse))
                            }
                        }

                        // Clearing the error marks it as handled: the logging below still runs,
                        // but no toast is produced.
                        response.errorResponse = null
                    }

                    NetworkConstants.errorMap[503] -> {
                        dispatch(ErrorAction.ServiceUnavailable(errorResponse))
                        response.errorResponse = null
                    }

                    NetworkConstants.errorMap[401] -> {
                        dispatch(ErrorAction.Unauthorized(errorResponse))
                        response.errorResponse = null
                    }
                }
            }
            // The run block runs only when content is null; the log line is built from the error
            // as received, and only an unhandled error is shown as a toast.
            response.content?.let {
                dispatch(ProfileAction.FetchProfileDataSuccess(it))
            } ?: run {
                dispatch(ProfileAction.SetSkeletonActive(false))
                val message = errorResponse?.message
                val code = errorResponse?.code
                val errorCode = errorResponse?.errorCode
                val errorMessage = "HTTP Error: $message | $code Code: $errorCode"

                // Napier console logging is skipped in release builds, while the crash reporter,
                // when one is provided, receives the event in every configuration.
                if (Platform.configuration != PlatformConfiguration.RELEASE) {
                    Napier.e(errorMessage, tag = "HTTP ERROR")
                }
                Providers.crashReporter?.logEvent(
                    "HTTP Error",
                    errorMessage,
                )

                response.errorResponse?.let {
                    dispatch(ErrorAction.ToastError(it.message))
                }
            }
        }
    }

    /**
     * Turns the connect loader on, then routes by serviceId; only the Telegram value starts a
     * request, and isEnabled is the current state of that subscription.
     */
    fun checkConnectionToNotifications(serviceId: String, isEnabled: Boolean): ((Any) -> Unit, ProfileState) -> Unit =
        { dispatch: (Any) -> Unit, state: ProfileState ->

            dispatch(ProfileAction.SetConnectNotificationLoader(true))

            when (serviceId) {
                Messengers.Telegram.value -> {
                    handleTelegramConnection(isEnabled, dispatch)
                }
            }
        }

    // An enabled subscription gets disconnected, a disabled one gets connected.
    private fun handleTelegramConnection(
        currentNotificationValue: Boolean,
        dispatch: (Any) -> Unit
    ) {
        // The coroutine uses the handler inherited from CoroutineHandler, and the loader is
        // switched off at its end.
        networkScope.launch(handler) {

            val response = if (currentNotificationValue) {
                notificationService.disconnectTelegramNotifications()
            } else {
                notificationService.connectTelegramNotifications()
            }

            val errorResponse = response.errorResponse
            val type = ErrorType.Network

            // Same error triage as in profileDidAppear: handled errors are dispatched here and
            // cleared so they are not toasted again.
            if (errorResponse?.type == ErrorType.InternalHostNoConnect) {
                dispatch(ErrorAction.OnPremiseConnectionError)
                response.errorResponse = null
            } else if (errorResponse != null) {
                when (NetworkConstants.errorMap[errorResponse.code]) {
                    NetworkConstants.errorMap[500] -> {
                        when (type) {
                            ErrorType.Event -> {
                                dispatch(EventAction.SMSCountdownTimerFinish)
                                dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                dispatch(
                                    EventAction.SetEventFormError(
                                        EventFormError(
                                            "Что-то пошло не так. Напишите в чат поддержки и\u00A0сообщите код ошибки",
                                            "Код ошибки: ${errorResponse.traceId}"
                                        )
                                    )
                                )
                            }

                            else -> {
                                dispatch(ErrorAction.InternalServerError(errorResponse))
                            }
                        }

                        response.errorResponse = null
                    }

                    NetworkConstants.errorMap[503] -> {
                        dispatch(ErrorAction.ServiceUnavailable(errorResponse))
                        response.errorResponse = null
                    }

                    NetworkConstants.errorMap[401] -> {
                        dispatch(ErrorAction.Unauthorized(errorResponse))
                        response.errorResponse = null
                    }
                }
            }

            // On success the displayed Telegram toggle is flipped: with currentNotificationValue
            // true, the item is mapped from "Telegram" to false, and vice versa.
            response.content?.let {
                dispatch(
                    ProfileAction.SetNotificationsDisplayItems(
                        mapMessengersToProfileNotificationItems(
                            mapOf(
                                "Telegram" to !currentNotificationValue
                            )
                        )
                    )
                )

                // A TelegramResponse carries a redirect URL, which is stored before the browser
                // screen is pushed; other content types need no navigation.
                when (it) {
                    is TelegramResponse -> {
                        dispatch(ProfileAction.SetRedirectUrl(it.redirectUrl))
                        dispatch(
                            NavigationAction.PushScreen(ProfileScreen.BROWSER)
                        )
                    }

                    else -> {}
                }

            } ?: run {
                // Reached only when content is null; the log uses the error as received, while
                // response.errorResponse is either an unhandled error or already null.
                val message = errorResponse?.message
                val code = errorResponse?.code
                val errorCode = errorResponse?.errorCode
                val errorMessage = "HTTP Error: $message | $code Code: $errorCode"

                if (Platform.configuration != PlatformConfiguration.RELEASE) {
                    Napier.e(errorMessage, tag = "HTTP ERROR")
                }
                Providers.crashReporter?.logEvent(
                    "HTTP Error",
                    errorMessage,
                )

                response.errorResponse?.let {
                    dispatch(ErrorAction.ToastError(it.message))
                }
            }

            // Runs after both the success and failure branches, so the loader set by
            // checkConnectionToNotifications is cleared once the request completes without
            // throwing.
            dispatch(ProfileAction.SetConnectNotificationLoader(false))
        }
    }
}
