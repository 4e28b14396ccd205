/*
 * Folds profile actions into a new ProfileState, always through copy(), so earlier states are
 * never changed in place. Setter actions replace one field each. The fetch-success action fills
 * several fields from one server response at once. The reset action discards everything and
 * returns to the defaults.
 */
package ru.vk.doc.redux.profile

import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.CommonStoreAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.utils.mappers.mapEmployeesToUserCompanies
import ru.vk.doc.utils.mappers.mapMessengersToProfileNotificationItems
import ru.vk.doc.utils.mappers.mapToSignsInfoDisplayItem
import ru.vk.doc.utils.mappers.mapUserResponseToProfileUserInfo

class ProfileReducer : Reducer<ProfileState> {
    /**
     * A successful fetch ends the skeleton and derives four fields from the same response.
     * Notifications are built from a one-entry map, so only a Telegram item is produced, enabled
     * according to telegramEnabled. RESET builds a brand-new ProfileState, which recomputes its
     * defaults and leaves only the PROFILE screen in navigation. Any other action returns the
     * state unchanged, including the Show and Logout actions that ProfileStore dispatches.
     */
    override fun reduce(action: UIAction, state: ProfileState): ProfileState = when (action) {
        is ProfileAction.SetSkeletonActive -> state.copy(isSkeletonActive = action.isActive)
        is ProfileAction.SetUserCompaniesDisplayItems -> state.copy(userCompanyDisplayItem = action.items)
        is ProfileAction.SetUserInfo -> state.copy(userInfo = action.userInfo)
        is ProfileAction.SetNotificationBadge -> state.copy(hasNotificationBadge = action.isVisible)
        is ProfileAction.SetNotificationsDisplayItems -> state.copy(notificationsDisplayItems = action.notifications)
        is ProfileAction.SetRedirectUrl -> state.copy(redirectURL = action.url)
        is ProfileAction.SetConnectNotificationLoader -> state.copy(connectNotificationLoading = action.isLoading)
        is ProfileAction.UpdateHasCompanySide -> state.copy(hasCompanySide = action.value)
        is ProfileAction.FetchProfileDataSuccess -> state.copy(
            isSkeletonActive = false,
            userInfo = action.userInfo.mapUserResponseToProfileUserInfo(),
            userCompanyDisplayItem = action.userInfo.mapEmployeesToUserCompanies(),
            notificationsDisplayItems = mapMessengersToProfileNotificationItems(mapOf(
                "Telegram" to action.userInfo.telegramEnabled,
            )),
            signsInfoDisplayItem = action.userInfo.mapToSignsInfoDisplayItem(),
        )
        is ErrorAction.ToastError -> state.copy(errorMessage = action.message)
        is ErrorAction.DismissToastError -> state.copy(errorMessage = null)
        is ProfileAction.SetAppInfo -> state.copy(appInfoDisplayItem = action.appInfo)
        is CommonStoreAction.RESET -> ProfileState()
        else -> state
    }
}
