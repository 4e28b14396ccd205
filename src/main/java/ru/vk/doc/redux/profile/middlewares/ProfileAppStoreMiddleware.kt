/*
 * Middleware that reacts to a profile logout by telling the app store to show the pincode on
 * logout. It never swallows or changes actions: every action reaches the next handler unchanged.
 */
package ru.vk.doc.redux.profile.middlewares

import ru.vk.doc.redux.app.AppStore
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.profile.ProfileAction
import ru.vk.doc.redux.profile.ProfileState

class ProfileAppStoreMiddleware(
    private val appStore: AppStore
) : SyncMiddleware<ProfileState> {
    override fun handle(
        action: Any,
        state: ProfileState,
        dispatch: (Any) -> Unit,
        next: (Any, ProfileState, (Any) -> Unit) -> UIAction
    ): UIAction {
        if (action is ProfileAction.Logout) {
            // The flag is set before the Logout action moves on down the chain.
            appStore.showPincodeOnLogout(true)
        }
        return next(action, state, dispatch)
    }
}
