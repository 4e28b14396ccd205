/*
 * Forwards pincode screen navigation and logout actions to the app-level store, then passes an
 * action on down the chain. ShowHome and ShowUnep are sent to the app store and continue
 * unchanged. A confirmed logout becomes a local loading step, an app logout and a DismissAlert.
 */
package ru.vk.doc.redux.pincode.middlewares

import ru.vk.doc.redux.app.AppAction
import ru.vk.doc.redux.app.AppStore
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.pincode.PincodeAction
import ru.vk.doc.redux.pincode.PincodeState
import ru.vk.doc.redux.pincode.PincodeStep

class PincodeAppStoreMiddleware(
    private val appStore: AppStore
): SyncMiddleware<PincodeState> {

    override fun handle(
        action: Any,
        state: PincodeState,
        dispatch: (Any) -> Unit,
        next: (Any, PincodeState, (Any) -> Unit) -> UIAction
    ): UIAction {
        var currentAction = action

        when(action) {
            is PincodeAction.ShowHome -> appStore.dispatch(AppAction.ShowHome)
            is PincodeAction.ShowUnep -> appStore.dispatch(AppAction.ShowUnep)
            is PincodeAction.UserDidConfirmLogout -> {
                dispatch(PincodeAction.SetPincodeStep(PincodeStep.LOADING))
                appStore.dispatch(AppAction.Logout)
                // Later middlewares and the reducer receive DismissAlert instead of the logout
                // confirmation, so the alert is closed.
                currentAction = PincodeAction.DismissAlert
            }
        }

        return next(currentAction, state, dispatch)
    }
}
