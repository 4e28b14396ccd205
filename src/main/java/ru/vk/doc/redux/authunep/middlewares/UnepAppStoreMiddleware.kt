/*
 * Bridges the UNEP store to the app-wide store. When a UnepAction.ShowHome passes through,
 * AppAction.ShowHome is sent to the injected AppStore. Every action, that one included, then
 * continues unchanged down the middleware chain.
 */
package ru.vk.doc.redux.authunep.middlewares

import ru.vk.doc.redux.app.AppAction
import ru.vk.doc.redux.app.AppStore
import ru.vk.doc.redux.authunep.UnepAction
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction

internal class UnepAppStoreMiddleware(
    private val appStore: AppStore
) : SyncMiddleware<UnepState> {
    override fun handle(
        action: Any,
        state: UnepState,
        dispatch: (Any) -> Unit,
        next: (action: Any, state: UnepState, dispatch: (Any) -> Unit) -> UIAction
    ): UIAction {
        when (action) {
            is UnepAction.ShowHome -> {
                appStore.dispatch(AppAction.ShowHome)
            }
        }

        return next(action, state, dispatch)
    }
}
