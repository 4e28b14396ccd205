/*
 * Holds everything the profile screens render, plus the navigation stack for the profile flow, as
 * an immutable data class that the reducer replaces by copying. The defaults describe the loading
 * state: skeleton shown, no user, empty lists, no error, and only the PROFILE screen on the stack.
 */
package ru.vk.doc.redux.profile

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.vk.doc.Platform
import ru.vk.doc.navigation.base.CoordinatorRoot
import ru.vk.doc.navigation.base.CoordinatorState
import ru.vk.doc.redux.common.StoreState
import ru.vk.doc.utils.AppURLS

/**
 * The app-info default is evaluated each time a ProfileState is constructed without that argument.
 * It reads the app version, the links and the year from the system clock in the device time zone.
 * copy() carries the existing value over, so the year is recomputed only when a fresh ProfileState
 * is built, as on RESET.
 */
data class ProfileState(
    val isSkeletonActive: Boolean = true,
    val userInfo: ProfileUserInfo? = null,
    val redirectURL: String? = null,
    val userCompanyDisplayItem: List<ProfileUserCompanyDisplayItem> = listOf(),
    val notificationsDisplayItems: List<ProfileNotificationDisplayItem> = listOf(),
    val signsInfoDisplayItem: SignsInfoDisplayItem = SignsInfoDisplayItem(),
    val hasNotificationBadge: Boolean = false,
    val connectNotificationLoading: Boolean = false,
    val appInfoDisplayItem: ProfileAppInfoDisplayItem = ProfileAppInfoDisplayItem(
        version = "Версия приложения: ${Platform.appVersion}",
        links = listOf(
            ProfileAppInfoDisplayItem.AppInfoLink("Оценить приложение", Platform.feedbackLink),
            ProfileAppInfoDisplayItem.AppInfoLink("Пользовательское соглашение", AppURLS.userPolicyURL()),
            ProfileAppInfoDisplayItem.AppInfoLink("Политика конфиденциальности", AppURLS.privacyPolicyURL()),
        ),
        // Copyright line with the current year
        "©${Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).year}, Example Corp",
    ),
    val errorMessage: String? = null,
    val hasCompanySide: Boolean = false,
    override var coordinatorState: CoordinatorState<ProfileScreen> = CoordinatorState.withScreens(listOf(ProfileScreen.PROFILE))
) : StoreState, CoordinatorRoot<ProfileScreen> {

    /**
     * Exposes field values by name for debug output; the map holds the live objects themselves.
     */
    override fun getDebugMap(): Map<String, Any?> {
        return mapOf(
            "isSkeletonActive" to isSkeletonActive,
            "userInfo" to userInfo,
            "redirectURL" to redirectURL,
            "userCompanyDisplayItem" to userCompanyDisplayItem,
            "signsInfoDisplayItem" to signsInfoDisplayItem,
            "hasNotificationBadge" to hasNotificationBadge,
            "connectNotificationLoading" to connectNotificationLoading,
            "appInfoDisplayItem" to appInfoDisplayItem,
            "errorMessage" to errorMessage,
            "hasCompanySide" to hasCompanySide,
            "coordinatorState" to coordinatorState,
        )
    }

    /**
     * Returns a new instance with the same field values. The copy is shallow, so its lists and
     * coordinatorState are shared with this one.
     */
    override fun forceCopy(): ProfileState {
        return copy()
    }
}
