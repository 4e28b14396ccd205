/*
 * Defines the closed set of UIAction messages for app-level state: launch and URL events,
 * navigation requests, session and user updates, and state setters. AppReducer handles only
 * ApplicationChangeState, SetPendingDeeplink, SetMainFlowActive and SetAppError, and returns
 * AppState unchanged for every other action.
 */
package ru.vk.doc.redux.app

import ru.vk.doc.data.auth.AuthInstance
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.redux.common.UIAction

sealed class AppAction : UIAction {

    object ApplicationDidFinishLaunching : AppAction()

    data class ApplicationDidReceiveURL(val url: String) : AppAction()

    data class ApplicationChangeState(val state: ApplicationState) : AppAction()

    object IntroViewDidAppear : AppAction()

    /**
     * AppReducer stores a null deeplink as it is, which clears any pending one.
     */
    data class SetPendingDeeplink(val deeplink: Deeplink?) : AppAction()

    object Logout : AppAction()

    object UpdateHomeData : AppAction()

    object ShowIntroScreen : AppAction()

    data class ShowPinOnLogout(val logoutFromProfile: Boolean = false) : AppAction()

    object ShowHome : AppAction()

    object ShowLogin : AppAction()

    object ShowUnep : AppAction()

    data class GetUserData(val userInfo: UserResponse?) : AppAction()

    data class SetMainFlowActive(val isActive: Boolean) : AppAction()

    data class SetFirstAuthScreen(val isFirstLaunch: Boolean, val hasSubdomain: Boolean) : AppAction()

    data class SetAuthInstances(val authInstances: List<AuthInstance>) : AppAction()

    data class UpdateSession(val isSessionHasBeenCreated: Boolean) : AppAction()

    /**
     * AppReducer stores a null value as it is, which clears appError in AppState.
     */
    data class SetAppError(val appError: AppError?) : AppAction()
}
