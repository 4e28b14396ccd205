/*
 * Defines the closed set of actions for the profile screen, each a ProfileAction and so a
 * UIAction. Data-class cases carry a payload and compare by value, while object cases are
 * payload-free singletons. Because the class is sealed, a when over ProfileAction can cover every
 * case without an else branch.
 */
package ru.vk.doc.redux.profile

import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.redux.common.UIAction

sealed class ProfileAction : UIAction {

    data class SetUserInfo(val userInfo: ProfileUserInfo) : ProfileAction()

    data class SetNotificationsDisplayItems(
        val notifications: List<ProfileNotificationDisplayItem>,
    ) : ProfileAction()

    data class SetConnectNotificationLoader(val isLoading: Boolean) : ProfileAction()

    data class SetNotificationBadge(val isVisible: Boolean) : ProfileAction()

    data class ConnectServiceToNotifications(
        val serviceId: String,
        val isEnabled: Boolean,
    ) : ProfileAction()

    object Logout : ProfileAction()

    object ShowNotificationSettings : ProfileAction()

    object ShowSignsInfo : ProfileAction()

    object ShowChat : ProfileAction()

    object ShowAppInfo : ProfileAction()

    /**
     * Carries the raw UserResponse, unlike SetUserInfo, which takes an already built
     * ProfileUserInfo.
     */
    data class FetchProfileDataSuccess(
        val userInfo: UserResponse,
    ) : ProfileAction()

    data class SetAppInfo(
        val appInfo: ProfileAppInfoDisplayItem,
    ) : ProfileAction()

    object ShowCompanies : ProfileAction()

    data class UpdateHasCompanySide(
        val value: Boolean,
    ) : ProfileAction()

    /**
     * The url is nullable, so a null value can be dispatched.
     */
    data class SetRedirectUrl(
        val url: String?,
    ) : ProfileAction()

    data class SetSkeletonActive(val isActive: Boolean) : ProfileAction()

    data class SetUserCompaniesDisplayItems(
        val items: List<ProfileUserCompanyDisplayItem>,
    ) : ProfileAction()

    object UpdateAllData : ProfileAction()
}
