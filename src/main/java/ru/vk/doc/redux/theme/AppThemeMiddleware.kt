/*
 * Theme middleware that turns a fetch request into a network thunk. FetchAppTheme is still
 * forwarded to the reducer, which leaves the state as it is.
 */
package ru.vk.doc.redux.theme

import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction

/**
 * Starts loading the app theme when a theme fetch is requested
 */
class AppThemeMiddleware(private var networkThunk: AppThemeNetworkThunk) :
    SyncMiddleware<AppThemeState> {
    override fun handle(
        action: Any,
        state: AppThemeState,
        dispatch: (Any) -> Unit,
        next: (Any, AppThemeState, (Any) -> Unit) -> UIAction
    ): UIAction {

        when (action) {
            is AppThemeAction.FetchAppTheme -> {
                // Dispatches a function rather than a UIAction. Whoever runs it must pass in
                // dispatch and the current state.
                dispatch(networkThunk.fetchAppTheme())
            }
        }

        return next(action, state, dispatch)
    }
}
