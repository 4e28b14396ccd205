/*
 * Builds the next MainState from each dispatched action and returns copies, so the previous state
 * is never changed. Lifecycle actions toggle isAppeared, and disappearing also resets the tab and
 * the navigation stack. Tab changes restyle a visible floating button and stamp it with the
 * current epoch second. Unknown actions pass through unchanged, except the shared reset, which
 * rebuilds the default state.
 */
package ru.vk.doc.redux.main

import kotlinx.datetime.Clock

import ru.vk.doc.navigation.base.CoordinatorState
import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.CommonStoreAction

class MainReducer : Reducer<MainState> {
    override fun reduce(action: UIAction, state: MainState): MainState =
        when (action) {
            is MainAction.OnAppear -> {
                state.copy(isAppear = true)
            }
            is MainAction.OnDisappear -> {
                // Disappearing returns to the home tab with a navigation stack holding only the
                // root screen, so the next appearance starts fresh.
                state.copy(
                    selectedTab = MainTab.HOME,
                    isAppear = false,
                    coordinatorState = CoordinatorState.withScreens(
                        listOf(MainScreen.ROOT)
                    )
                )
            }
            is MainAction.SetPendingShowEventId -> {
                state.copy(
                    pendingEventId = action.eventId,
                )
            }
            is MainAction.SetSelectedTab -> {
                // A hidden button stays hidden across tab switches; only the tab changes.
                if (state.floatingButtonState.state == FloatingButtonState.HIDDEN) {
                    state.copy(
                        selectedTab = action.tab,
                    )
                } else {

                    // Получаем состояние FAB в зависимости от таба
                    val floatingButtonState = if (action.tab == MainTab.CHAT) {
                        FloatingButtonState.COMPACT
                    } else {
                        FloatingButtonState.FLOATING
                    }

                    // Получаем время изменения FAB
                    val date = Clock.System.now()
                    state.copy(
                        selectedTab = action.tab,
                        floatingButtonState = TimedButtonState(
                            state = floatingButtonState,
                            whenChanged = date.epochSeconds
                        ),
                    )
                }
            }
            is MainAction.SetFloatingButtonState -> {

                // Получаем время изменения FAB
                val date = Clock.System.now()
                state.copy(
                    floatingButtonState = TimedButtonState(
                        state = action.state,
                        whenChanged = date.epochSeconds
                    ),
                )
            }
            is MainAction.SetTabBarConfiguration -> {
                state.copy(
                    tabBarItems = action.configuration,
                )
            }
            is MainAction.SetCompanyOnboardingDisplayItem -> {
                state.copy(
                    companyOnboardingDisplayItem = action.item,
                )
            }
            is MainAction.SetTabBarBadge -> {
                // Items are rebuilt rather than changed: each item whose tag matches gets a new
                // item with the new badge value. With no match the list stays as it is, and
                // duplicate tags all get the badge.
                val tabBarItems = state.tabBarItems.map { tabBarItem ->
                    if (tabBarItem.tag == action.tag)
                        TabBarItem(tabBarItem.title, tabBarItem.tag, tabBarItem.tab, action.value) else tabBarItem
                }
                state.copy(tabBarItems = tabBarItems)
            }
            is MainAction.ShowEvents -> {
                // Showing events changes nothing in this state.
                state
            }
            else -> {
                if (action is CommonStoreAction.RESET) MainState() else state
            }
        }
}
