/*
 * Holds the immutable state of the main screen, including the selected tab, the floating button
 * state stamped with an epoch second, pending event ids, the tab bar items and the onboarding
 * item. The same object is both the store state and the coordinator root, and its coordinatorState
 * carries the stack of MainScreen routes.
 */
package ru.vk.doc.redux.main

import kotlinx.datetime.Clock
import ru.vk.doc.navigation.base.CoordinatorRoot
import ru.vk.doc.navigation.base.CoordinatorState
import ru.vk.doc.redux.common.StoreState

data class MainState(
    val selectedTab: MainTab = MainTab.HOME,
    val floatingButtonState: TimedButtonState = TimedButtonState(
        FloatingButtonState.FLOATING,
        Clock.System.now().epochSeconds
    ),
    val pendingEventId: String? = null,
    val isAppear: Boolean = false,
    val tabBarItems: List<TabBarItem> = TabBarConfiguration.employeeTabBar,
    val companyOnboardingDisplayItem: CompanyOnboardingDisplayItem = CompanyOnboardingDisplayItem(),
    override var coordinatorState: CoordinatorState<MainScreen> = CoordinatorState.withScreens(
        listOf(MainScreen.ROOT)
    ),
    val lastEventId: String? = null

) : StoreState, CoordinatorRoot<MainScreen> {

    /**
     * A data-class copy is shallow: only the outer object is new, and the copy shares the
     * coordinatorState, list and item references with the original.
     */
    override fun forceCopy(): StoreState {
        return this.copy()
    }

    override fun getDebugMap(): Map<String, Any?> {
        return mutableMapOf<String, Any?>().also {
            it["selectedTab"] = selectedTab
            it["floatingButtonState"] = floatingButtonState
            it["pendingEventId"] = pendingEventId
            it["isAppear"] = isAppear
            it["tabBarItems"] = tabBarItems
            it["companyOnboardingDisplayItem"] = companyOnboardingDisplayItem
            it["coordinatorState"] = coordinatorState
        }
    }
}
