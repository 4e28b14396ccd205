/*
 * Forwards app-level deeplink and auth actions to the separate auth store obtained from
 * AuthStoreComponent, then passes an action down the chain. ResetAuthStatus and SetFirstAuthScreen
 * are consumed here, so Unit is passed to next in their place and later middlewares see Unit
 * instead. Every other action, handled or not, continues unchanged.
 */
package ru.vk.doc.redux.app.middlewares

import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.redux.app.AppAction
import ru.vk.doc.redux.app.AppState
import ru.vk.doc.redux.app.DeeplinkAction
import ru.vk.doc.redux.authorization.AuthAction
import ru.vk.doc.redux.authorization.AuthScreen
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.koin.AuthStoreComponent

class AppAuthStoreMiddleware : SyncMiddleware<AppState> {
    override fun handle(
        action: Any,
        state: AppState,
        dispatch: (Any) -> Unit,
        next: (Any, AppState, (Any) -> Unit) -> UIAction
    ): UIAction {
        var currentAction = action
        when(action) {
            is DeeplinkAction.InviteCode -> {
                // The invite code is not read here; AppUserSessionMiddleware handles the same
                // InviteCode action by dispatching processInviteCode with it.
                AuthStoreComponent.injectStore().showVerifyInvite()
            }
            is DeeplinkAction.ResetAuthStatus -> {
                AuthStoreComponent.injectStore().resetAuthStatus()
                currentAction = Unit
            }
            is AppAction.SetAuthInstances -> {
                AuthStoreComponent.injectStore().setAuthInstances(action.authInstances)
            }
            is DeeplinkAction.VerifyOAuth2Code -> {
                AuthStoreComponent.injectStore().verifyOAuth2Code(action.code)
            }
            is AppAction.ShowIntroScreen -> {
                // Replaces the auth store's navigation stack with only the intro screen.
                AuthStoreComponent.injectStore().dispatch(NavigationAction.SetStack(listOf(AuthScreen.INTRO)))
            }
            is AppAction.SetFirstAuthScreen -> {
                AuthStoreComponent.injectStore().dispatch(AuthAction.SetFirstScreen(
                    action.isFirstLaunch,
                    action.hasSubdomain
                ))
                currentAction = Unit
            }
            else -> {
                /* non-op */
            }
        }
        return next(currentAction, state, dispatch)
    }
}
