/*
 * Holds the read-only UI state of the company event list screen: header texts, loading and paging
 * flags, the avatar block, filter chips and event rows. EMPTY serves as the starting value.
 */
package ru.vk.vkdoc.ui.event_list.company

import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.vkdoc.ui.event_list.common.EventItemUiModel

data class CompanyEventListScreenState(
    val title: String,
    val companyName: String,
    val eventsCountTitle: String,
    val showSkeleton: Boolean,
    val showChevron: Boolean,
    val canLoadNextPage: Boolean,
    val companyId: String?,
    val avatar: CompanyEventListAvatar,
    val filters: List<EventsListMapper.EventFilterDisplayItem>,
    val events: List<EventItemUiModel>,
) {
    companion object {
        /**
         * Starts with the skeleton shown, a zero total and no company id, filters or events;
         * canLoadNextPage is false, so paging stays off until real data replaces this state.
         */
        val EMPTY = CompanyEventListScreenState(
            title = "Кабинет компании",
            companyName = "",
            eventsCountTitle = "Всего заявок: 0",
            showSkeleton = true,
            showChevron = false,
            canLoadNextPage = false,
            companyId = null,
            avatar = CompanyEventListAvatar(
                isShowBadge = false,
                badgeText = null,
                companyAvatar = null
            ),
            filters = emptyList(),
            events = emptyList()
        )
    }

    /**
     * companyAvatar is a var, so unlike the other fields it can be reassigned after construction;
     * the badge fields are fixed once the object is built.
     */
    data class CompanyEventListAvatar(
        val isShowBadge: Boolean,
        val badgeText: String?,
        var companyAvatar: CompanyAvatar?
    )
}
