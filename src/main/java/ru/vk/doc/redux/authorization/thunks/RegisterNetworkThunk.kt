/*
 * Drives phone-based and OAuth2 registration for the authorization flow by turning each step into
 * a thunk that, when given a dispatcher and the current AuthState, launches a network call and
 * dispatches the resulting state updates, navigation and errors. Each thunk sends a request
 * through the services and passes the response to handleError. It then branches on whether content
 * came back: success updates AuthValues and pushes the next AuthScreen, and failure logs the error
 * and maps it to a UI action. The SNILS flow runs registerInit, then checkSMSValid, then register;
 * the OAuth2 flow runs registerOAuth2Init, then registerOAuth2Finish.
 */
package ru.vk.doc.redux.authorization.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.AuthResponse
import ru.vk.doc.data.auth.Credentials
import ru.vk.doc.data.auth.PhoneVerification
import ru.vk.doc.data.auth.RegisterInitRequest
import ru.vk.doc.data.auth.RegisterOAuth2Dto
import ru.vk.doc.data.auth.RegisterOAuth2InitDto
import ru.vk.doc.data.auth.RegisterRequest
import ru.vk.doc.data.auth.RegisterSMSValidRequest
import ru.vk.doc.data.auth.RegisterUserPhoneVerifiedRequest
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.network.AppEnvsConfigurator
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.authorization.AuthAction
import ru.vk.doc.redux.authorization.AuthScreen
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthValues
import ru.vk.doc.redux.authorization.error.AuthErrorHandler
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.services.AuthServiceInterface
import ru.vk.doc.services.InviteServiceInterface
import ru.vk.doc.services.OAuthServiceInterface
import ru.vk.doc.utils.Validator
import ru.vk.doc.utils.providers.Providers

/**
 * Every thunk runs on networkScope, whose SupervisorJob keeps one failed coroutine from cancelling
 * the others launched by the same instance.
 */
