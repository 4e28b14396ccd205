/*
 * Coordinator middleware that rewrites profile "show" actions into NavigationAction.PushScreen for
 * the matching ProfileScreen. Any other action passes to the next handler unchanged. Because the
 * original show action is replaced, handlers after this one never see it.
 */
package ru.vk.doc.redux.profile.middlewares

import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.profile.ProfileAction
import ru.vk.doc.redux.profile.ProfileScreen
import ru.vk.doc.redux.profile.ProfileState

class ProfileCoordinatorMiddleware : SyncMiddleware<ProfileState> {
    override fun handle(
        action: Any,
        state: ProfileState,
        dispatch: (Any) -> Unit,
        next: (Any, ProfileState, (Any) -> Unit) -> UIAction
    ): UIAction {
        // Starts as the incoming action so that unmatched actions are forwarded as they came.
        var nextAction = action
        when (action) {
            is ProfileAction.ShowCompanies -> {
                nextAction = NavigationAction.PushScreen(ProfileScreen.COMPANIES)
            }

            is ProfileAction.ShowNotificationSettings -> {
                nextAction =
                    NavigationAction.PushScreen(ProfileScreen.NOTIFICATION_SETTINGS)
            }

            is ProfileAction.ShowSignsInfo -> {
                nextAction = NavigationAction.PushScreen(ProfileScreen.SIGNS)
            }

            is ProfileAction.ShowChat -> {
                nextAction = NavigationAction.PushScreen(ProfileScreen.CHAT)
            }

            is ProfileAction.ShowAppInfo -> {
                nextAction = NavigationAction.PushScreen(ProfileScreen.APP_INFO)
            }
        }

        // For example, ShowChat is forwarded as PushScreen(CHAT). A middleware that must react to
        // ShowNotificationSettings has to run before this one in the chain.
        return next(nextAction, state, dispatch)
    }
}
