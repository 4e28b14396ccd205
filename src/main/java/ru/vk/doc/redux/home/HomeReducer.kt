/*
 * Reduces home-screen actions into HomeState. Each handled action returns a copy with only the
 * fields it owns changed, and any other action returns the state unchanged.
 */
package ru.vk.doc.redux.home

import kotlinx.datetime.Clock

import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.CommonStoreAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.main.TimedButtonState

/**
 * UpdateFloatingButtonState stores the wall-clock epoch seconds taken at reduce time, so reducing
 * the same action twice gives different states. RESET replaces everything with a fresh default
 * HomeState.
 */
class HomeReducer : Reducer<HomeState> {
    /**
     * ToastError also ends loading, and SetDisplayItems clears both loading and refreshing, so
     * both a finished load and a failure remove the skeleton.
     */
    override fun reduce(action: UIAction, state: HomeState): HomeState = when (action) {
        is ErrorAction.ToastError -> state.copy(isSkeletonLoading = false, errorMessage = action.message)
        is ErrorAction.DismissToastError -> state.copy(errorMessage = null)
        is HomeAction.SkeletonStateChange -> state.copy(isSkeletonLoading = action.isLoading)
        is HomeAction.SetDisplayItems -> state.copy(
            isSkeletonLoading = false,
            displayItems = action.displayItems,
            isRefreshing = false
        )
        is HomeAction.SetPayslips -> state.copy(payslips = action.payslips)
        is HomeAction.SetUserInfo -> state.copy(
            userFullName = action.userFullName,
            dismissalText = action.dismissalText
        )

        is HomeAction.SetEmployee -> state.copy(
            companyId = action.companyId,
            employeeCompanyAvatar = action.companyAvatar
        )

        is HomeAction.SetCompanyBadgeCount -> state.copy(companyAvatarBadgeCount = action.count)
        is HomeAction.SetEmployeesDisplayItems -> state.copy(
            employees = action.items.sortedBy {
                // Employee rows are kept ordered by company name, whatever order the action
                // delivers them in.
                it.companyName
            }
        )

        is HomeAction.SetRefresh -> state.copy(isRefreshing = action.isRefreshing)
        is HomeAction.UpdateFloatingButtonState -> state.copy(
            floatingButtonState = TimedButtonState(
                action.state,
                whenChanged = Clock.System.now().epochSeconds
            )
        )

        is HomeAction.ShowEmployeePicker -> state.copy(
            isEmployeePickerShown = true
        )

        is HomeAction.DismissEmployeePicker -> state.copy(
            isEmployeePickerShown = false
        )

        is HomeAction.UpdateCurrentPayslipFile -> state.copy(currentPayslipFile = action.file)
        is HomeAction.ClearCurrentPayslipFile -> state.copy(currentPayslipFile = null)
        is HomeAction.SetPayslipLoader -> state.copy(isPayslipFileLoading = action.isLoading)
        is HomeAction.ShowCreateVacationDialog -> state.copy(
            isShowCreateVacationDialog = action.isShow,
            createVacationEventDisplayItem = action.vacationItem
        )

        is CommonStoreAction.RESET -> HomeState()
        else -> state
    }
}
