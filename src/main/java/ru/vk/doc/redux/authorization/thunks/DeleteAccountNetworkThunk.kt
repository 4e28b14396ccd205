/*
 * Runs the three-step account deletion flow as thunks. Each method returns a function that the
 * store calls with its dispatch and the current AuthState, and that function starts a request on
 * networkScope and turns the response into actions. deleteAccountInit checks the SNILS, asks for
 * an SMS code and stores the phone and SNILS in the auth values. checkSMSValid reads that phone
 * back from state and, on success, adds the code. deleteAccountAction sends the confirmation for
 * the stored phone and resets navigation to login. All three handle responses the same way:
 * general server errors are dispatched and cleared first, then content or the remaining error
 * decides the outcome.
 */
package ru.vk.doc.redux.authorization.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.SuccessResponse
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
import ru.vk.doc.services.DeleteAccountServiceInterface
import ru.vk.doc.utils.Validator
import ru.vk.doc.utils.providers.Providers

/** Удаление аккаунта */
class DeleteAccountNetworkThunk(
    private val networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val deleteAccountService: DeleteAccountServiceInterface
) {

    /** Проверяет СНИЛС и запрашивает SMS код для удаления аккаунта */
    fun deleteAccountInit(
        phone: String,
        snils: String,
        isRetrySMSCode: Boolean = false
    ): (dispatch: (Any) -> Unit, state: AuthState) -> Unit {
        // Nothing runs until the store invokes the returned lambda; the SNILS check happens
        // synchronously on that call, so an invalid value never reaches the network.
        return { dispatch, state ->
            if (Validator.validateSnils(snils)) {
                // With the default scope built on a SupervisorJob, one failed request does not
                // cancel the scope's other requests, and dispatch is called from the coroutine on
                // defaultDispatcher.
                networkScope.launch {
                    val response = deleteAccountService.deleteAccountInit(
                        phone,
                        snils
                    )
                    val receivedError = response.errorResponse

                    // Общая обработка ошибок сети и сервера
                    val errorType: ErrorType = ErrorType.Network
                    // An on-premise connection failure is handled first and its error is cleared.
                    // The branch below then sees no error, and the backend mapper never receives
                    // it; the log entry further down still runs, with the error as received.
                    if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                        dispatch(ErrorAction.OnPremiseConnectionError)
                        response.errorResponse = null
                    } else {
                        val error = response.errorResponse
                        if (error != null) {
                            // Codes are matched by their mapped text, not by number: errorText is
                            // what errorMap holds for error.code, and a branch matches when it
                            // equals the text held for 500, 503 or 401. A code with any other text
                            // keeps its error for AuthErrorHandler below.
                            val errorText = NetworkConstants.errorMap[error.code]
                            if (errorText == NetworkConstants.errorMap[500]) {
                                if (errorType == ErrorType.Event) {
                                    dispatch(EventAction.SMSCountdownTimerFinish)
                                    dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                    dispatch(
                                        EventAction.SetEventFormError(
                                            EventFormError(
                                                "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                                "Код ошибки: " + error.traceId
                                            )
                                        )
                                    )
                                } else {
                                    // Because errorType is set to Network above, a 500-class error
                                    // always ends here with InternalServerError.
                                    dispatch(ErrorAction.InternalServerError(error))
                                }
                                // Clearing the error marks it as already shown, so the fallback
                                // below only logs it and does not map it to a second action.
                                response.errorResponse = null
                            } else if (errorText == NetworkConstants.errorMap[503]) {
                                dispatch(ErrorAction.ServiceUnavailable(error))
                                response.errorResponse = null
                            } else if (errorText == NetworkConstants.errorMap[401]) {
                                dispatch(ErrorAction.Unauthorized(error))
                                response.errorResponse = null
                            }
                        }
                    }

                    // Content alone decides success; when content is null the error path runs
                    // whether or not an error is still set.
                    if (response.content != null) {
                        val data = response.content ?: SuccessResponse()
                        // The status, the entered phone and SNILS, and the SMS timer are set
                        // before navigation, and checkSMSValid later reads that phone from state.
                        dispatch(AuthAction.UpdateAuthStatus(AuthStatus.DELETE_ACCOUNT))
                        val tempValues = AuthValues(
                            phone = phone,
                            snils = snils
                        )
                        dispatch(AuthAction.UpdateAuthValues(tempValues))
                        dispatch(AuthAction.SetSMSCountdownTimer)
                        // On a resend the flow only refreshes values and restarts the timer;
                        // VERIFY_PHONE is pushed only on the first request, so a retry adds no
                        // second copy of the screen.
                        if (!isRetrySMSCode) dispatch(NavigationAction.PushScreen(AuthScreen.VERIFY_PHONE))
                    } else {
                        // The message uses the error as received, before the block above cleared
                        // it; null parts become the text null.
                        val logMessage = "HTTP Error: " + receivedError?.message +
                                " | " + receivedError?.code +
                                " Code: " + receivedError?.errorCode
                        // Console logging through Napier happens only outside RELEASE builds,
                        // while the crash reporter gets the event in every build whenever one is
                        // set.
                        if (Platform.configuration != PlatformConfiguration.RELEASE) {
                            Napier.e(logMessage, tag = "HTTP ERROR")
                        }
                        Providers.crashReporter?.logEvent("HTTP Error", logMessage)
                        response.errorResponse?.let {
                            // Only errors the general block left in place reach the auth-specific
                            // mapping, for example a code whose mapped text matches none of 500,
                            // 503 or 401.
                            dispatch(AuthErrorHandler.mapBackendErrorToUIAction(it))
                        }
                    }
                }
            } else {
                // Reached only when Validator rejects the SNILS; no request is sent in that case.
                dispatch(AuthAction.AttentionMessage("Ошибка при проверке СНИЛС. Обратитесь \n" +
                        "в отдел кадров или администратору КЭДО \n" +
                        "в вашей компании\u00a0"))
            }
        }
    }

    /** Верификация SMS кода, если есть ошибка, то выдает ошибку, в случае успеха сохраняет код в значениях*/
    fun checkSMSValid(smsCode: String): (dispatch: (Any) -> Unit, state: AuthState) -> Unit {
        return { dispatch, state ->
            networkScope.launch {

                // The phone comes from the auth values stored by deleteAccountInit; if no values
                // are set, an empty string is sent.
                val response = deleteAccountService.deleteAccountValidateSMS(
                    smsCode = smsCode,
                    phone = (state.values?.phone ?: "")
                )
                val receivedError = response.errorResponse

                // Общая обработка ошибок сети и сервера
                val errorType: ErrorType = ErrorType.Network
                // Same general handling as in deleteAccountInit: errors dispatched here are
                // cleared, so the fallback below only logs them.
                if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                    dispatch(ErrorAction.OnPremiseConnectionError)
                    response.errorResponse = null
                } else {
                    val error = response.errorResponse
                    if (error != null) {
                        val errorText = NetworkConstants.errorMap[error.code]
                        if (errorText == NetworkConstants.errorMap[500]) {
                            if (errorType == ErrorType.Event) {
                                dispatch(EventAction.SMSCountdownTimerFinish)
                                dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                dispatch(
                                    EventAction.SetEventFormError(
                                        EventFormError(
                                            "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                            "Код ошибки: " + error.traceId
                                        )
                                    )
                                )
                            } else {
                                dispatch(ErrorAction.InternalServerError(error))
                            }
                            response.errorResponse = null
                        } else if (errorText == NetworkConstants.errorMap[503]) {
                            dispatch(ErrorAction.ServiceUnavailable(error))
                            response.errorResponse = null
                        } else if (errorText == NetworkConstants.errorMap[401]) {
                            dispatch(ErrorAction.Unauthorized(error))
                            response.errorResponse = null
                        }
                    }
                }

                if (response.content != null) {
                    val data = response.content ?: SuccessResponse()
                    // Phone and SNILS are copied from the current state into the new values
                    // together with the code, so the values carry all three.
                    val tempValues = AuthValues(
                        phone = state.values?.phone,
                        snils = state.values?.snils,
                        code = smsCode
                    )
                    dispatch(AuthAction.UpdateAuthValues(values = tempValues))
                    dispatch(AuthAction.ShowDeleteAccountProcess)
                } else {
                    val logMessage = "HTTP Error: " + receivedError?.message +
                            " | " + receivedError?.code +
                            " Code: " + receivedError?.errorCode
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(logMessage, tag = "HTTP ERROR")
                    }
                    Providers.crashReporter?.logEvent("HTTP Error", logMessage)
                    // Only errors not already cleared above are passed to AuthErrorHandler for an
                    // auth-specific action.
                    response.errorResponse?.let {
                        dispatch(AuthErrorHandler.mapBackendErrorToUIAction(it))
                    }
                }
                dispatch(AuthAction.SetSMSLoadingState(false))
            }
        }
    }

    /** Подтверждает удаление аккаунта и возвращает на экран входа */
    fun deleteAccountAction(): (dispatch: (Any) -> Unit, state: AuthState) -> Unit {
        // The loading flag is set synchronously before the request starts, so the button shows
        // loading while the coroutine waits for the response.
        return { dispatch, state ->
            dispatch(AuthAction.SetDeleteButtonLoading(true))
            networkScope.launch {
                // Only the phone held in state is sent here, not the SMS code; an empty string is
                // sent when no values are stored.
                val response = deleteAccountService.deleteAccountAccept(
                    state.values?.phone ?: ""
                )
                val receivedError = response.errorResponse

                // Общая обработка ошибок сети и сервера
                val errorType: ErrorType = ErrorType.Network
                // Same general error handling as the other two thunks, with handled errors cleared
                // so the fallback only logs them.
                if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                    dispatch(ErrorAction.OnPremiseConnectionError)
                    response.errorResponse = null
                } else {
                    val error = response.errorResponse
                    if (error != null) {
                        val errorText = NetworkConstants.errorMap[error.code]
                        if (errorText == NetworkConstants.errorMap[500]) {
                            if (errorType == ErrorType.Event) {
                                dispatch(EventAction.SMSCountdownTimerFinish)
                                dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                dispatch(
                                    EventAction.SetEventFormError(
                                        EventFormError(
                                            "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                            "Код ошибки: " + error.traceId
                                        )
                                    )
                                )
                            } else {
                                dispatch(ErrorAction.InternalServerError(error))
                            }
                            response.errorResponse = null
                        } else if (errorText == NetworkConstants.errorMap[503]) {
                            dispatch(ErrorAction.ServiceUnavailable(error))
                            response.errorResponse = null
                        } else if (errorText == NetworkConstants.errorMap[401]) {
                            dispatch(ErrorAction.Unauthorized(error))
                            response.errorResponse = null
                        }
                    }
                }

                if (response.content != null) {
                    val data = response.content ?: SuccessResponse()
                    // SetStack replaces the whole navigation stack with the login screen, so back
                    // navigation cannot return to the deletion screens.
                    dispatch(NavigationAction.SetStack(listOf(AuthScreen.LOGIN_INIT)))
                    dispatch(AuthAction.ShowDeleteAccountSuccess(true))
                } else {
                    val logMessage = "HTTP Error: " + receivedError?.message +
                            " | " + receivedError?.code +
                            " Code: " + receivedError?.errorCode
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(logMessage, tag = "HTTP ERROR")
                    }
                    Providers.crashReporter?.logEvent("HTTP Error", logMessage)
                    // Errors left in place after the general handling are mapped to an
                    // auth-specific UI action here.
                    response.errorResponse?.let {
                        dispatch(AuthErrorHandler.mapBackendErrorToUIAction(it))
                    }
                }
                // Runs after both the success and the error branch, so the loading flag set at the
                // start is cleared whatever the response.
                dispatch(AuthAction.SetDeleteButtonLoading(false))
            }
        }
    }


}