class RegisterNetworkThunk(
    private val networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val authService: AuthServiceInterface,
    private val oAuthService: OAuthServiceInterface,
    private val inviteService: InviteServiceInterface,
) {
    /**
     * Returns a thunk that ignores the state argument and works only from the captured snils and
     * phone; the network call starts only once the thunk is invoked with a dispatcher.
     */
    fun registerInit(
        snils: String,
        phone: String,
        isRetrySMSCode: Boolean = false
    ): (dispatch: (Any) -> Unit, state: AuthState) -> Unit = { dispatch, _ ->
        if (!Validator.validateSnils(snils)) {
            // Validation happens synchronously before any coroutine starts, so a malformed SNILS
            // dispatches this fixed user-facing message and makes no network call.
            dispatch(AuthAction.AttentionMessage("Ошибка при проверке СНИЛС. Обратитесь \nв отдел кадров или администратору КЭДО \nв вашей компании\u00a0"))
        } else {
            // Work is fire-and-forget: the thunk returns immediately and all results reach the
            // store only through dispatch from inside the coroutine.
            networkScope.launch {
                // A null invite code is passed into the request as is, unlike register and the
                // phone-verified path, which substitute an empty string.
                val inviteCode: String? = inviteService.inviteCode
                val registerInitRequest = RegisterInitRequest(
                    inviteCode,
                    phone,
                    snils
                )

                // Its content is non-null on success; otherwise errorResponse describes the
                // failure and may be cleared by handleError before the branch below runs.
                val response: ContentResponse<SuccessResponse> =
                    authService.registerInit(
                        registerInitRequest
                    )
                val receivedError = response.errorResponse

                // report error if exists
                handleError(response, dispatch)

                // If handleError already dispatched and cleared the error, this else branch still
                // runs and logs the error as received, but dispatches no mapped UI action.
                if (response.content != null) {
                    // success
                    val responseContent: SuccessResponse = response.content ?: SuccessResponse()
                    //update auth values
                    dispatch(
                        AuthAction.UpdateAuthValues(
                            values = AuthValues(
                                phone = phone,
                                snils = snils
                            )
                        )
                    )

                    //set sms countdown timer
                    dispatch(AuthAction.SetSMSCountdownTimer)

                    // On a resend the user is already on VERIFY_PHONE, so only the stored values
                    // and the countdown timer are refreshed and no duplicate screen is pushed.
                    if (!isRetrySMSCode) {
                        // go to verify screen if it is not a sms retry
                        dispatch(NavigationAction.PushScreen(AuthScreen.VERIFY_PHONE))
                    }
                } else {
                    // error
                    val errorDescription =
                        "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
                    // Console logging through Napier is limited to non-release builds, while the
                    // crash reporter below receives the event in every configuration whenever a
                    // reporter is provided.
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(errorDescription, tag = "HTTP ERROR")
                    }
                    Providers.crashReporter?.logEvent("HTTP Error", errorDescription)

                    // Runs only when handleError left the error in place, so common errors (no
                    // connection, 500, 503, 401) never get a second, screen-specific action.
                    response.errorResponse?.let { errorResponse ->
                        dispatch(AuthErrorHandler.mapBackendErrorToUIAction(errorResponse))
                    }
                }
            }
        }
    }

    // Register API call
    fun register(): (dispatch: (Any) -> Unit, state: AuthState) -> Unit = { dispatch, state ->
        networkScope.launch {
            // The flag is read once when the coroutine starts and selects which registration
            // endpoint and request shape are used.
            val isSkipPhoneVerification = AppEnvsConfigurator.isSkipPhoneVerification()

            val response: ContentResponse<AuthResponse>
            if (!isSkipPhoneVerification) {
                // The SMS code saved by checkSMSValid is stripped of dashes, so a stored "12-34"
                // is sent as "1234"; a missing code or phone becomes an empty string rather than
                // aborting the call.
                val phoneVerification = PhoneVerification(
                    state.values?.code?.replace("-", "") ?: "",
                    state.values?.phone ?: ""
                )
                // The password comes from state.values as well, so this step depends on earlier
                // steps having written phone, code and password into AuthValues.
                val registerRequest = RegisterRequest(
                    Credentials(
                        state.values?.password ?: "",
                        phoneVerification
                    ),
                    inviteService.inviteCode ?: ""
                )
                response = authService.register(
                    registerRequest
                )
            } else {
                // This path sends SNILS and password without any SMS code, and both registration
                // branches assign the same AuthResponse-typed response used below.
                val registerUserPhoneVerifiedRequest = RegisterUserPhoneVerifiedRequest(
                    snils = state.values?.snils ?: "",
                    password = state.values?.password ?: "",
                    invite_code = inviteService.inviteCode ?: ""
                )
                response = authService.registerWithPhoneVerified(registerUserPhoneVerifiedRequest)
            }
            val receivedError = response.errorResponse

            // report error if exists
            handleError(response, dispatch)

            // On success the access token is persisted before the analytics event and navigation
            // are dispatched, so the PINCODE_CREATE screen starts with a stored token.
            if (response.content != null) {
                // success
                val responseContent: AuthResponse = (response.content ?: SuccessResponse()) as AuthResponse
                val token = responseContent.access_token
                // store the access token
                authService.storeToken(token)
                dispatch(AnalyticsAction.UserRegisterInMobileApp())

                //navigate the user to the pincode screen
                dispatch(NavigationAction.PushScreen(AuthScreen.PINCODE_CREATE))

            } else {
                // error
                val errorDescription =
                    "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
                if (Platform.configuration != PlatformConfiguration.RELEASE) {
                    Napier.e(errorDescription, tag = "HTTP ERROR")
                }
                Providers.crashReporter?.logEvent("HTTP Error", errorDescription)

                response.errorResponse?.let { errorResponse ->
                    dispatch(AuthErrorHandler.mapBackendErrorToUIAction(errorResponse))
                }
            }
        }
    }

    // Register Sms Valid API call
    fun checkSMSValid(smsCode: String): (dispatch: (Any) -> Unit, state: AuthState) -> Unit = { dispatch, state ->
        networkScope.launch {
            // The phone is taken from state, where registerInit stored it; if it is absent an
            // empty string is sent.
            val phoneVerification = PhoneVerification(
                smsCode,
                state.values?.phone ?: "",
            )
            // As in registerInit, the invite code may be null here.
            val registerRequest = RegisterSMSValidRequest(
                phoneVerification,
                inviteService.inviteCode
            )

            val response: ContentResponse<SuccessResponse> =
                authService.registerSMSValid(
                    registerRequest
                )
            val receivedError = response.errorResponse

            // report error if exists
            handleError(response, dispatch)

            // A valid code is written into AuthValues together with the phone and SNILS copied
            // from the current state, because register later reads all three from there.
            if (response.content != null) {
                // success
                val responseContent: SuccessResponse = response.content ?: SuccessResponse()
                //update auth values
                dispatch(
                    AuthAction.UpdateAuthValues(
                        values = AuthValues(
                            phone = state.values?.phone,
                            snils = state.values?.snils,
                            code = smsCode
                        )
                    )
                )

                //stop sms countdown timer
                dispatch(AuthAction.SMSCountdownTimerFinish)

                //navigate the user to the password screen
                dispatch(NavigationAction.PushScreen(AuthScreen.PASSWORD))

            } else {
                // error
                val errorDescription =
                    "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
                if (Platform.configuration != PlatformConfiguration.RELEASE) {
                    Napier.e(errorDescription, tag = "HTTP ERROR")
                }
                Providers.crashReporter?.logEvent("HTTP Error", errorDescription)

                response.errorResponse?.let { errorResponse ->
                    dispatch(AuthErrorHandler.mapBackendErrorToUIAction(errorResponse))
                }
            }
            dispatch(AuthAction.SetSMSLoadingState(false))
        }
    }

    // Register OAuth2 Init API call
    fun registerOAuth2Init(
        code: String,
        phone: String,
        isRetrySMSCode: Boolean = false
    ): (dispatch: (Any) -> Unit, state: AuthState) -> Unit = { dispatch, _ ->
        networkScope.launch {
            // Unlike registerInit, this path performs no local validation of its inputs before
            // calling the OAuth service.
            val registerOAuth2InitDto = RegisterOAuth2InitDto(
                code,
                phone
            )

            val response: ContentResponse<SuccessResponse> =
                oAuthService.registerInitOAuth2(registerOAuth2InitDto)
            val receivedError = response.errorResponse

            // report error if exists
            handleError(response, dispatch)

            // The OAuth path has no SNILS, so it is stored as an empty string alongside the phone.
            if (response.content != null) {
                // success
                val responseContent: SuccessResponse = response.content ?: SuccessResponse()

                //update auth values
                dispatch(
                    AuthAction.UpdateAuthValues(
                        values = AuthValues(
                            phone = phone,
                            snils = ""
                        )
                    )
                )

                //set sms countdown timer
                dispatch(AuthAction.SetSMSCountdownTimer)

                // The same resend rule as registerInit applies: the timer restarts but the verify
                // screen is pushed only on the first request.
                if (!isRetrySMSCode) {
                    // go to verify screen if it is not a sms retry
                    dispatch(NavigationAction.PushScreen(AuthScreen.VERIFY_PHONE))
                }

            } else {
                // error
                val errorDescription =
                    "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
                if (Platform.configuration != PlatformConfiguration.RELEASE) {
                    Napier.e(errorDescription, tag = "HTTP ERROR")
                }
                Providers.crashReporter?.logEvent("HTTP Error", errorDescription)

                response.errorResponse?.let { errorResponse ->
                    dispatch(AuthErrorHandler.mapBackendErrorToUIAction(errorResponse))
                }
            }
        }
    }

    // Register OAuth2 Finish API call
    fun registerOAuth2Finish(authCode: String, smsCode: String): (dispatch: (Any) -> Unit, state: AuthState) -> Unit =
        { dispatch, _ ->
            networkScope.launch {
                // Both codes come from the caller rather than from AuthState, so the caller must
                // keep the OAuth code from registerOAuth2Init and supply the SMS code entered by
                // the user.
                val registerOAuth2Dto = RegisterOAuth2Dto(
                    authCode,
                    smsCode
                )

                val response: ContentResponse<AuthResponse> =
                    oAuthService.registerOAuth2(registerOAuth2Dto)
                val receivedError = response.errorResponse

                // report error if exists
                handleError(response, dispatch)

                // Success is handled exactly as in register: the token is stored, registration is
                // reported to analytics and the user moves to pincode creation.
                if (response.content != null) {
                    // success
                    val responseContent: AuthResponse = (response.content ?: SuccessResponse()) as AuthResponse
                    val token = responseContent.access_token
                    // handle oauth2 token
                    authService.storeToken(token)
                    dispatch(AnalyticsAction.UserRegisterInMobileApp())
                    //navigate the user to the pincode screen
                    dispatch(NavigationAction.PushScreen(AuthScreen.PINCODE_CREATE))

                } else {
                    // error
                    val errorDescription =
                        "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(errorDescription, tag = "HTTP ERROR")
                    }
                    Providers.crashReporter?.logEvent("HTTP Error", errorDescription)

                    response.errorResponse?.let { errorResponse ->
                        dispatch(AuthErrorHandler.mapBackendErrorToUIAction(errorResponse))
                    }
                }
                dispatch(AuthAction.SetSMSLoadingState(false))
            }
        }

    // Dispatches common network errors (no connection, 500, 503, 401) and clears them from the response
    private fun handleError(
        response: ContentResponse<*>,
        dispatch: (Any) -> Unit,
        type: ErrorType = ErrorType.Network
    ) {
        // Checked before the null guard, through a safe call, so a missing errorResponse simply
        // falls through; a lost on-premise connection gets its own action and is cleared so
        // callers skip further mapping.
        if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
            dispatch(ErrorAction.OnPremiseConnectionError)
            response.errorResponse = null
            return
        }
        // With no error there is nothing to dispatch, and the response is left untouched.
        val errorResponse = response.errorResponse ?: return
        // Status codes are compared through the names errorMap gives them rather than directly, so
        // any code mapped to the same name as 500, 503 or 401 is handled the same way.
        val errorName = NetworkConstants.errorMap[errorResponse.code]
        if (errorName == NetworkConstants.errorMap[500]) {
            // With ErrorType.Event the 500 error is shown inside the event form instead: the event
            // SMS timer is stopped, the template preview is cleared, and the support message
            // carries the response traceId as the error code.
            if (type == ErrorType.Event) {
                dispatch(EventAction.SMSCountdownTimerFinish)
                dispatch(EventAction.UpdateTemplatePreviewFile(null))
                dispatch(
                    EventAction.SetEventFormError(
                        EventFormError(
                            "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                            "Код ошибки: " + errorResponse.traceId
                        )
                    )
                )
            } else {
                dispatch(ErrorAction.InternalServerError(errorResponse))
            }
            // Clearing errorResponse marks the error as handled, so the caller's later
            // errorResponse check skips AuthErrorHandler.
            response.errorResponse = null
        } else if (errorName == NetworkConstants.errorMap[503]) {
            // 503 and 401 are dispatched as generic actions whatever the type argument is, and are
            // cleared just as 500 is; any other code is left on the response for the caller to
            // map.
            dispatch(ErrorAction.ServiceUnavailable(errorResponse))
            response.errorResponse = null
        } else if (errorName == NetworkConstants.errorMap[401]) {
            dispatch(ErrorAction.Unauthorized(errorResponse))
            response.errorResponse = null
        }
    }
}
