/*
 * Forwards home-related app and deeplink actions to HomeStoreComponent, then passes the action
 * down the chain. GetUserData is consumed here: its user info goes to the home store and Unit
 * continues in its place.
 */
package ru.vk.doc.redux.app.middlewares

import ru.vk.doc.redux.app.AppAction
import ru.vk.doc.redux.app.AppState
import ru.vk.doc.redux.app.DeeplinkAction
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.koin.HomeStoreComponent

class AppHomeStoreMiddleware : SyncMiddleware<AppState> {
    override fun handle(
        action: Any,
        state: AppState,
        dispatch: (Any) -> Unit,
        next: (Any, AppState, (Any) -> Unit) -> UIAction
    ): UIAction {
        var currentAction = action

        when(action) {
            is AppAction.UpdateHomeData -> {
                HomeStoreComponent.refresh()
            }
            is DeeplinkAction.ShowEvent -> {
                // Opens the detail screen for the deeplinked event id, and ShowEvent still
                // continues down the chain.
                HomeStoreComponent.showDetailEventScreen(action.eventId)
            }
            is AppAction.GetUserData -> {
                HomeStoreComponent.updateUserInfo(action.userInfo)
                currentAction = Unit
            }
            else -> { /* non-op */ }
        }
        return next(currentAction, state, dispatch)
    }
}
