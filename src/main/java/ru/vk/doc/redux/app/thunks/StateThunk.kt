/*
 * Builds thunks, functions that take a dispatch callback and the current AppState, which run app
 * start-up, session and authorization steps by calling services and dispatching navigation, error,
 * analytics and app actions. On launch, setScreenOnLaunch checks the remote config for version
 * compatibility. Then checkUserInfo sends the user either to the pincode screen or to
 * getAuthInstances, which stores the auth instances and opens the authorization screen through
 * processFirstAuthScreen. Other public thunks react to background and foreground changes, a new
 * auth subdomain, first launch and a full data reset. Thunks chain by dispatching other thunks,
 * and shared session state such as expireTime and isMainFlowEntered lives in the services, so what
 * one thunk sets is seen by the next.
 */
package ru.vk.doc.redux.app.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.PlatformName
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.ExpirationTimerInterface
import ru.vk.doc.data.auth.AuthInstance
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.app.AppAction
import ru.vk.doc.redux.app.AppScreen
import ru.vk.doc.redux.app.AppState
import ru.vk.doc.redux.app.ApplicationState
import ru.vk.doc.redux.app.DeeplinkAction
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.koin.MainStoreComponent
import ru.vk.doc.redux.koin.commonStores
import ru.vk.doc.redux.koin.eventStoreModule
import ru.vk.doc.redux.koin.mainStore
import ru.vk.doc.redux.koin.notAuthStore
import ru.vk.doc.services.AppCompatibilityResulType
import ru.vk.doc.services.AuthServiceInterface
import ru.vk.doc.services.ConfigVersionInterface
import ru.vk.doc.services.ConfigVersionService
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.services.PincodeServiceInterface
import ru.vk.doc.services.UserInfoInterface
import ru.vk.doc.utils.providers.Providers

/**
 * Every coroutine below runs in networkScope; because it is built on a SupervisorJob, one failing
 * launched child does not cancel the others. The property is a var, so the scope can be replaced
 * after construction.
 */
