/*
 * Builds the next AppState from the current one and an incoming action, using copy to replace the
 * single field that the matched AppAction sets.
 */
package ru.vk.doc.redux.app

import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.UIAction

class AppReducer : Reducer<AppState> {

    /**
     * An unmatched action, including one that is not an AppAction, returns the same state
     * instance.
     */
    override fun reduce(
        action: UIAction,
        state: AppState
    ): AppState = when (action) {
        is AppAction.ApplicationChangeState -> state.copy(applicationState = action.state)

        is AppAction.SetPendingDeeplink -> state.copy(pendingDeeplink = action.deeplink)

        is AppAction.SetMainFlowActive -> state.copy(isMainFlowActive = action.isActive)

        is AppAction.SetAppError -> state.copy(appError = action.appError)

        else -> state
    }
}
