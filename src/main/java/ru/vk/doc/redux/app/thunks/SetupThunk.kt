/*
 * Builds redux-style thunks, each a function taking a dispatch callback and the current AppState,
 * that start app services and handle invite codes. The setup thunks ignore both arguments and
 * configure analytics, crash reporting and feature toggles through the global Providers registry.
 * processInviteCode reads the current screen from state and dispatches actions back. Network work
 * is launched on networkScope, whose SupervisorJob keeps one failed child from cancelling the
 * others. Invite outcomes are recorded in inviteService, which keeps a code for a later attempt or
 * null once it is settled.
 */
package ru.vk.doc.redux.app.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformAppEnvironment
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.network.AppEnvsConfigurator
import ru.vk.doc.redux.app.AppAction
import ru.vk.doc.redux.app.AppScreen
import ru.vk.doc.redux.app.AppState
import ru.vk.doc.services.AuthServiceInterface
import ru.vk.doc.services.InviteServiceInterface
import ru.vk.doc.services.UserInfoInterface
import ru.vk.doc.utils.featuretoggles.FeatureFlags
import ru.vk.doc.utils.providers.AnalyticsProvider
import ru.vk.doc.utils.providers.MyTrackerAnalyticsConfiguration
import ru.vk.doc.utils.providers.Providers
import ru.vk.doc.utils.providers.SentryConfiguration
import ru.vk.doc.utils.providers.SentryLoggerProvider

class SetupThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val authService: AuthServiceInterface,
    private val userService: UserInfoInterface,
    private val inviteService: InviteServiceInterface,
    private val userPreferenceManager: UserPreferenceInterface,
) {
    /**
     * If no MY_TRACKER provider is registered, or it is not an AnalyticsProvider, the safe cast
     * gives null and setup is skipped without error.
     */
    fun setupMyTracker(): ((Any) -> Unit, AppState) -> Unit = { _, _ ->
        val provider = Providers.getProvider("MY_TRACKER") as? AnalyticsProvider
        provider?.setup(MyTrackerAnalyticsConfiguration(Platform.myTrackerKey))
    }

    /**
     * Sentry starts only in the final branch: never in DEVELOPMENT, and not in production outside
     * TestFlight when a stored baseURL differs from the default host. For example, PRODUCTION with
     * a null baseURL starts it, and so does PRODUCTION with a custom URL on TestFlight.
     */
    fun setupSentry(): ((Any) -> Unit, AppState) -> Unit = { _, _ ->
        val appEnvironment = AppEnvsConfigurator.appEnvironment
        val baseURL = userPreferenceManager.baseURL
        if (appEnvironment == PlatformAppEnvironment.DEVELOPMENT) {
            // Sentry is not available for Develop environment
        } else if (baseURL != null && baseURL != "backend.service.example" &&
            appEnvironment == PlatformAppEnvironment.PRODUCTION && !Platform.isTestFlight
        ) {
            // Sentry is not available for a custom URL in production builds outside test flight
        } else {
            val sentryConfiguration = SentryConfiguration(
                dsn = Platform.sentryURLString,
                debug = false,
                environment = appEnvironment,
                tracesSampleRate = if (appEnvironment == PlatformAppEnvironment.PRODUCTION) {
                    0.5
                } else {
                    1.0
                }
            )
            // A missing or mismatched SENTRY provider leaves crash reporting uninitialised without
            // error.
            val provider = Providers.getProvider("SENTRY") as? SentryLoggerProvider
            provider?.init(sentryConfiguration)
        }
    }

    fun setupFeatureFlags(): ((Any) -> Unit, AppState) -> Unit = { _, _ ->
        networkScope.launch {
            try {
                Napier.d("Feature toggle fetching is success")
                // A null featureToggleProvider means nothing is fetched and the flags keep their
                // current values.
                Providers.featureToggleProvider?.fetchAndActivate()
                Napier.d { FeatureFlags.toString() }
            } catch (e: Exception) {
                Napier.d("Feature toggle fetching is failed with error ${e.message}")
            }
        }
    }

    fun processInviteCode(inviteCode: String): ((Any) -> Unit, AppState) -> Unit = { dispatch, state ->
        networkScope.launch {
            // The screen comes from the state snapshot passed to the thunk. It may be out of date
            // by the time the coroutine runs.
            when (state.coordinatorState.currentScreen as AppScreen) {
                AppScreen.Home, AppScreen.Pincode -> {
                    // The activation result is mapped through getUserInfo. A non-null content in
                    // the combined result is treated as success.
                    val result = authService.activateEmployee(inviteCode).map {
                        userService.getUserInfo()
                    }
                    when {
                        result.content != null -> {
                            val userResponse = result.content ?: SuccessResponse()
                            dispatch(AppAction.UpdateHomeData)
                            Napier.d("Invite code activated")
                            // Clearing the stored code after success means it will not be
                            // activated again later.
                            inviteService.inviteCode = null
                        }
                        else -> {
                            val errorMessage = "HTTP Error: ${result.errorResponse?.message} | " +
                                "${result.errorResponse?.code} Code: ${result.errorResponse?.errorCode}"
                            // The console error appears only in non-release builds, but the crash
                            // reporter, when present, receives the event in every configuration.
                            if (Platform.configuration != PlatformConfiguration.RELEASE) {
                                Napier.e(errorMessage, tag = "HTTP ERROR")
                            }
                            Providers.crashReporter?.logEvent("HTTP Error", errorMessage)
                            // Expired, missing, cancelled or already-completed invites can never
                            // succeed, so their code is dropped. Any other error keeps the code
                            // for a later attempt. A null errorResponse leaves the stored code
                            // unchanged.
                            result.errorResponse?.let { errorResponse ->
                                if (errorResponse.errorCode in listOf(
                                        INVITE_CODE_EXPIRED,
                                        INVITE_NOT_FOUND,
                                        INVITE_CODE_CANCELLED,
                                        INVITE_CODE_ALREADY_ACTIVATED
                                    )
                                ) {
                                    Napier.e("Invite code not activated")
                                    inviteService.inviteCode = null
                                } else {
                                    inviteService.inviteCode = inviteCode
                                }
                            }
                        }
                    }
                }
                else -> {
                    // On other screens the code is only stored, and activation waits until the
                    // user reaches Home or Pincode.
                    inviteService.inviteCode = inviteCode
                    dispatch(AppAction.ShowIntroScreen)
                }
            }
        }
    }

    companion object {
        /**
         * These are compared exactly with the server's errorCode, so any change in spelling makes
         * that error retryable.
         */
        private const val INVITE_CODE_EXPIRED = "expired_invite"
        private const val INVITE_NOT_FOUND = "not_found_invite"
        private const val INVITE_CODE_CANCELLED = "invite_canceled"
        private const val INVITE_CODE_ALREADY_ACTIVATED = "invite_status_already_completed"
    }
}
