/*
 * Holds one immutable snapshot of the home screen for a redux-style store, covering the skeleton
 * and refresh flags, the section items, the employee picker, payslips, the vacation dialog and the
 * navigation stack. Every field has a default, so an empty constructor gives a starting state
 * whose navigation stack holds only the Home screen. Updates are new copies, and the selector
 * reads the employee list.
 */
package ru.vk.doc.redux.home

import kotlinx.datetime.Clock
import ru.vk.doc.data.CompanyAvatarResource
import ru.vk.doc.navigation.base.CoordinatorRoot
import ru.vk.doc.navigation.base.CoordinatorState
import ru.vk.doc.redux.common.StoreState
import ru.vk.doc.redux.main.FloatingButtonState
import ru.vk.doc.redux.main.TimedButtonState
import ru.vk.doc.utils.filemanager.File

/**
 * The floating button's timestamp is read from the clock only when no value is passed, so copy()
 * keeps the earlier timestamp instead of taking a fresh one.
 */
data class HomeState(
    val isSkeletonLoading: Boolean = false,
    val displayItems: List<SectionDisplayItem<HomeDisplayItem>> = emptyList(),
    val dismissalText: String? = null,
    val userFullName: String? = null,
    val companyId: String? = null,
    val employeeCompanyAvatar: CompanyAvatarResource? = null,
    val companyAvatarBadgeCount: Int = 0,
    val errorMessage: String? = null,
    val isRefreshing: Boolean = false,
    val employees: List<HomeUserEmployeeDisplayItem> = listOf(),
    val isEmployeePickerShown: Boolean = false,
    val floatingButtonState: TimedButtonState = TimedButtonState(
        FloatingButtonState.HIDDEN,
        Clock.System.now().epochSeconds,
    ),
    val payslips: Map<Int, List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>>? = null,
    val currentPayslipFile: File? = null,
    val isPayslipFileLoading: Boolean = true,
    val isShowCreateVacationDialog: Boolean = false,
    val createVacationEventDisplayItem: HomeDisplayItem.HomeDisplayItemVacation? = null,
    override var coordinatorState: CoordinatorState<HomeScreen> = CoordinatorState.withScreens(
        listOf(
            HomeScreen.Home,
        ),
    ),
) : StoreState, CoordinatorRoot<HomeScreen> {

    /**
     * Keys repeat the property names so that debug output can be matched to the fields.
     */
    override fun getDebugMap(): Map<String, Any?> = mapOf(
        "isSkeletonLoading" to isSkeletonLoading,
        "displayItems" to displayItems,
        "dismissalText" to dismissalText,
        "companyId" to companyId,
        "employeeCompanyAvatar" to employeeCompanyAvatar,
        "companyAvatarBadgeCount" to companyAvatarBadgeCount,
        "errorMessage" to errorMessage,
        "isRefreshing" to isRefreshing,
        "employees" to employees,
        "isEmployeePickerShown" to isEmployeePickerShown,
        "floatingButtonState" to floatingButtonState,
        "payslips" to payslips,
        "currentPayslipFile" to currentPayslipFile,
        "isPayslipFileLoading" to isPayslipFileLoading,
        "coordinatorState" to coordinatorState,
    )

    /**
     * A copy() with no arguments builds a new instance that shares the same list, map and file
     * references.
     */
    override fun forceCopy(): StoreState {
        return this.copy()
    }

    /**
     * Scans the employees in order and returns the first one whose id matches, so the earliest of
     * any duplicate ids wins. It returns null when the list is empty or nothing matches.
     */
    fun selectorCurrentEmployeeCompany(employeeId: String): HomeUserEmployeeDisplayItem? {
        employees.forEach {
            if (it.id == employeeId) {
                return it
            }
        }
        return null
    }
}
