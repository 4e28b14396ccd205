/*
 * Builds redux-style thunks for the authorization flow. Each public method returns a function of a
 * dispatch callback and the current AuthState. That function checks its input, starts a coroutine
 * on networkScope, calls one of the injected auth, invite or OAuth services, and turns the
 * response into dispatched actions. Most calls follow one path: connection errors and the 500, 503
 * and 401 errors are dispatched as ErrorAction values and then erased from the response, non-null
 * content counts as success, and any remaining error is logged and mapped through
 * AuthErrorHandler. The coroutines are fire-and-forget, so callers learn the outcome only from
 * dispatched actions.
 */
package ru.vk.doc.redux.authorization.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.AuthResponse
import ru.vk.doc.data.auth.AuthType
import ru.vk.doc.data.auth.Credentials
import ru.vk.doc.data.auth.InviteType
import ru.vk.doc.data.auth.InviteVerifyRequest
import ru.vk.doc.data.auth.InviteVerifyResponse
import ru.vk.doc.data.auth.InviteVerifyResponseStatus
import ru.vk.doc.data.auth.LoginInitRequest
import ru.vk.doc.data.auth.LoginRequest
import ru.vk.doc.data.auth.OAuth2VerifyResponse
import ru.vk.doc.data.auth.OAuthURL
import ru.vk.doc.data.auth.Oauth2Source
import ru.vk.doc.data.auth.PhoneVerification
import ru.vk.doc.data.auth.SendInviteRequest
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.auth.VerifyOauth2Code
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.network.AppEnvsConfigurator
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
import ru.vk.doc.services.InviteServiceInterface
import ru.vk.doc.services.OAuthServiceInterface
import ru.vk.doc.utils.Validator
import ru.vk.doc.utils.providers.Providers

/**
 * Holds the three services and the scope that every thunk launches on. The default scope uses a
 * SupervisorJob, so a failure in one launched request does not cancel other requests started from
 * the same instance. Passing a scope lets callers choose the dispatcher and control cancellation.
 */
