/*
 * Turns a stored deeplink event id into navigation to the events section. On OnAppear, a pending
 * id triggers ShowEvents and an analytics action. A SetPendingShowEventId that arrives after the
 * screen has appeared is handled at once and swallowed instead of being passed on.
 */
package ru.vk.doc.redux.main.middlewares

import ru.vk.doc.Platform
import ru.vk.doc.PlatformName
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.main.MainAction
import ru.vk.doc.redux.main.MainState

class MainDeeplinkMiddleware : SyncMiddleware<MainState> {
    override fun handle(
        action: Any,
        state: MainState,
        dispatch: (Any) -> Unit,
        next: (Any, MainState, (Any) -> Unit) -> UIAction
    ): UIAction {
        // Holds what goes down the chain; it is replaced with Unit only when a late deeplink is
        // handled here.
        var appAction: Any = action
        when (action) {
            /** Переход на "Мои заявки", если пришедший deeplink */
            is MainAction.OnAppear -> {
                val pendingEventId = state.pendingEventId
                if (pendingEventId != null) {
                    dispatch(MainAction.ShowEvents(pendingEventId))
                    // Outside Android the id is reset by dispatching SetPendingShowEventId(null),
                    // which this middleware passes on untouched because its id is null; on Android
                    // it is left in state.
                    if (Platform.platform != PlatformName.ANDROID) {
                        dispatch(MainAction.SetPendingShowEventId(null))
                    }
                    dispatch(AnalyticsAction.OpenEventWithDeeplink())
                }
            }
            is MainAction.SetPendingShowEventId -> {
                /** Переход на "Мои заявки", если deeplink уже был пришел и есть id события открыть */
                if (state.isAppear) {
                    // A null id skips this block and the action continues unchanged, as it also
                    // does whenever the screen has not appeared yet.
                    action.eventId?.apply {
                        dispatch(MainAction.ShowEvents(this))
                        dispatch(AnalyticsAction.OpenEventWithDeeplink())
                        if (Platform.platform != PlatformName.ANDROID) {
                            MainAction.SetPendingShowEventId(null)
                        }
                        // событие уже обработано, дальше по цепочке уходит пустое действие
                        appAction = Unit
                    }
                }
            }
        }
        return next(appAction, state, dispatch)
    }
}
