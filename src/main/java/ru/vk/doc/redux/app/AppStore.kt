/*
 * A synchronous store for AppState whose methods each wrap one AppAction in dispatch, so callers
 * never build actions themselves. Each dispatched action then runs through the middlewares and
 * reducer given to SyncStore.
 */
package ru.vk.doc.redux.app

import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.SyncStore

class AppStore(
    initialState: AppState,
    reducer: Reducer<AppState>,
    middlewares: List<SyncMiddleware<AppState>>
) : SyncStore<AppState>(initialState, reducer, middlewares) {

    /**
     * logoutFromProfile defaults to false and is carried unchanged inside ShowPinOnLogout.
     */
    fun showPincodeOnLogout(logoutFromProfile: Boolean = false) {
        dispatch(AppAction.ShowPinOnLogout(logoutFromProfile))
    }

    fun startApp() {
        dispatch(AppAction.ApplicationDidFinishLaunching)
    }

    fun changAppState(state: ApplicationState) {
        dispatch(AppAction.ApplicationChangeState(state))
    }

    fun receiveDeepLink(url: String) {
        dispatch(AppAction.ApplicationDidReceiveURL(url))
    }

    fun logout() {
        dispatch(AppAction.Logout)
    }

    /**
     * Passing null dispatches SetAppError(null).
     */
    fun setAppError(appError: AppError?) {
        dispatch(AppAction.SetAppError(appError))
    }

    fun introViewDidAppear() {
        dispatch(AppAction.IntroViewDidAppear)
    }
}
