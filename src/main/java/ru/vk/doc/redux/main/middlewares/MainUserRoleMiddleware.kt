/*
 * Keeps the stored user role in step with the selected tab and refreshes the COMPANY tab badge.
 * SetSelectedTab is always consumed here: the method returns the action without calling next, so
 * middlewares after this one never see it.
 */
package ru.vk.doc.redux.main.middlewares

import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.main.MainAction
import ru.vk.doc.redux.main.MainState
import ru.vk.doc.redux.main.MainTab

/*
    При выборе таба сохраняем текущую роль пользователя и обновляем бейдж таба Компания
 */
class MainUserRoleMiddleware(private val userPreferenceManager: UserPreferenceManager) : SyncMiddleware<MainState>  {
    override fun handle(
        action: Any,
        state: MainState,
        dispatch: (Any) -> Unit,
        next: (Any, MainState, (Any) -> Unit) -> UIAction
    ): UIAction {
        when (action) {
            is MainAction.SetSelectedTab -> {
                if (userPreferenceManager.hasCompanySide) {
                    // The badge is the sum of activeOnUserCount over all companies, so counts 2
                    // and 3 give 5; null user data or companies give 0.
                    val company = userPreferenceManager.userData?.companies?.sumOf { it.activeOnUserCount }
                    dispatch(MainAction.SetTabBarBadge(MainTab.COMPANY.value, company ?: 0))
                    // Any tab whose value is 2 sets the company role, and every other tab sets
                    // employee.
                    if (action.tab.value != 2) {
                        userPreferenceManager.currentUserRole = "employee"
                    } else {
                        userPreferenceManager.currentUserRole = "company"
                    }
                    return action
                }
                // Without a company side the role is always employee and no badge is dispatched.
                userPreferenceManager.currentUserRole = "employee"
                return action
            }
            else -> {}
        }
        return next(action, state, dispatch)
    }

}
