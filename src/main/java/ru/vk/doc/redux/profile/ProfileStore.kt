/*
 * Gives the profile UI one entry point per user intent, each becoming a single dispatch on the
 * synchronous store. Plain actions go straight through the middlewares and the reducer. Data
 * loading and notification connection dispatch whatever ProfileNetworkThunk builds.
 */
package ru.vk.doc.redux.profile

import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.SyncStore
import ru.vk.doc.redux.common.actions.ErrorAction

class ProfileStore(
    initialState: ProfileState,
    reducer: Reducer<ProfileState>,
    middlewares: List<SyncMiddleware<ProfileState>>,
    private val networkThunk: ProfileNetworkThunk,
) : SyncStore<ProfileState>(
    initialState = initialState,
    reducer = reducer,
    middlewares = middlewares,
) {

    fun showCompanies() {
        dispatch(ProfileAction.ShowCompanies)
    }

    fun showNotificationSettings() {
        dispatch(ProfileAction.ShowNotificationSettings)
    }

    fun showSignsInfo() {
        dispatch(ProfileAction.ShowSignsInfo)
    }

    fun showChat() {
        dispatch(ProfileAction.ShowChat)
    }

    fun profileDidAppear() {
        dispatch(networkThunk.profileDidAppear())
    }

    /**
     * Refresh and first appearance dispatch the same thunk, so a refresh repeats the full initial
     * fetch.
     */
    fun updateAllData() {
        dispatch(networkThunk.profileDidAppear())
    }

    /**
     * Passes the service id and the requested enabled value unchanged to the thunk that performs
     * the check.
     */
    fun connectServiceToNotifications(serviceId: String, isEnabled: Boolean) {
        dispatch(networkThunk.checkConnectionToNotifications(serviceId, isEnabled))
    }

    /**
     * Clears redirectURL by dispatching null, which the reducer stores as is.
     */
    fun removeRedirectURL() {
        dispatch(ProfileAction.SetRedirectUrl(null))
    }

    fun setNotificationBadge(isVisible: Boolean) {
        dispatch(ProfileAction.SetNotificationBadge(isVisible = isVisible))
    }

    fun onLogoutPressed() {
        dispatch(ProfileAction.Logout)
    }

    fun dismissToastError() {
        dispatch(ErrorAction.DismissToastError)
    }

    fun showAppInfo() {
        dispatch(ProfileAction.ShowAppInfo)
    }

    fun dismissScreen() {
        dispatch(NavigationAction.PopScreen)
    }
}
