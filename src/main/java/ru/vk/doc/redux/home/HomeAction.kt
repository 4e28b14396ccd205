/*
 * Declares every action the home screen's state store can receive, each implementing UIAction.
 * Actions without a payload are singleton objects compared by identity. Actions that carry data
 * are data classes, so two instances with equal fields compare equal and print their values.
 */
package ru.vk.doc.redux.home

import ru.vk.doc.data.CompanyAvatarResource
import ru.vk.doc.data.home.UserResponse
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.main.FloatingButtonState
import ru.vk.doc.utils.filemanager.File

/**
 * Because the class is sealed, every subclass is known at compile time, so a when over HomeAction
 * can be exhaustive without an else branch.
 */
sealed class HomeAction : UIAction {
    object Refresh : HomeAction()
    data class ShowDetailEventScreen(val eventId: String) : HomeAction()
    /**
     * vacationItem may be null, and isShow is a separate field, so any pairing of the two can be
     * sent.
     */
    data class ShowCreateVacationDialog(val isShow: Boolean, val vacationItem: HomeDisplayItem.HomeDisplayItemVacation?) :
        HomeAction()

    data class SetDisplayItems(val displayItems: List<SectionDisplayItem<HomeDisplayItem>>) :
        HomeAction()

    data class SetCurrentEmployee(val id: String) : HomeAction()
    object DismissEmployeePicker : HomeAction()
    data class SetCompanyBadgeCount(val count: Int) : HomeAction()
    data class SetPayslipLoader(val isLoading: Boolean) : HomeAction()
    /**
     * SetPayslips and ShowPayslipList carry the same map type, and a Map holds at most one payslip
     * list per Int key.
     */
    data class SetPayslips(val payslips: Map<Int, List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>>) : HomeAction()
    data class ShowPayslipList(val payslips: Map<Int, List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>>) : HomeAction()
    object ShowPayslipErrorScreen : HomeAction()
    object ClearCurrentPayslipFile : HomeAction()
    data class UpdateCurrentPayslipFile(val file: File) : HomeAction()
    data class GetPayslipFile(val id: String) : HomeAction()
    data class ShowEventListScreen(val filterId: String) : HomeAction()
    object ViewDidAppear : HomeAction()
    object ShowEmployeePicker : HomeAction()
    data class SetUserInfo(val userFullName: String, val dismissalText: String?) : HomeAction()

    data class SetRefresh(val isRefreshing: Boolean) : HomeAction()
    data class UpdateFloatingButtonState(val state: FloatingButtonState) : HomeAction()

    /**
     * userResponse may be null, unlike SetUserInfo, whose userFullName is non-null.
     */
    data class UpdateUserInfo(val userResponse: UserResponse?) : HomeAction()

    data class SetEmployeesDisplayItems(val items: List<HomeUserEmployeeDisplayItem>) : HomeAction()

    object ShowCompanyOnboarding : HomeAction()

    data class SetEmployee(val companyId: String, val companyAvatar: CompanyAvatarResource) :
        HomeAction()

    data class SkeletonStateChange(val isLoading: Boolean) : HomeAction()
}
