/*
 * Runs the three network steps of a password change as thunks. Each thunk returns a lambda that
 * receives a dispatch function and the current AuthState, and launches its request in
 * networkScope. The expected order is passwordInitChange (checks SNILS, stores phone and SNILS),
 * then sendSMSPasswordRequest (reads phone, password and SNILS back from state), then
 * changePasswordComplete with the SMS code. Each method runs the same response handling.
 * Connection, 500, 503 and 401 errors get their own actions and then have errorResponse cleared.
 * Any other error goes to AuthErrorHandler, and success moves the flow to the next screen.
 */
package ru.vk.doc.redux.authorization.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.PhoneAndSnilsRequest
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.auth.UserPasswordCompleteRequest
import ru.vk.doc.data.auth.UserPasswordSendSmsRequest
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.authorization.AuthAction
import ru.vk.doc.redux.authorization.AuthScreen
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStatus
import ru.vk.doc.redux.authorization.AuthValues
import ru.vk.doc.redux.authorization.error.AuthErrorHandler
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.services.AuthServiceInterface
import ru.vk.doc.utils.Validator
import ru.vk.doc.utils.providers.Providers

/**
 * The default scope uses a SupervisorJob, so a failed request coroutine does not cancel other
 * requests launched in the same scope. Callers can pass their own scope, for example to control
 * the dispatcher.
 */
