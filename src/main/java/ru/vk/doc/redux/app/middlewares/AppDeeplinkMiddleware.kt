/*
 * Parses a received URL into a Deeplink and splits it into separate actions: base URL and
 * subdomain first, then either a pending deeplink or the deeplink's own action. The received URL
 * action itself still continues down the chain unchanged.
 */
package ru.vk.doc.redux.app.middlewares

import io.github.aakira.napier.Napier
import ru.vk.doc.redux.app.AppAction
import ru.vk.doc.redux.app.AppState
import ru.vk.doc.redux.app.Deeplink
import ru.vk.doc.redux.app.DeeplinkAction
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction

class AppDeeplinkMiddleware : SyncMiddleware<AppState> {
    override fun handle(
        action: Any,
        state: AppState,
        dispatch: (Any) -> Unit,
        next: (Any, AppState, (Any) -> Unit) -> UIAction
    ): UIAction {
        when(action) {
            is AppAction.ApplicationDidReceiveURL -> {
                val deeplink = Deeplink(action.url)
                Napier.d("[AppDeeplinkMiddleware] ${deeplink.isAuthorizedAction}, ${deeplink.action}, ${deeplink.subDomain}, ${deeplink.baseURL}")
                // Each of these is skipped when the URL lacks that part.
                deeplink.baseURL?.let { dispatch(DeeplinkAction.SetBaseURL(it)) }
                deeplink.subDomain?.let { dispatch(DeeplinkAction.SetSubDomain(it)) }
                // Actions that need an authorized session are stored as pending;
                // AppUserSessionMiddleware dispatches processPendingDeeplink when ShowHome
                // arrives.
                if (deeplink.isAuthorizedAction) {
                    Napier.d("set pending deeplink")
                    dispatch(AppAction.SetPendingDeeplink(deeplink))
                } else {
                    deeplink.action?.let { dispatch(it) }
                }
            }
            else -> { /* non-op */ }
        }
        return next(action, state, dispatch)
    }
}
