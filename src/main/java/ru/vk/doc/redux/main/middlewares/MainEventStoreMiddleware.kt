/*
 * Reacts to ShowEvents by choosing the tab that fits the user's role, asking the event store for
 * the event's details and then opening the detail screen. Navigation runs in a coroutine launched
 * on MainScope, so it finishes after handle has already passed the action on through next. That
 * coroutine sees the state snapshot given to handle, not a later one.
 */
package ru.vk.doc.redux.main.middlewares

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.store.EventStore
import ru.vk.doc.redux.koin.EventStoreModuleComponent
import ru.vk.doc.redux.koin.UserPreferenceComponent
import ru.vk.doc.redux.main.MainAction
import ru.vk.doc.redux.main.MainScreen
import ru.vk.doc.redux.main.MainState
import ru.vk.doc.redux.main.MainTab

class MainEventStoreMiddleware : SyncMiddleware<MainState> {

    /**
     * Both dependencies are getters, so every access calls inject() again instead of keeping a
     * field.
     */
    private val eventStore: EventStore
        get() = EventStoreModuleComponent.inject()
    private val userPreference: UserPreferenceInterface
        get() = UserPreferenceComponent.inject()

    override fun handle(
        action: Any,
        state: MainState,
        dispatch: (Any) -> Unit,
        next: (Any, MainState, (Any) -> Unit) -> UIAction
    ): UIAction {
        when (action) {
            is MainAction.ShowEvents -> {
                //дополнительное действие для открытия нужного таба в секции Мои события
                when (userPreference.currentUserRole) {
                    "employee" -> dispatch(MainAction.SetSelectedTab(MainTab.EVENTS))
                    "company" -> dispatch(MainAction.SetSelectedTab(MainTab.COMPANY))
                    else -> dispatch(MainAction.SetSelectedTab(MainTab.EVENTS))
                }
                eventStore.getDetailEvent(action.eventId)
                //дополнительное действие для пуша детальной информации об определеннном событии
                showDetailEvent(dispatch, state, action.eventId)
            }
            else -> {}
        }
        return next(action, state, dispatch)
    }

    private fun showDetailEvent(dispatch: (UIAction) -> Unit, state: MainState, eventId: String) {
        MainScope().launch {
            // Pushes DETAIL_EVENT only when it is not already current, and only then waits 100 ms
            // before the event-store push; when it is already current the push happens
            // immediately.
            if (state.coordinatorState.currentScreen != MainScreen.DETAIL_EVENT) {
                dispatch(NavigationAction.PushScreen(MainScreen.DETAIL_EVENT))
                delay(100)
            }
            eventStore.dispatch(EventAction.PushCommonEventDetailScreen(eventId))
        }
    }

}
