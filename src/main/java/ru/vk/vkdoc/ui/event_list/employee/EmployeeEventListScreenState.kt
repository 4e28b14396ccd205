/*
 * Holds everything the employee event list screen draws as one immutable snapshot. The view model
 * starts from EMPTY and builds each new state with copy, changing only the fields that its current
 * source supplies.
 */
package ru.vk.vkdoc.ui.event_list.employee

import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.vkdoc.ui.event_list.common.EventItemUiModel

data class EmployeeEventListScreenState(
    val title: String,
    val showSkeleton: Boolean,
    val canLoadNextPage: Boolean,
    val companyId: String?,

    val avatar: EmployeeEventListAvatar,

    val filters: List<EventsListMapper.EventFilterDisplayItem>,
    val events: List<EventItemUiModel>
) {
    data class EmployeeEventListAvatar(
        val isShowBadge: Boolean,
        val badgeText: String?,
        var companyAvatar: CompanyAvatar?
    )

    companion object {
        /**
         * Starting state: the skeleton is on, paging is off, and there is no company, badge or
         * avatar. Filters and events stay empty until the stores emit.
         */
        val EMPTY = EmployeeEventListScreenState(
            "Мои заявки",
            true,
            false,
            null,

            EmployeeEventListAvatar(
                isShowBadge = false,
                badgeText = null,
                companyAvatar = null
            ),
            emptyList(),
            emptyList()
        )
    }
}
