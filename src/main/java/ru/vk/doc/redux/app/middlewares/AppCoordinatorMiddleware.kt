/*
 * Turns screen-switching app actions into navigation actions and decides how app errors are shown.
 * ShowHome, ShowUnep and ShowPinOnLogout are replaced by a SetStack navigation action, which
 * continues down the chain in their place. SetAppError never reaches next; it dispatches analytics
 * and navigation actions and returns the action itself as the result.
 */
package ru.vk.doc.redux.app.middlewares

import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.navigation.base.RouteContext
import ru.vk.doc.redux.app.AppAction
import ru.vk.doc.redux.app.AppScreen
import ru.vk.doc.redux.app.AppState
import ru.vk.doc.redux.app.InternalAppError
import ru.vk.doc.redux.app.ServiceAppError
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.AnalyticsAction

class AppCoordinatorMiddleware : SyncMiddleware<AppState> {
    override fun handle(
        action: Any,
        state: AppState,
        dispatch: (Any) -> Unit,
        next: (Any, AppState, (Any) -> Unit) -> UIAction
    ): UIAction {
        var currentAction = action
        when(action) {
            is AppAction.ShowHome -> {
                currentAction = NavigationAction.SetStack(listOf(AppScreen.Home))
            }
            is AppAction.ShowUnep -> {
                currentAction = NavigationAction.SetStack(listOf(AppScreen.Unep))
            }
            is AppAction.ShowPinOnLogout -> {
                // The pin screen gets a route context carrying whether the logout started from the
                // profile.
                currentAction = NavigationAction.SetStack(
                    listOf(
                        RouteContext(
                            AppScreen.Pincode,
                            AppScreen.Pincode.PincodeParameters(action.logoutFromProfile)
                        )
                    )
                )
            }
            is AppAction.SetAppError -> {
                // Sent for every SetAppError, including the clearing case with a null error.
                dispatch(AnalyticsAction.GetBlockedAppErrorView())
                // A null error clears the error, so the top screen is popped.
                if (action.appError == null) {
                    dispatch(NavigationAction.PopScreen)
                    return action
                }

                // Prevents a second internal-error screen from being pushed while one is already
                // current.
                if (state.coordinatorState.currentScreen == AppScreen.InternalError) {
                    return action
                }

                // ServiceAppError replaces the whole stack with only the service-unavailable
                // screen, while InternalAppError and any other error type push the internal-error
                // screen on top.
                when (action.appError) {
                    is InternalAppError ->
                        dispatch(NavigationAction.PushScreen(AppScreen.InternalError))

                    is ServiceAppError ->
                        dispatch(NavigationAction.SetStack(listOf(AppScreen.ServiceUnavailable)))

                    else ->
                        dispatch(NavigationAction.PushScreen(AppScreen.InternalError))
                }
                // Skipping next means the rest of the chain does not receive this action.
                return action
            }
             else -> { /* non-op */ }
        }
        return next(currentAction, state, dispatch)
    }
}
