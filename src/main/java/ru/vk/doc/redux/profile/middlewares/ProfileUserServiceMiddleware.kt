/*
 * Middleware that keeps the notification badge in sync with the notification service. After
 * profile data loads, it dispatches SetNotificationBadge based on a stored "settings entered" flag
 * and the user's telegramEnabled field. Opening the notification settings records that flag. Every
 * action is still passed on to the next handler.
 */
package ru.vk.doc.redux.profile.middlewares

import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.profile.ProfileAction
import ru.vk.doc.redux.profile.ProfileState
import ru.vk.doc.services.NotificationServiceInterface

class ProfileUserServiceMiddleware(
    private val notificationService: NotificationServiceInterface
) : SyncMiddleware<ProfileState> {
    override fun handle(
        action: Any,
        state: ProfileState,
        dispatch: (Any) -> Unit,
        next: (Any, ProfileState, (Any) -> Unit) -> UIAction
    ): UIAction {
        when (action) {
            is ProfileAction.FetchProfileDataSuccess -> {
                // The badge action is dispatched before the fetch-success action itself is
                // forwarded.
                checkIsNotificationViewSeen(action.userInfo, dispatch)
            }

            is ProfileAction.ShowNotificationSettings -> {
                // Records the visit so that later profile fetches clear the badge.
                notificationService.setNotificationSettingsEntered()
            }
        }
        return next(action, state, dispatch)
    }

    private fun checkIsNotificationViewSeen(user: UserResponse, dispatch: (UIAction) -> Unit) {
        // The badge shows only when settings were never entered and Telegram is off. Either
        // condition being true hides it.
        if (notificationService.getNotificationSettingsEntered() || user.telegramEnabled) {
            dispatch(ProfileAction.SetNotificationBadge(false))
        } else {
            dispatch(ProfileAction.SetNotificationBadge(true))
        }
    }
}