class StateThunk(
    var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val authService: AuthServiceInterface,
    private val userService: UserInfoInterface,
    private val configService: ConfigVersionInterface,
    private val preferenceManager: UserPreferenceInterface,
    private val expirationTimer: ExpirationTimerInterface,
    private val eventService: EventServiceInterface,
    private val pincodeService: PincodeServiceInterface
) {
    /**
     * The returned thunk ignores the state. Its coroutine waits for the config check and then
     * dispatches exactly one thing: the OldVersionBlock stack for INCORRECT, the on-premise
     * connection error for INTERNAL_CONNECTION_ERROR, or the checkUserInfo thunk for any other
     * result.
     */
    @Throws(Exception::class)
    fun setScreenOnLaunch(): ((Any) -> Unit, AppState) -> Unit {
        return { dispatch, _ ->
            networkScope.launch {
                val result = isAppCompatibility(dispatch = dispatch)
                when (result) {
                    AppCompatibilityResulType.INCORRECT -> dispatch(NavigationAction.SetStack(listOf(AppScreen.OldVersionBlock)))
                    AppCompatibilityResulType.INTERNAL_CONNECTION_ERROR -> dispatch(ErrorAction.OnPremiseConnectionError)
                    else -> dispatch(checkUserInfo())
                }
            }
        }
    }

    /**
     * Going to the background stores an expiration offset in authService.expireTime. On Android
     * this happens every time; on other platforms only once the main flow has been entered. Coming
     * to the foreground compares that time only when the main flow has been entered.
     */
    fun processApplicationState(appState: ApplicationState): ((Any) -> Unit, AppState) -> Unit {
        return { dispatch, _ ->
            if (appState == ApplicationState.Background &&
                (userService.isMainFlowEntered || Platform.platform == PlatformName.ANDROID)
            ) {
                authService.setExpireTime(expirationTimer.authExpireTimeOffset)
            } else if (appState == ApplicationState.Foreground && userService.isMainFlowEntered) {
                val currentTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
                // A null expireTime falls back to the current time, so currentTime > expireTime is
                // false and the pending deeplink is handled instead of showing the pin screen. For
                // example, foregrounding without any earlier background save never locks.
                val expireTime = authService.getExpireTime() ?: currentTime
                if (currentTime > expireTime) {
                    // The stored time is cleared before the pin request, so a later foreground
                    // falls back to the current time instead of comparing against the same old
                    // value again.
                    authService.clearExpireTime()
                    dispatch(AppAction.ShowPinOnLogout(false))
                } else {
                    dispatch(processPendingDeeplink())
                }
            }
        }
    }

    /**
     * Nothing happens when the subdomain equals the currently selected host. Otherwise the host is
     * saved and the referer is sent to analytics before any session handling. That order matters
     * because createNewSession and the later auth-instance lookups read the new host.
     */
    fun processDomainForAuth(subdomain: String): ((Any) -> Unit, AppState) -> Unit {
        return { dispatch, appState ->
            if (subdomain != authService.getSelectedAuthInstanceHost()) {
                authService.setSelectedAuthInstanceHost(subdomain)
                dispatch(AnalyticsAction.ChangeReferer(refererDomain = subdomain))
                if (!authService.isAuth()) {
                    dispatch(createNewSession())
                } else {
                    // On Authorization or Home the session restarts and the stack moves to
                    // Pincode. On Pincode, or when there is no current screen, the session
                    // restarts with no navigation. On any other screen the new host is stored but
                    // the session is left as it is.
                    when (appState.coordinatorState.currentScreen) {
                        AppScreen.Authorization,
                        AppScreen.Home -> dispatch(restartSessionOnActiveApp())

                        AppScreen.Pincode,
                        null -> dispatch(restartSessionOnBlockPincodeApp())

                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * The result starts as INCORRECT. With config content, it stays INCORRECT only when
     * compareVersions reports the second argument, leastCompatibleVersion, as bigger; a missing
     * compatibility block gives CORRECT. On failure, InternalHostNoConnect gives
     * INTERNAL_CONNECTION_ERROR, and any other error gives CORRECT plus a toast, so launch
     * continues. With neither content nor errorResponse, the result stays INCORRECT.
     */
    private suspend fun isAppCompatibility(dispatch: (Any) -> Unit): AppCompatibilityResulType {
        var result: AppCompatibilityResulType = AppCompatibilityResulType.INCORRECT
        val configResponse = configService.getConfig()
        if (configResponse.content != null) {
            val compatibility = configResponse.content?.compatibility
            result = if (compatibility != null && configService.compareVersions(
                    Platform.appVersion,
                    compatibility.leastCompatibleVersion
                ) == ConfigVersionService.ComparingVersionResult.V2_BIGGER.value
            ) {
                AppCompatibilityResulType.INCORRECT
            } else {
                AppCompatibilityResulType.CORRECT
            }
        } else {
            val errorMessage =
                "HTTP Error: ${configResponse.errorResponse?.message} | " +
                    "${configResponse.errorResponse?.code} Code: " +
                    "${configResponse.errorResponse?.errorCode}"
            // Console logging through Napier is skipped in release builds. The crash-reporter
            // event below is sent in every configuration whenever a reporter is provided.
            if (Platform.configuration != PlatformConfiguration.RELEASE) {
                Napier.e(message = errorMessage, tag = "HTTP ERROR")
            }
            Providers.crashReporter?.logEvent("HTTP Error", errorMessage)
            configResponse.errorResponse?.let { errorResponse ->
                if (errorResponse.type == ErrorType.InternalHostNoConnect) {
                    result = AppCompatibilityResulType.INTERNAL_CONNECTION_ERROR
                } else {
                    result = AppCompatibilityResulType.CORRECT
                    dispatch(ErrorAction.ToastError(errorResponse.message))
                }
            }
        }
        return result
    }

    /**
     * If the user is not authenticated, the thunk loads auth instances and reports a logout to
     * analytics without any network call of its own. If the user is authenticated, it fetches user
     * info in networkScope and routes on the response.
     */
    private fun checkUserInfo(): ((Any) -> Unit, AppState) -> Unit {
        return { dispatch, _ ->
            if (!authService.isAuth()) {
                dispatch(getAuthInstances())
                dispatch(AnalyticsAction.UserLogout())
            } else {
                networkScope.launch {
                    val response = userService.getUserInfo()
                    val receivedError = response.errorResponse
                    val errorType = ErrorType.Network
                    // An unreachable internal host gets its own error action. Other errors are
                    // matched through errorMap on both sides, so for example code 503 maps to the
                    // same value as errorMap[503] and takes that branch. A code missing from the
                    // map yields null and can only match an entry whose value is also null.
                    if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                        dispatch(ErrorAction.OnPremiseConnectionError)
                        // Each handled error is set to null on the response. This keeps the
                        // fallback below from dispatching getAuthInstances on top of the error
                        // action already sent.
                        response.errorResponse = null
                    } else response.errorResponse?.let { errorResponse ->
                        when (NetworkConstants.errorMap[errorResponse.code]) {
                            NetworkConstants.errorMap[500] -> {
                                if (errorType == ErrorType.Event) {
                                    dispatch(EventAction.SMSCountdownTimerFinish)
                                    dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                    dispatch(EventAction.SetEventFormError(EventFormError("Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки", "Код ошибки: ${errorResponse.traceId}")))
                                } else dispatch(ErrorAction.InternalServerError(errorResponse))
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
                            else -> {
                                // Do nothing
                            }
                        }
                    }
                    // When user info is present, a saved pincode sends the user straight to the
                    // Pincode screen; without one, the auth instances are loaded.
                    if (response.content != null) {
                        if (pincodeService.isPincodeSaved()) dispatch(NavigationAction.SetStack(listOf(AppScreen.Pincode)))
                        else dispatch(getAuthInstances())
                    } else {
                        val errorMessage =
                            "HTTP Error: ${receivedError?.message} | " +
                                "${receivedError?.code} Code: " +
                                "${receivedError?.errorCode}"
                        if (Platform.configuration != PlatformConfiguration.RELEASE) {
                            Napier.e(message = errorMessage, tag = "HTTP ERROR")
                        }
                        Providers.crashReporter?.logEvent("HTTP Error", errorMessage)
                        // Only an error that none of the branches above handled, so one still
                        // non-null here, falls back to loading auth instances. A response with
                        // neither content nor error dispatches nothing.
                        if (response.errorResponse != null) dispatch(getAuthInstances())
                    }
                }
            }
        }
    }

    /**
     * Loads the auth instances in networkScope. It uses the same error routing as checkUserInfo,
     * where handled errors are set to null on the response.
     */
    private fun getAuthInstances(): ((Any) -> Unit, AppState) -> Unit {
        return { dispatch, _ ->
            networkScope.launch {
                val response = authService.getAuthInstances()
                val receivedError = response.errorResponse
                val errorType = ErrorType.Network
                if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                    dispatch(ErrorAction.OnPremiseConnectionError)
                    response.errorResponse = null
                } else response.errorResponse?.let { errorResponse ->
                    when (NetworkConstants.errorMap[errorResponse.code]) {
                        NetworkConstants.errorMap[500] -> {
                            if (errorType == ErrorType.Event) {
                                dispatch(EventAction.SMSCountdownTimerFinish)
                                dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                dispatch(
                                    EventAction.SetEventFormError(EventFormError(
                                        "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                        "Код ошибки: ${errorResponse.traceId}"
                                    ))
                                )
                            } else dispatch(ErrorAction.InternalServerError(errorResponse))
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

                        else -> Unit
                    }
                }
                if (response.content != null) {
                    // A null or empty instance list dispatches nothing, so navigation stays
                    // wherever it was.
                    response.content?.authInstances?.let { instances ->
                        if (instances.isNotEmpty()) {
                            dispatch(
                                AppAction.SetAuthInstances(instances.map {
                                    AuthInstance(
                                        authType = it.authType,
                                        oauth2Source = it.oauth2Source,
                                        buttonText = if (!it.buttonText.isNullOrBlank()) it.buttonText else "Войти",
                                        buttonColor = if (!it.buttonColor.isNullOrBlank()) it.buttonColor else "226DFE",
                                        id = it.id
                                    )
                                })
                            )
                            // The first auth screen is chosen only after SetAuthInstances has been
                            // dispatched, so the authorization screen opens with the instances
                            // already in state.
                            dispatch(processFirstAuthScreen())
                        }
                    }
                } else {
                    val errorMessage =
                        "HTTP Error: ${receivedError?.message} | " +
                            "${receivedError?.code} Code: " +
                            "${receivedError?.errorCode}"
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(message = errorMessage, tag = "HTTP ERROR")
                    }
                    Providers.crashReporter?.logEvent("HTTP Error", errorMessage)
                    // The blocking error appears only for an error left unhandled above. Errors
                    // that already dispatched their own action were set to null and skip it.
                    if (response.errorResponse != null) dispatch(
                        ErrorAction.BlockingError(
                            "Произошла ошибка",
                            "Выполнение данной операции на\u00a0текущий момент недоступно."
                        )
                    )
                }
            }
        }
    }

    /**
     * The flag is cleared before any cleanup, so this reset runs only on the first call that sees
     * isFirstLaunch true. It clears the pincode and encrypted preferences synchronously, then
     * dispatches clearAllData and flushDB.
     */
    fun checkFirstLaunch(): ((Any) -> Unit, AppState) -> Unit {
        return { dispatch, _ ->
            if (preferenceManager.isFirstLaunch) {
                preferenceManager.isFirstLaunch = false
                userService.clearPincodePreferences()
                userService.clearEncryptedPreferences()
                dispatch(clearAllData())
                dispatch(flushDB())
            }
        }
    }

    /**
     * Clears the event cache in networkScope without waiting; the dispatch and state arguments are
     * unused.
     */
    fun flushDB(): ((Any) -> Unit, AppState) -> Unit {
        return { _, _ ->
            networkScope.launch { eventService.clearEventCache() }
        }
    }

    /**
     * All four Koin modules are unloaded and then loaded again, so later injections build fresh
     * instances from their definitions rather than reusing earlier ones.
     */
    fun clearAllData(): ((Any) -> Unit, AppState) -> Unit {
        return { dispatch, _ ->
            unloadKoinModules(listOf(notAuthStore, commonStores, eventStoreModule, mainStore))
            loadKoinModules(listOf(notAuthStore, commonStores, eventStoreModule, mainStore))
            networkScope.launch {
                // Logout runs as a child coroutine alongside the steps that follow. clearData,
                // clearUserPreferences and the getAuthInstances dispatch do not wait for it, so
                // auth instances may be requested before logout finishes.
                launch { authService.logout() }
                authService.clearData()
                userService.clearUserPreferences()
                dispatch(getAuthInstances())
            }
        }
    }

    /**
     * Session data and isMainFlowEntered are updated synchronously, and the deeplink auth status
     * is reset before the coroutine starts. Unlike clearAllData, the reload leaves notAuthStore in
     * place, and it happens only after getAuthInstances has been dispatched.
     */
    private fun createNewSession(): ((Any) -> Unit, AppState) -> Unit {
        return { dispatch, _ ->
            userService.updateSessionData()
            userService.isMainFlowEntered = false
            dispatch(DeeplinkAction.ResetAuthStatus)
            networkScope.launch {
                userService.clearUserPreferences()
                dispatch(getAuthInstances())
                unloadKoinModules(listOf(commonStores, eventStoreModule, mainStore))
                loadKoinModules(listOf(commonStores, eventStoreModule, mainStore))
            }
        }
    }

    /**
     * Updates session data, moves the stack to Pincode, then resets the state of the main store
     * obtained through MainStoreComponent.inject().
     */
    private fun restartSessionOnActiveApp(): ((Any) -> Unit, AppState) -> Unit {
        return { dispatch, _ ->
            userService.updateSessionData()
            dispatch(NavigationAction.SetStack(listOf(AppScreen.Pincode)))
            MainStoreComponent.inject().resetState()
        }
    }

    /**
     * Does the same session update and main-store reset as restartSessionOnActiveApp, but leaves
     * navigation untouched.
     */
    private fun restartSessionOnBlockPincodeApp(): ((Any) -> Unit, AppState) -> Unit {
        return { _, _ ->
            userService.updateSessionData()
            MainStoreComponent.inject().resetState()
        }
    }

    /**
     * A pending deeplink is handled when the main flow has been entered or the current screen is
     * not Home. Its action, if any, is dispatched once, and the pending value is then cleared so
     * it is not replayed. A deeplink with a null action is cleared without dispatching anything.
     */
    fun processPendingDeeplink(): ((Any) -> Unit, AppState) -> Unit {
        return { dispatch, appState ->
            if (userService.isMainFlowEntered || appState.coordinatorState.currentScreen != AppScreen.Home) {
                appState.pendingDeeplink?.let { deeplink ->
                    deeplink.action?.let { dispatch(it) }
                    dispatch(AppAction.SetPendingDeeplink(null))
                }
            }
        }
    }

    /**
     * Replaces the stack with Authorization only. SetFirstAuthScreen then receives the current
     * isFirstLaunch value and whether the selected auth host differs from the fixed host string.
     */
    private fun processFirstAuthScreen(): ((Any) -> Unit, AppState) -> Unit {
        return { dispatch, _ ->
            dispatch(NavigationAction.SetStack(listOf(AppScreen.Authorization)))
            dispatch(
                AppAction.SetFirstAuthScreen(
                    preferenceManager.isFirstLaunch,
                    authService.getSelectedAuthInstanceHost() != "docs.example"
                )
            )
        }
    }
}