class PasswordChangeNetworkThunk(private val networkScope: CoroutineScope = CoroutineScope(SupervisorJob().plus(defaultDispatcher)),
                                 private val authService: AuthServiceInterface
                        ) {

    /**
     * The returned lambda ignores the state argument, because phone and SNILS come in as
     * parameters rather than from the store.
     */
    fun passwordInitChange(phone: String, snils: String): ((Any) -> Unit, AuthState) -> Unit =
        { dispatch, _ ->
            if (!Validator.validateSnils(snils)) {
                dispatch(AuthAction.AttentionMessage("Ошибка при проверке СНИЛС. Обратитесь \n" +
                        "в отдел кадров или администратору КЭДО \n" +
                        "в вашей компании\u00A0"))
            } else {
                // The request runs asynchronously, so all later dispatches happen from the
                // coroutine, after the lambda has already returned.
                networkScope.launch {
                    val request = PhoneAndSnilsRequest(phone, snils)
                    val response = authService.changePasswordInit(request)
                    val receivedError = response.errorResponse

                    val currentFlow = ErrorType.Network

                    // Handling runs in two passes. This when handles specific error kinds and sets
                    // errorResponse to null once one has been handled. The content check below
                    // then sends only unhandled errors to AuthErrorHandler, so no error gets two
                    // UI actions.
                    when (response.errorResponse?.type) {
                        ErrorType.InternalHostNoConnect -> {
                            dispatch(ErrorAction.OnPremiseConnectionError)
                            // Clearing the error here keeps the generic mapping below from firing
                            // a second action for the same connection failure.
                            response.errorResponse = null
                        }
                        else -> {
                            response.errorResponse?.let {
                                // Codes are compared by their mapped errorMap values rather than
                                // by the raw numbers. Any code whose mapped value equals that of
                                // 500, 503 or 401 takes that branch, and an unmatched value falls
                                // through with errorResponse still set.
                                when (NetworkConstants.errorMap[it.code]) {
                                    NetworkConstants.errorMap[500] -> {
                                        if (currentFlow == ErrorType.Event) {
                                            dispatch(EventAction.SMSCountdownTimerFinish)
                                            dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                            dispatch(
                                                EventAction.SetEventFormError(
                                                    EventFormError(
                                                        "Что-то пошло не так. Напишите в чат поддержки и\u00A0сообщите код ошибки",
                                                        "Код ошибки: ${it.traceId}"
                                                    )
                                                )
                                            )
                                        } else {
                                            // With currentFlow set to Network, a 500-class error
                                            // is reported as InternalServerError and carries the
                                            // full error object.
                                            dispatch(ErrorAction.InternalServerError(it))
                                        }
                                        response.errorResponse = null
                                    }

                                    NetworkConstants.errorMap[503] -> {
                                        dispatch(ErrorAction.ServiceUnavailable(it))
                                        response.errorResponse = null
                                    }

                                    NetworkConstants.errorMap[401] -> {
                                        dispatch(ErrorAction.Unauthorized(it))
                                        response.errorResponse = null
                                    }
                                }
                            }
                        }
                    }
                    // Success is decided only by content being non-null. If content is null and
                    // errorResponse was cleared above, nothing more is dispatched and only the log
                    // below records the failure.
                    if (response.content != null) {
                        val successResponse = response.content ?: SuccessResponse()
                        // Setting RESTORE_PASSWORD and saving phone and SNILS into AuthValues lets
                        // sendSMSPasswordRequest read them later from state.
                        dispatch(AuthAction.UpdateAuthStatus(AuthStatus.RESTORE_PASSWORD))
                        dispatch(AuthAction.UpdateAuthValues(AuthValues(phone = phone, snils = snils)))
                        dispatch(NavigationAction.PushScreen(AuthScreen.PASSWORD))
                    } else {
                        // The message uses the error as received, before the first pass cleared
                        // it, so handled errors are logged with their details.
                        val logMessage =
                            "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
                        // Console logging through Napier happens only in non-release
                        // configurations. The crash reporter event on the next line is sent in
                        // every configuration whenever a reporter is set.
                        if (Platform.configuration != PlatformConfiguration.RELEASE) Napier.e(
                            tag = "HTTP ERROR",
                            message = logMessage
                        )
                        Providers.crashReporter?.logEvent("HTTP Error", logMessage)
                        response.errorResponse?.let {
                            // Only errors not handled by the when above reach this point and are
                            // turned into a UI action.
                            dispatch(AuthErrorHandler.mapBackendErrorToUIAction(it))
                        }
                    }
                }
            }
        }

    /**
     * This is the final step. It needs phone, password and SNILS already in state, and only the
     * SMS code is passed in.
     */
    fun changePasswordComplete(smsCode: String): ((Any) -> Unit, AuthState) -> Unit =
        { dispatch, stateProvider ->
            networkScope.launch {
                // Missing values become empty strings, so the request is still sent and the server
                // decides what to do with them.
                val phone = stateProvider.values?.phone.orEmpty()
                val password = stateProvider.values?.password.orEmpty()
                val snils = stateProvider.values?.snils.orEmpty()
                val request = UserPasswordCompleteRequest(phone, password, snils, smsCode)
                val response = authService.changePasswordComplete(request)
                val receivedError = response.errorResponse

                // The error handling below matches passwordInitChange step for step, so a change
                // to one copy must be made in all three methods.
                val currentFlow = ErrorType.Network

                when (response.errorResponse?.type) {
                    ErrorType.InternalHostNoConnect -> {
                        dispatch(ErrorAction.OnPremiseConnectionError)
                        response.errorResponse = null
                    }
                    else -> {
                        response.errorResponse?.let {
                            when (NetworkConstants.errorMap[it.code]) {
                                NetworkConstants.errorMap[500] -> {
                                    if (currentFlow == ErrorType.Event) {
                                        dispatch(EventAction.SMSCountdownTimerFinish)
                                        dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                        dispatch(
                                            EventAction.SetEventFormError(
                                                EventFormError(
                                                    "Что-то пошло не так. Напишите в чат поддержки и\u00A0сообщите код ошибки",
                                                    "Код ошибки: ${it.traceId}"
                                                )
                                            )
                                        )
                                    } else {
                                        dispatch(ErrorAction.InternalServerError(it))
                                    }
                                    response.errorResponse = null
                                }

                                NetworkConstants.errorMap[503] -> {
                                    dispatch(ErrorAction.ServiceUnavailable(it))
                                    response.errorResponse = null
                                }

                                NetworkConstants.errorMap[401] -> {
                                    dispatch(ErrorAction.Unauthorized(it))
                                    response.errorResponse = null
                                }
                            }
                        }
                    }
                }
                // On success, phone, SNILS and the SMS code are written back into AuthValues.
                // These come from the state snapshot that was passed when the thunk ran, not from
                // a fresh read.
                if (response.content != null) {
                    val successResponse = response.content ?: SuccessResponse()
                    dispatch(AuthAction.UpdateAuthValues(AuthValues(phone = stateProvider.values?.phone,
                        snils = stateProvider.values?.snils, code = smsCode)))
                    // Setting IDLE ends the restore flow, and pushing LOGIN_INIT sends the user
                    // back to sign in.
                    dispatch(AuthAction.UpdateAuthStatus(AuthStatus.IDLE))
                    dispatch(NavigationAction.PushScreen(AuthScreen.LOGIN_INIT))
                } else {
                    // As in the other methods, the log uses the error as received, and
                    // AuthErrorHandler is skipped when the error was handled above.
                    val logMessage = "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
                    if (Platform.configuration != PlatformConfiguration.RELEASE) Napier.e(tag = "HTTP ERROR", message = logMessage)
                    Providers.crashReporter?.logEvent("HTTP Error", logMessage)
                    response.errorResponse?.let {
                        dispatch(AuthErrorHandler.mapBackendErrorToUIAction(it))
                    }
                }
                dispatch(AuthAction.SetSMSLoadingState(false))
            }
        }

    /**
     * isRetrySMSCode separates the first send from a resend. A resend restarts the countdown but
     * does not push the verification screen again.
     */
    fun sendSMSPasswordRequest(isRetrySMSCode: Boolean = false): ((Any) -> Unit, AuthState) -> Unit {
        return { dispatch, stateProvider ->
            networkScope.launch {

                // Phone and SNILS were stored by passwordInitChange, and the password must have
                // been written to AuthValues before this call. Otherwise an empty string is sent.
                val phone = stateProvider.values?.phone.orEmpty()
                val password = stateProvider.values?.password.orEmpty()
                val snils = stateProvider.values?.snils.orEmpty()

                val request = UserPasswordSendSmsRequest(phone, password, snils)
                val response = authService.sendSMSPasswordRequest(request)
                val receivedError = response.errorResponse

                // currentFlow is fixed to Network, the same as in the other two methods.
                val currentFlow = ErrorType.Network

                // Same first-pass error classification as in the other methods. A handled error is
                // cleared so that only unmatched errors reach AuthErrorHandler.
                when (response.errorResponse?.type) {
                    ErrorType.InternalHostNoConnect -> {
                        dispatch(ErrorAction.OnPremiseConnectionError)
                        response.errorResponse = null
                    }
                    else -> {
                        response.errorResponse?.let {
                            when (NetworkConstants.errorMap[it.code]) {
                                NetworkConstants.errorMap[500] -> {
                                    if (currentFlow == ErrorType.Event) {
                                        dispatch(EventAction.SMSCountdownTimerFinish)
                                        dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                        dispatch(
                                            EventAction.SetEventFormError(
                                                EventFormError(
                                                    "Что-то пошло не так. Напишите в чат поддержки и\u00A0сообщите код ошибки",
                                                    "Код ошибки: ${it.traceId}"
                                                )
                                            )
                                        )
                                    } else {
                                        dispatch(ErrorAction.InternalServerError(it))
                                    }
                                    response.errorResponse = null
                                }

                                NetworkConstants.errorMap[503] -> {
                                    dispatch(ErrorAction.ServiceUnavailable(it))
                                    response.errorResponse = null
                                }

                                NetworkConstants.errorMap[401] -> {
                                    dispatch(ErrorAction.Unauthorized(it))
                                    response.errorResponse = null
                                }
                            }
                        }
                    }
                }
                if (response.content != null) {
                    val successResponse = response.content ?: SuccessResponse()
                    // The countdown timer starts on every successful send, including retries, so
                    // the resend limit restarts each time.
                    dispatch(AuthAction.SetSMSCountdownTimer)
                    // Navigation happens only on the first send. With isRetrySMSCode true, the
                    // user stays on VERIFY_PHONE.
                    if (!isRetrySMSCode) dispatch(NavigationAction.PushScreen(AuthScreen.VERIFY_PHONE))
                } else {
                    // Logged after the when above, but the message uses the error as received,
                    // before the first pass cleared it.
                    val logMessage = "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
                    if (Platform.configuration != PlatformConfiguration.RELEASE) Napier.e(tag = "HTTP ERROR", message = logMessage)
                    Providers.crashReporter?.logEvent("HTTP Error", logMessage)
                    response.errorResponse?.let {
                        // The mapped UI action is dispatched only when an error remains. A null
                        // content with a cleared error dispatches nothing here.
                        dispatch(AuthErrorHandler.mapBackendErrorToUIAction(it))
                    }
                }
            }
        }
    }
}
