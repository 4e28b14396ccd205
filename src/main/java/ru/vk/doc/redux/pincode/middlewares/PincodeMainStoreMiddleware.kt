/*
 * Relays the pincode screen's tab bar setting to the main store as a tab bar configuration, and
 * always passes the original action on unchanged.
 */
package ru.vk.doc.redux.pincode.middlewares

import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.main.MainAction
import ru.vk.doc.redux.main.MainStore
import ru.vk.doc.redux.pincode.PincodeAction
import ru.vk.doc.redux.pincode.PincodeState

class PincodeMainStoreMiddleware(
    private val mainStore: MainStore,
) : SyncMiddleware<PincodeState> {

    override fun handle(
        action: Any,
        state: PincodeState,
        dispatch: (Any) -> Unit,
        next: (Any, PincodeState, (Any) -> Unit) -> UIAction
    ): UIAction {
        when (action) {
            is PincodeAction.SetTabBar -> {
                // Only SetTabBar reaches the main store; every other action is ignored here.
                mainStore.dispatch(MainAction.SetTabBarConfiguration(action.tabBar))
            }
        }

        return next(action, state, dispatch)
    }
}