class AuthNetworkThunk(
    private val networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val authService: AuthServiceInterface,
    private val inviteService: InviteServiceInterface,
    private val oAuthService: OAuthServiceInterface
) {
    /**
     * Returns a thunk that asks the server to send an SMS code for the phone and password. On
     * success it stores both values in AuthValues, marks the status COMPLETE and starts the SMS
     * countdown. With isRetrySMSCode true the current screen stays in place, so a repeated request
     * does not push VERIFY_PHONE a second time.
     */
    fun loginInit(password: String, phone: String, isRetrySMSCode: Boolean = false): ((Any) -> Unit, AuthState) -> Unit = { dispatch,state->
        networkScope.launch {
            // The auth instance chosen earlier in state is sent with the request, so the selection
            // has to exist in state before this thunk runs.
            val asiInstanceId = state.selectedAuthInstanceId

            val response = authService.loginInit(LoginInitRequest(password,phone, asiInstanceId))
            val receivedError = response.errorResponse
            // type is fixed to Network here, so the 500 branch below takes its else arm and
            // dispatches InternalServerError.
            val type = ErrorType.Network

            // An unreachable internal host gets its own action. The error is then cleared, so the
            // generic handler at the end logs the failure but does not dispatch a second action.
            if(response.errorResponse?.type == ErrorType.InternalHostNoConnect){
                dispatch(ErrorAction.OnPremiseConnectionError)
                response.errorResponse = null
            }
            else{
                // Only three codes get special handling. Matching uses the name that errorMap
                // gives each code, not the raw code, so any code whose name equals the name for
                // 500, 503 or 401 takes that branch. Codes with other names fall through untouched
                // to the generic handler.
                response.errorResponse?.let { err ->

                    // Название ошибки по её коду
                    val errorItem = NetworkConstants.errorMap[err.code]

                    // Проверяем результат для некоторых пунктов, возможны доп действия
                    when (errorItem) {
                        NetworkConstants.errorMap[500] -> {
                            when(type) {
                                ErrorType.Event -> {
                                    dispatch(EventAction.SMSCountdownTimerFinish)

                                    // Скрыть шаблон, если не удалось загрузить
                                    dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                    dispatch(EventAction.SetEventFormError(EventFormError("Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки","Код ошибки: ${err.traceId}")))
                                }
                                else -> dispatch(ErrorAction.InternalServerError(err))
                            }
                            // Clearing errorResponse after a dedicated action stops
                            // mapBackendErrorToUIAction from dispatching a second action for the
                            // same failure; the log message below uses the error as received. For
                            // example, a 503 produces one ServiceUnavailable dispatch and no
                            // mapped action.
                            response.errorResponse = null
                        }
                        NetworkConstants.errorMap[503] -> {
                            dispatch(ErrorAction.ServiceUnavailable(err))
                            response.errorResponse = null
                        }
                        NetworkConstants.errorMap[401] -> {
                            dispatch(ErrorAction.Unauthorized(err))
                            response.errorResponse = null
                        }
                    }
                }
            }

            // Обработка успешного ответа
            if (response.content!=null) {
                response.content ?: SuccessResponse()

                // Phone and password are kept in state because loginUser builds its Credentials
                // from state.values, not from its own arguments.
                dispatch(AuthAction.UpdateAuthValues(AuthValues(phone, password)))
                dispatch(AuthAction.UpdateAuthStatus(AuthStatus.COMPLETE))

                // The countdown starts on every success, retries included.
                dispatch(AuthAction.SetSMSCountdownTimer)

                if(!isRetrySMSCode) {
                    dispatch(NavigationAction.PushScreen(AuthScreen.VERIFY_PHONE))
                }
            } else {
                // Обработка ошибки
                val errMessage = "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"

                // Napier logging is skipped in the RELEASE configuration. The crash reporter call
                // below runs in every configuration.
                Platform.configuration.takeIf { it != PlatformConfiguration.RELEASE }?.let {
                    Napier.e(errMessage, tag = "HTTP ERROR")
                }

                // crashReporter is nullable; when no reporter is set, the event is dropped.
                Providers.crashReporter?.logEvent("HTTP Error", errMessage)

                // Отправляем действие для обработки ошибки
                response.errorResponse?.let { error ->
                    val action = AuthErrorHandler.mapBackendErrorToUIAction(error)
                    // Only errors that the branches above did not consume reach this point.
                    dispatch(action)
                }
            }
        }
    }

    /**
     * Returns a thunk that requests a phone-change invite for a SNILS and password. The SNILS is
     * validated locally first; if the check fails, the thunk dispatches an attention message and
     * makes no network call.
     */
    fun phoneChange(snils:String,password:String): ((Any) -> Unit, AuthState) -> Unit{
        return { dispatch,state->
            if (!Validator.validateSnils(snils)) {
                dispatch(AuthAction.AttentionMessage("Ошибка при проверке СНИЛС. Обратитесь \nв отдел кадров или администратору КЭДО \nв вашей компании\u00a0"))
            }
            else{
                // InviteType.PHONE_CHANGE sets the kind of invite sent through authService.invite.
                val credentials = SendInviteRequest(snils,password, InviteType.PHONE_CHANGE)

                networkScope.launch {
                    val response = authService.invite(credentials)
                    val receivedError = response.errorResponse
                    // The fixed type and the error classification are the same as in loginInit, so
                    // a 500 again dispatches InternalServerError.
                    val type = ErrorType.Network

                    if(response.errorResponse?.type == ErrorType.InternalHostNoConnect){
                        dispatch(ErrorAction.OnPremiseConnectionError)
                        response.errorResponse = null
                    }
                    else{
                        response.errorResponse?.let { err ->

                            // Название ошибки по её коду
                            val errorItem = NetworkConstants.errorMap[err.code]

                            // Проверяем результат для некоторых пунктов, возможны доп действия
                            when (errorItem) {
                                NetworkConstants.errorMap[500] -> {
                                    when(type) {
                                        ErrorType.Event -> {
                                            dispatch(EventAction.SMSCountdownTimerFinish)

                                            // Скрыть шаблон, если не удалось загрузить
                                            dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                            dispatch(EventAction.SetEventFormError(EventFormError("Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки","Код ошибки: ${err.traceId}")))
                                        }
                                        else -> dispatch(ErrorAction.InternalServerError(err))
                                    }
                                    response.errorResponse = null
                                }
                                NetworkConstants.errorMap[503] -> {
                                    dispatch(ErrorAction.ServiceUnavailable(err))
                                    response.errorResponse = null
                                }
                                NetworkConstants.errorMap[401] -> {
                                    dispatch(ErrorAction.Unauthorized(err))
                                    response.errorResponse = null
                                }
                            }
                        }
                    }

                    // Обработка успешного ответа
                    if (response.content!=null) {
                        response.content ?: SuccessResponse()
                        // The success payload is not read; the only step that follows is
                        // navigation to the success screen.
                        dispatch(NavigationAction.PushScreen(AuthScreen.PHONE_CHANGE_SUCCESS))
                    } else {
                        // Обработка ошибки
                        val errMessage = "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"

                        Platform.configuration.takeIf { it != PlatformConfiguration.RELEASE }?.let {
                            Napier.e(errMessage, tag = "HTTP ERROR")
                        }

                        Providers.crashReporter?.logEvent("HTTP Error", errMessage)

                        // Отправляем действие для обработки ошибки
                        response.errorResponse?.let { error ->
                            val action = AuthErrorHandler.mapBackendErrorToUIAction(error)
                            dispatch(action)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a thunk that completes login with the SMS code. It depends on loginInit having
     * stored phone and password in state.values. If either is null or empty, it shows a toast and
     * sends nothing. Otherwise it raises the SMS loading flag synchronously, before the coroutine
     * starts.
     */
    fun loginUser(smsCode:String): ((Any) -> Unit, AuthState) -> Unit {
        return { dispatch,state->
            val password = state.values?.password
            val phone = state.values?.phone

            // Без пароля и телефона вход невозможен
            if (password.isNullOrEmpty() || phone.isNullOrEmpty()) {
                dispatch(ErrorAction.ToastError(message = "Неожиданная ошибка."))
            } else {
                dispatch(AuthAction.SetSMSLoadingState(true))
                networkScope.launch {
                    // Inside the coroutine the values are read again from the same captured state,
                    // so they match the check above; orEmpty only satisfies the non-null parameter
                    // types.
                    val password = state.values?.password.orEmpty()
                    val phone = state.values?.phone.orEmpty()
                    val credentials = Credentials(
                        password = password,
                        phone_verification = PhoneVerification(
                            code = smsCode,
                            phone = phone)
                    )
                    // The stored invite code, if any, is sent along with the login and cleared
                    // after success.
                    val inviteCode = inviteService.inviteCode
                    val selectedAuthInstanceId = state.selectedAuthInstanceId
                    val request = LoginRequest(credentials = credentials, invite_code = inviteCode, authInstanceId = selectedAuthInstanceId)

                    val response = authService.login(loginRequest = request)
                    val receivedError = response.errorResponse
                    val type = ErrorType.Network

                    if(response.errorResponse?.type == ErrorType.InternalHostNoConnect){
                        dispatch(ErrorAction.OnPremiseConnectionError)
                        response.errorResponse = null
                    }
                    else{
                        response.errorResponse?.let { err ->

                            // Название ошибки по её коду
                            val errorItem = NetworkConstants.errorMap[err.code]

                            // Проверяем результат для некоторых пунктов, возможны доп действия
                            when (errorItem) {
                                NetworkConstants.errorMap[500] -> {
                                    when(type) {
                                        ErrorType.Event -> {
                                            dispatch(EventAction.SMSCountdownTimerFinish)

                                            // Скрыть шаблон, если не удалось загрузить
                                            dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                            dispatch(EventAction.SetEventFormError(EventFormError("Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки","Код ошибки: ${err.traceId}")))
                                        }
                                        else -> dispatch(ErrorAction.InternalServerError(err))
                                    }
                                    response.errorResponse = null
                                }
                                NetworkConstants.errorMap[503] -> {
                                    dispatch(ErrorAction.ServiceUnavailable(err))
                                    response.errorResponse = null
                                }
                                NetworkConstants.errorMap[401] -> {
                                    dispatch(ErrorAction.Unauthorized(err))
                                    response.errorResponse = null
                                }
                            }
                        }
                    }

                    // Обработка успешного ответа
                    if (response.content!=null) {
                        // The content is cast to AuthResponse to reach the access token.
                        val authResponse = (response.content ?: SuccessResponse()) as AuthResponse
                        // The token is stored before navigation, so the session is already saved
                        // when PINCODE_CREATE opens. The invite code is then cleared so a later
                        // login does not send it again.
                        authService.storeToken(authResponse.access_token)
                        inviteService.inviteCode = null
                        // Ends the SMS countdown now that the code has been accepted.
                        dispatch(AuthAction.SMSCountdownTimerFinish)
                        dispatch(NavigationAction.PushScreen(AuthScreen.PINCODE_CREATE))
                    } else {
                        // Обработка ошибки
                        val errMessage = "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"

                        Platform.configuration.takeIf { it != PlatformConfiguration.RELEASE }?.let {
                            Napier.e(errMessage, tag = "HTTP ERROR")
                        }

                        Providers.crashReporter?.logEvent("HTTP Error", errMessage)

                        // Отправляем действие для обработки ошибки
                        response.errorResponse?.let { error ->
                            val action = AuthErrorHandler.mapBackendErrorToUIAction(error)
                            dispatch(action)
                        }
                    }

                    // Runs after both the success and the error branch, so the loading flag raised
                    // before launch is lowered whenever the request returns normally.
                    dispatch(AuthAction.SetSMSLoadingState(false))
                }
            }
        }
    }

    /**
     * Returns a thunk that checks a SNILS against the stored invite and picks the next screen from
     * the returned status. An invalid SNILS is reported locally and no request is made.
     */
    fun verifyInviteAction(snils: String): ((Any) -> Unit, AuthState) -> Unit {
        return { dispatch, state ->
            if (!Validator.validateSnils(snils)) {
                dispatch(AuthAction.AttentionMessage("Ошибка при проверке СНИЛС. Обратитесь \nв отдел кадров или администратору КЭДО \nв вашей компании\u00a0"))
            }
            else{
                networkScope.launch {
                    // ИД Приглашения
                    val inviteIded = inviteService.inviteCode

                    // The invite code is read from inviteService at call time; a null code is sent
                    // as an empty string.
                    val response = authService.inviteVerify(InviteVerifyRequest(inviteIded.orEmpty(), snils))
                    val receivedError = response.errorResponse
                    val type = ErrorType.Network

                    if(response.errorResponse?.type == ErrorType.InternalHostNoConnect){
                        dispatch(ErrorAction.OnPremiseConnectionError)
                        response.errorResponse = null
                    }
                    else{
                        response.errorResponse?.let { err ->

                            // Название ошибки по её коду
                            val errorItem = NetworkConstants.errorMap[err.code]

                            // Проверяем результат для некоторых пунктов, возможны доп действия
                            when (errorItem) {
                                NetworkConstants.errorMap[500] -> {
                                    when(type) {
                                        ErrorType.Event -> {
                                            dispatch(EventAction.SMSCountdownTimerFinish)

                                            // Скрыть шаблон, если не удалось загрузить
                                            dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                            dispatch(EventAction.SetEventFormError(EventFormError("Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки","Код ошибки: ${err.traceId}")))
                                        }
                                        else -> dispatch(ErrorAction.InternalServerError(err))
                                    }
                                    response.errorResponse = null
                                }
                                NetworkConstants.errorMap[503] -> {
                                    dispatch(ErrorAction.ServiceUnavailable(err))
                                    response.errorResponse = null
                                }
                                NetworkConstants.errorMap[401] -> {
                                    dispatch(ErrorAction.Unauthorized(err))
                                    response.errorResponse = null
                                }
                            }
                        }
                    }

                    if (response.content != null) {
                        val inviteVerify = (response.content ?: SuccessResponse()) as InviteVerifyResponse

                        // Dispatched before navigation, so the next screen finds the verified
                        // SNILS in state.
                        dispatch(AuthAction.UpdateAuthValues(AuthValues(snils = snils)))

                        // Определение экрана навигации
                        val navigationAction = when (inviteVerify.status) {
                            // Login and Active both mean an existing account: the status becomes
                            // ALREADY_REGISTERED and the target is LOGIN_INIT. Each arm dispatches
                            // its own side effects and yields the navigation action that is
                            // dispatched after the when.
                            InviteVerifyResponseStatus.Login,
                            InviteVerifyResponseStatus.Active -> {
                                // Пользователь уже зарегистрирован
                                dispatch(AuthAction.UpdateAuthStatus(AuthStatus.ALREADY_REGISTERED))
                                NavigationAction.PushScreen(AuthScreen.LOGIN_INIT)
                            }
                            // Registration goes through handleInviteVerification, which may skip
                            // phone entry.
                            InviteVerifyResponseStatus.Registration -> {
                                // Пользователь до сих пор не зарегистрирован
                                handleInviteVerification(inviteVerify)
                            }
                            // PhoneChange uses REGISTER_INIT as well, with the status set to
                            // CHANGE_PHONE first.
                            InviteVerifyResponseStatus.PhoneChange -> {
                                // Пользователь запросил смену телефона
                                dispatch(AuthAction.UpdateAuthStatus(AuthStatus.CHANGE_PHONE))
                                NavigationAction.PushScreen(AuthScreen.REGISTER_INIT)
                            }
                        }

                        dispatch(navigationAction)
                    }
                    else{
                        // Обработка ошибки
                        val errMessage = "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"

                        Platform.configuration.takeIf { it != PlatformConfiguration.RELEASE }?.let {
                            Napier.e(errMessage, tag = "HTTP ERROR")
                        }

                        Providers.crashReporter?.logEvent("HTTP Error", errMessage)

                        // Отправляем действие для обработки ошибки
                        response.errorResponse?.let { error ->
                            val action = AuthErrorHandler.mapBackendErrorToUIAction(error)
                            // For a blocked-user error the invite code in state is cleared before
                            // the blocked action itself is dispatched; other mapped actions leave
                            // the invite code alone.
                            if(action is AuthAction.ShowBlockedError){
                                dispatch(AuthAction.SetInviteCode(null))
                            }
                            dispatch(action)
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses the screen for a user who still has to register. When isSkipPhoneVerification is
     * set, the flow goes straight to PASSWORD and passes the phone from the verify response as the
     * screen argument. Otherwise it starts at REGISTER_INIT.
     */
    private fun handleInviteVerification(response: InviteVerifyResponse): NavigationAction {
        return when {
            AppEnvsConfigurator.isSkipPhoneVerification() -> {
                NavigationAction.PushScreen(
                    newScreen = AuthScreen.PASSWORD,
                    data = response.phone // Телефон от /invite/verify
                )
            }
            else -> NavigationAction.PushScreen(AuthScreen.REGISTER_INIT)
        }
    }

    /**
     * Returns a thunk that logs out on the server and clears local data through
     * authService.clearData only on success. It skips the connection and 500/503/401 handling used
     * elsewhere, so every error goes straight to AuthErrorHandler and local data is kept.
     */
    fun logout(): ((Any) -> Unit, AuthState) -> Unit {
        return { dispatch, state ->
            networkScope.launch {
                val response = authService.logout()

                // Обработка успешного ответа
                if (response.content!=null) {
                    response.content ?: SuccessResponse()
                    authService.clearData()
                } else {
                    // Обработка ошибки
                    val errMessage = "HTTP Error: ${response.errorResponse?.message} | ${response.errorResponse?.code} Code: ${response.errorResponse?.errorCode}"

                    Platform.configuration.takeIf { it != PlatformConfiguration.RELEASE }?.let {
                        Napier.e(errMessage, tag = "HTTP ERROR")
                    }

                    Providers.crashReporter?.logEvent("HTTP Error", errMessage)

                    // Отправляем действие для обработки ошибки
                    response.errorResponse?.let { error ->
                        val action = AuthErrorHandler.mapBackendErrorToUIAction(error)
                        dispatch(action)
                    }
                }
            }
        }
    }

    /**
     * Returns a thunk that fetches the OAuth form URL for an external source. The URL is cleared
     * and the loader shown first, so no earlier URL stays in state while the request runs. On
     * success the status becomes OAUTH and the new redirectUrl is set. On error the mapped action
     * is dispatched and the loader hides after 500 ms.
     */
    fun oAuthFormInit(source:Oauth2Source,authInstanceId: String,phoneChange: Boolean = false): ((Any) -> Unit, AuthState) -> Unit {
        return {  dispatch, _  ->

            dispatch(AuthAction.SetOAuthUrl(""))
            dispatch(AuthAction.SetOAuthLoader(true))

            networkScope.launch {
                // phoneChange is passed through to the service, so one call serves both sign-in
                // and phone change through OAuth.
                val response = oAuthService.authFormInit(phoneChange,source,authInstanceId)

                // Обработка успешного ответа
                if (response.content!=null) {
                    // The content is cast to OAuthURL to read redirectUrl.
                    val url = (response.content ?: SuccessResponse()) as OAuthURL
                    dispatch(AuthAction.UpdateAuthStatus(AuthStatus.OAUTH))
                    dispatch(AuthAction.SetOAuthUrl(url.redirectUrl))
                } else {
                    // Обработка ошибки
                    val errMessage = "HTTP Error: ${response.errorResponse?.message} | ${response.errorResponse?.code} Code: ${response.errorResponse?.errorCode}"

                    Platform.configuration.takeIf { it != PlatformConfiguration.RELEASE }?.let {
                        Napier.e(errMessage, tag = "HTTP ERROR")
                    }

                    Providers.crashReporter?.logEvent("HTTP Error", errMessage)

                    // Отправляем действие для обработки ошибки
                    response.errorResponse?.let { error ->
                        val action = AuthErrorHandler.mapBackendErrorToUIAction(error)
                        dispatch(action)
                        // Пауза перед скрытием загрузчика
                        delay(500)
                        // The loader is hidden only after the half-second pause, and only when an
                        // errorResponse was present to map.
                        dispatch(AuthAction.SetOAuthLoader(false))
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as the Oauth2Source overload, but passes an AuthType to the service.
     * Both overloads reset the URL and loader in the same order.
     */
    fun oAuthFormInit(authType:AuthType,authInstanceId: String,phoneChange: Boolean = false): ((Any) -> Unit, AuthState) -> Unit {
        return {  dispatch, _  ->

            dispatch(AuthAction.SetOAuthUrl(""))
            dispatch(AuthAction.SetOAuthLoader(true))

            networkScope.launch {
                val response = oAuthService.authFormInit(phoneChange,authType,authInstanceId)

                // Обработка успешного ответа
                if (response.content!=null) {
                    val url = (response.content ?: SuccessResponse()) as OAuthURL
                    dispatch(AuthAction.UpdateAuthStatus(AuthStatus.OAUTH))
                    dispatch(AuthAction.SetOAuthUrl(url.redirectUrl))
                } else {
                    // Обработка ошибки
                    val errMessage = "HTTP Error: ${response.errorResponse?.message} | ${response.errorResponse?.code} Code: ${response.errorResponse?.errorCode}"

                    Platform.configuration.takeIf { it != PlatformConfiguration.RELEASE }?.let {
                        Napier.e(errMessage, tag = "HTTP ERROR")
                    }

                    Providers.crashReporter?.logEvent("HTTP Error", errMessage)

                    // Отправляем действие для обработки ошибки
                    response.errorResponse?.let { error ->
                        val action = AuthErrorHandler.mapBackendErrorToUIAction(error)
                        dispatch(action)
                        // Пауза перед скрытием загрузчика
                        delay(500)
                        dispatch(AuthAction.SetOAuthLoader(false))
                    }
                }
            }
        }
    }


    /**
     * Returns a thunk that verifies an OAuth2 code. The URL is cleared and the code saved in state
     * before the request. The user status in the reply decides the next screen, and on success the
     * loader hides one second after navigation.
     */
    fun verifyOAuth2Code(code:String): ((Any) -> Unit, AuthState) -> Unit {
        return {  dispatch, state  ->

            dispatch(AuthAction.SetOAuthUrl(""))
            dispatch(AuthAction.SetOAuthCode(code))

            networkScope.launch {
                val request = VerifyOauth2Code(authCode = code)
                val response = oAuthService.verifyOAuth2Code(request)

                when{
                    // Обработка успешного ответа
                    response.content!=null -> {
                        // The content is cast to OAuth2VerifyResponse; its status uses the same
                        // enum as invite verification.
                        val oAuth2VerifyResponse = (response.content ?: SuccessResponse()) as OAuth2VerifyResponse
                        // Выбор экрана по статусу пользователя
                        when(oAuth2VerifyResponse.status){
                            InviteVerifyResponseStatus.Registration -> dispatch(NavigationAction.PushScreen(AuthScreen.REGISTER_OAUTH2_INIT))
                            // PhoneChange sets the navigation stack to a single OAUTH_ENTER entry
                            // instead of pushing a screen.
                            InviteVerifyResponseStatus.PhoneChange -> dispatch(NavigationAction.SetStack(listOf(AuthScreen.OAUTH_ENTER)))
                            else -> {
                                // Сохраняем токен, если он есть, и переходим к созданию пинкода
                                oAuth2VerifyResponse.accessToken?.let { authService.storeToken(it) }
                                // Any other status counts as a finished login: the token is stored
                                // only when the reply has one, and PINCODE_CREATE is pushed either
                                // way.
                                dispatch(NavigationAction.PushScreen(AuthScreen.PINCODE_CREATE))
                            }
                        }
                        // Пауза перед скрытием загрузчика
                        delay(1000)
                        dispatch(AuthAction.SetOAuthLoader(false))
                    }
                    else -> {
                        // Обработка ошибки
                        val errMessage = "HTTP Error: ${response.errorResponse?.message} | ${response.errorResponse?.code} Code: ${response.errorResponse?.errorCode}"

                        Platform.configuration.takeIf { it != PlatformConfiguration.RELEASE }?.let {
                            Napier.e(errMessage, tag = "HTTP ERROR")
                        }

                        Providers.crashReporter?.logEvent("HTTP Error", errMessage)

                        // Отправляем действие для обработки ошибки
                        response.errorResponse?.let { error ->
                            val action = AuthErrorHandler.mapBackendErrorToUIAction(error)
                            // Errors here skip the connection and 500/503/401 pre-handling and go
                            // straight to AuthErrorHandler.
                            dispatch(action)
                        }
                        dispatch(AuthAction.SetOAuthLoader(false))
                    }
                }
            }
        }
    }
}
