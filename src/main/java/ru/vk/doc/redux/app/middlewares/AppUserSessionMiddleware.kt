/*
 * Reacts to launch, logout, deeplink and app-state actions by dispatching thunks and side effects
 * that set up or tear down the user session. Most branches dispatch extra actions and then let the
 * original action continue through next; only IntroViewDidAppear during a UI test run stops the
 * chain. Launch, Logout and ShowPinOnLogout set both userService.isMainFlowEntered and the
 * SetMainFlowActive state to false, whereas ShowHome sets only the state to true.
 */
package ru.vk.doc.redux.app.middlewares

import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import ru.vk.doc.Platform
import ru.vk.doc.PlatformName
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.redux.app.AppAction
import ru.vk.doc.redux.app.AppState
import ru.vk.doc.redux.app.DeeplinkAction
import ru.vk.doc.redux.app.thunks.SetupThunk
import ru.vk.doc.redux.app.thunks.StateThunk
import ru.vk.doc.redux.authorization.thunks.TestHandlerThunk
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.koin.AppThemeStoreComponent
import ru.vk.doc.redux.koin.UserPreferenceComponent
import ru.vk.doc.redux.koin.commonStores
import ru.vk.doc.redux.koin.eventStoreModule
import ru.vk.doc.redux.koin.notAuthStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.doc.services.InviteServiceInterface
import ru.vk.doc.services.UserInfoInterface
import ru.vk.doc.utils.LaunchArguments
import ru.vk.doc.utils.providers.Providers
import ru.vk.doc.utils.providers.SentryLogLevel
import ru.vk.doc.utils.providers.SentryLoggerBreadcumbCategory

class AppUserSessionMiddleware(
    private val userService: UserInfoInterface,
    private val inviteService: InviteServiceInterface,
    private val setupThunk: SetupThunk,
    private val stateThunk: StateThunk,
    private val testHandlerThunk: TestHandlerThunk,
    private val userPreferenceManager: UserPreferenceInterface = UserPreferenceComponent.inject()
) : SyncMiddleware<AppState> {
    /**
     * Resolved from Koin on first access rather than at construction; the first access happens in
     * applicationDidFinishLaunch.
     */
    private val appThemeStore: Lazy<AppThemeStore> = lazy { AppThemeStoreComponent.inject() }

    override fun handle(
        action: Any,
        state: AppState,
        dispatch: (Any) -> Unit,
        next: (Any, AppState, (Any) -> Unit) -> UIAction
    ): UIAction {
        when(action) {
            is AppAction.ApplicationDidFinishLaunching -> { applicationDidFinishLaunch(dispatch) }
            is AppAction.Logout -> {
                // Logout clears the main-flow flag, then dispatches the database flush before the
                // full data clear, then the analytics event.
                userService.isMainFlowEntered = false
                dispatch(AppAction.SetMainFlowActive(false))
                dispatch(stateThunk.flushDB())
                dispatch(stateThunk.clearAllData())
                dispatch(AnalyticsAction.UserLogout())
            }
            is DeeplinkAction.InviteCode -> {
                dispatch(setupThunk.processInviteCode(action.inviteCode))
            }
            is DeeplinkAction.SetSubDomain -> {
                dispatch(stateThunk.processDomainForAuth(action.subdomain))
            }
            is DeeplinkAction.SetBaseURL -> {
                // Only a changed base URL triggers the API switch, the stored preference write and
                // a breadcrumb, so repeating the same URL does nothing.
                if (userPreferenceManager.baseURL != action.baseURL) {
                    NetworkClient.shared.changeAPIUrl(action.baseURL)
                    userPreferenceManager.baseURL = action.baseURL
                    // When no Sentry provider is set, the breadcrumb is skipped.
                    Providers.sentry?.breadcumb(
                        SentryLoggerBreadcumbCategory.SYSTEM,
                        "Change baseURL to ${action.baseURL}",
                        SentryLogLevel.INFO
                    )
                }
            }
            is AppAction.ApplicationChangeState -> {
                dispatch(stateThunk.processApplicationState(action.state))
            }
            is AppAction.ShowPinOnLogout -> {
                userService.isMainFlowEntered = false
                dispatch(AppAction.SetMainFlowActive(false))
                // On iOS the auth, common and event store modules are unloaded and loaded again,
                // so instances from those modules are built fresh on their next injection.
                if (Platform.platform == PlatformName.IOS) {
                    unloadKoinModules(listOf(notAuthStore, commonStores, eventStoreModule))
                    loadKoinModules(listOf(notAuthStore, commonStores, eventStoreModule))
                }
            }
            is AppAction.ShowHome -> {
                dispatch(AppAction.SetMainFlowActive(true))
                // A stored invite code is processed once home is shown, and after it any deeplink
                // held back as pending.
                val inviteCode = inviteService.inviteCode
                if (inviteCode != null) {
                    dispatch(setupThunk.processInviteCode(inviteCode))
                }
                dispatch(stateThunk.processPendingDeeplink())
            }
            is AppAction.IntroViewDidAppear -> {
                 // for test
                if (Platform.launchArguments.contains(LaunchArguments.UI_TEST_RUNNING.value)) {
                    dispatch(testHandlerThunk.processUITestRunning())
                    return action
                }
            }
            else -> { /* non-op */ }
        }

        return next(action, state, dispatch)
    }

    /**
     * Runs the launch steps in a fixed order: first-launch check, Sentry, MyTracker and feature
     * flag setup, theme fetch, main-flow reset, and the choice of the initial screen last.
     */
    private fun applicationDidFinishLaunch(dispatch: (Any) -> Unit) {
        dispatch(stateThunk.checkFirstLaunch())
        dispatch(setupThunk.setupSentry())
        dispatch(setupThunk.setupMyTracker())
        dispatch(setupThunk.setupFeatureFlags())
        appThemeStore.value.fetchAppTheme()
        dispatch(AppAction.SetMainFlowActive(false))
        userService.isMainFlowEntered = false

        dispatch(stateThunk.setScreenOnLaunch())
    }
}
