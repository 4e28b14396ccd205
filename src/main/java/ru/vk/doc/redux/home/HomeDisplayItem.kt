/*
 * Models the items the home screen can show as one sealed type, so a when over HomeDisplayItem
 * must handle the event, vacation and payslip-list cases.
 */
package ru.vk.doc.redux.home

import ru.vk.doc.data.payslip.Payslip
import ru.vk.doc.redux.events.displayItems.AssignableRolesDisplayItem

sealed class HomeDisplayItem {
    data class HomeDisplayItemEvent(
        val id: String,
        val icon: EventIcon,
        val title: String,
        val detail: String,
        val badgeValue: String,
        val badgeIsImportant :Boolean,
    ) : HomeDisplayItem()
    /**
     * Only the vacation title, disabled flag and roles are required, since the event type id and
     * title default to null and empty.
     */
    data class HomeDisplayItemVacation(
        val vacationDays: Int?,
        val vacationTitle: String,
        val vacationEventTypeId: String? = null,
        val eventTypeTitle: String = "",
        val isDisabled : Boolean,
        val assignRolesDisplayItem: AssignableRolesDisplayItem?,
    ) : HomeDisplayItem()
    data class HomeDisplayItemPayslipList(
        val title: String = "Расчетные листки",
        val subTitle: String = "Доходы по месяцам",
        val payslipMap: Map<Int, List<PayslipDisplayItem>>,
    ) : HomeDisplayItem() {
        data class PayslipDisplayItem(
            val month : Int,
            val monthName: String,
            val payslip: Payslip?) {
            /**
             * Joins the month name, the caller's year and the "г." suffix with spaces, so the item
             * itself holds no year.
             */
            fun createTitle(year: Int) = "$monthName $year г."
        }
    }
}
