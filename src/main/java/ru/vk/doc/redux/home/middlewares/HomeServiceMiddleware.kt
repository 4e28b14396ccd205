/*
 * Starts the home screen's data work. View appearance and refresh run the network thunk's loader,
 * and opening the employee picker rebuilds the company items. A payslip request dispatches the
 * payslip thunk, and choosing a different employee updates the stored selection. Thunks are
 * dispatched back into the store, while the user service holds the selected employee id and stored
 * user shared by these steps.
 */
package ru.vk.doc.redux.home.middlewares

import ru.vk.doc.Platform
import ru.vk.doc.PlatformName
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.home.HomeAction
import ru.vk.doc.redux.home.HomeState
import ru.vk.doc.redux.home.HomeUserEmployeeDisplayItem
import ru.vk.doc.redux.home.thunks.HomeNetworkThunk
import ru.vk.doc.redux.home.thunks.HomePayslipNetworkThunk
import ru.vk.doc.services.UserInfoInterface

class HomeServiceMiddleware(
    private val networkThunk: HomeNetworkThunk,
    private val payslipNetworkThunk: HomePayslipNetworkThunk,
    private val userService: UserInfoInterface
) : SyncMiddleware<HomeState> {

    override fun handle(
        action: Any,
        state: HomeState,
        dispatch: (action: Any) -> Unit,
        next: (action: Any, state: HomeState, dispatch: (action: Any) -> Unit) -> UIAction
    ): UIAction {
        var newAction = action
        when (action) {
            is HomeAction.ViewDidAppear -> {
                // Appearance passes false and Refresh passes true to the same loader, so both
                // paths share one loading routine.
                dispatch(networkThunk.loadHomeViewData(false))
            }
            is HomeAction.Refresh -> {
                dispatch(networkThunk.loadHomeViewData(true))
            }
            is HomeAction.ShowEmployeePicker -> {
                showCompanyPicker(dispatch)
            }
            is HomeAction.GetPayslipFile -> {
                dispatch.invoke(payslipNetworkThunk.getPayslipFile(action.id))
            }
            is HomeAction.SetCurrentEmployee -> {
                // Choosing the already selected employee forwards the action unchanged; any other
                // id goes through setNewEmployee, and its SetEmployeesDisplayItems result replaces
                // the action.
                newAction = if (action.id == userService.selectedEmployeeId) action
                else setNewEmployee(dispatch, state, action, action.id)
            }
        }
        return next.invoke(newAction, state, dispatch)
    }

    private fun showCompanyPicker(dispatch: (action: Any) -> Unit) {
        networkThunk.updateCompaniesDisplayItems(
            dispatch,
            userService.selectedEmployeeId,
            userService.getStoredUser()
        )
    }

    /**
     * On Android, pops the current screen first. The new id is stored before ViewDidAppear is
     * dispatched, so the reload that action triggers in this middleware runs after the selection
     * is saved. For example, with employees A and B and id B, A gets isSelected false and B gets
     * true.
     */
    private fun setNewEmployee(
        dispatch: (action: UIAction) -> Unit,
        state: HomeState,
        action: UIAction,
        id: String
    ): UIAction {
        if (Platform.platform == PlatformName.ANDROID) {
            dispatch.invoke(
                NavigationAction.PopScreen
            )
        }
        userService.selectedEmployeeId = id
        // Mark only the newly chosen employee as selected
        val updatedEmployees = state.employees.map {
            HomeUserEmployeeDisplayItem(
                it.id,
                it.avatar,
                it.companyBadgeCount,
                it.companyName,
                it.employeePosition,
                it.id == id,
                it.dismissalText,
                it.companyId
            )
        }
        dispatch(HomeAction.ViewDidAppear)
        return HomeAction.SetEmployeesDisplayItems(updatedEmployees)
    }
}
