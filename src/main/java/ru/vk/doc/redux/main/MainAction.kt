/*
 * Actions for the main screen reducer: lifecycle events, tab and floating-button changes, a
 * pending event id, tab bar items and badges, and the onboarding item.
 */
package ru.vk.doc.redux.main

import ru.vk.doc.redux.common.UIAction

sealed class MainAction : UIAction {

    // Life cycle
    object OnAppear : MainAction()
    object OnDisappear : MainAction()

    // Action
    data class SetSelectedTab(val tab: MainTab) : MainAction()
    data class SetFloatingButtonState(val state: FloatingButtonState) : MainAction()
    data class ShowEvents(val eventId: String) : MainAction()
    data class SetPendingShowEventId(val eventId: String?) : MainAction()
    data class SetTabBarConfiguration(val configuration: List<TabBarItem>) : MainAction()

    data class SetCompanyOnboardingDisplayItem(val item: CompanyOnboardingDisplayItem) : MainAction()
    /**
     * The badge value goes to every tab bar item whose tag equals tag.
     */
    data class SetTabBarBadge(val tag: Int, val value: Int) : MainAction()
}
