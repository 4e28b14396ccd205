/*
 * Relays home actions to the MainStore that the middleware obtains once at construction.
 * ShowEventListScreen and ShowDetailEventScreen are forwarded to the next middleware after the
 * relay. UpdateFloatingButtonState and UpdateUserInfo end the chain by returning themselves.
 * ShowCompanyOnboarding is swapped for Unit.
 */
package ru.vk.doc.redux.home.middlewares

import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.home.HomeAction
import ru.vk.doc.redux.home.HomeState
import ru.vk.doc.redux.koin.MainStoreComponent
import ru.vk.doc.redux.main.MainAction
import ru.vk.doc.redux.main.MainStore
import ru.vk.doc.redux.main.MainTab
import ru.vk.doc.redux.main.TabBarConfiguration

class HomeMainStoreMiddleware : SyncMiddleware<HomeState> {
    /**
     * Resolved once when the middleware is built, so every action handled by this instance reaches
     * the same MainStore.
     */
    private val mainStore: MainStore = MainStoreComponent.inject()

    override fun handle(
        action: Any,
        state: HomeState,
        dispatch: (action: Any) -> Unit,
        next: (action: Any, state: HomeState, dispatch: (action: Any) -> Unit) -> UIAction
    ): UIAction {
        var newAction = action
        when (action) {
            is HomeAction.ShowEventListScreen -> {
                mainStore.showEventList(action.filterId)
            }
            is HomeAction.ShowDetailEventScreen -> {
                mainStore.showDetailEventWhenMainAppears(action.eventId)
            }
            is HomeAction.UpdateFloatingButtonState -> {
                mainStore.updateFloatingButtonState(action.state)
                return action
            }
            is HomeAction.ShowCompanyOnboarding -> {
                mainStore.setCompanyOnboardingPresentation(true)
                newAction = Unit
            }
            is HomeAction.UpdateUserInfo -> {
                // With at least one company, the company tab badge is set from the summed counts;
                // for example, companies with counts 2 and 3 give a badge of 5. A null user, or a
                // null or empty company list, instead switches the tab bar to the employee
                // configuration.
                val companies = action.userResponse?.companies
                if (action.userResponse != null && companies != null && companies.isNotEmpty()) {
                    // The company tab badge shows the sum over all companies
                    var totalBadge = 0
                    companies.forEach { company ->
                        totalBadge += company.activeOnUserCount
                    }
                    mainStore.setTabBarBadge(MainTab.COMPANY.value, totalBadge)
                    return action
                }
                mainStore.dispatch(MainAction.SetTabBarConfiguration(TabBarConfiguration.employeeTabBar))
                return action
            }
        }
        return next.invoke(newAction, state, dispatch)
    }
}
