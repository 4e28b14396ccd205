/*
 * Theme store built on SyncStore, with a shortcut that starts a theme fetch.
 */
package ru.vk.doc.redux.theme

import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.SyncStore

class AppThemeStore(
    initialState: AppThemeState,
    reducer: Reducer<AppThemeState>,
    middlewares: List<SyncMiddleware<AppThemeState>>
) : SyncStore<AppThemeState>(
    initialState,
    reducer,
    middlewares,
) {
    /**
     * Starts the chain in which AppThemeMiddleware turns FetchAppTheme into the network thunk.
     */
    fun fetchAppTheme() {
        dispatch(AppThemeAction.FetchAppTheme)
    }
}
