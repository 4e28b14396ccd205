/*
 * Immutable UI state for the home screen: loading flags, user and company identity, an avatar with
 * an optional badge, and an ordered list of display sections. The sections form a sealed
 * hierarchy, so a `when` over them can match request, vacation and payslip blocks exhaustively.
 * Each section wraps items from the redux home model.
 */
package ru.vk.vkdoc.ui.home

import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.redux.home.HomeDisplayItem

data class HomeScreenState(
    val showSkeleton: Boolean,
    val isRefreshing: Boolean,
    val userFullName: String,
    val companyId: String?,
    val dismissalDate: String?,
    val homeAvatar: HomeAvatar,
    val homeDisplayItems: List<HomeDisplayItems>,
) {

    companion object {
        /**
         * Starting state: the skeleton is shown, the name is empty, and there is no company, badge
         * or section until real data replaces it.
         */
        val EMPTY = HomeScreenState(
            showSkeleton = true,
            isRefreshing = false,
            userFullName = "",
            companyId = null,
            dismissalDate = null,
            homeAvatar = HomeAvatar(isShowBadge = false, badgeText = null, companyAvatar = null),
            homeDisplayItems = emptyList()
        )
    }

    /**
     * companyAvatar is a var, so it can be reassigned after construction, which changes equals and
     * hashCode results for this avatar.
     */
    data class HomeAvatar(
        val isShowBadge: Boolean,
        val badgeText: String?,
        var companyAvatar: CompanyAvatar?
    )

    sealed class HomeDisplayItems {

        data class HomeRequests(
            val items: List<HomeRequestItem>
        ) : HomeDisplayItems() {

            data class HomeRequestItem(
                val title: String,
                val description: String?,
                val badgeText: String,
                val isBadgeImportant: Boolean,
                val iconId: String,
                val item: HomeDisplayItem.HomeDisplayItemEvent
            )
        }

        data class HomeVacation(
            val isDisabled: Boolean,
            val title: String,
            val description: String?,
            val vacationPeriodTitle: String,
            val item: HomeDisplayItem.HomeDisplayItemVacation?
        ) : HomeDisplayItems()

        /**
         * Each Int key maps to its own list of payslip entries.
         */
        data class HomePayslip(
            val payslipMap: Map<Int, List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>>
        ) : HomeDisplayItems()
    }
}
