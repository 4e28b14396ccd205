/*
 * Drives paging of the children event listing by dispatching UpdateChildrenEventListingPagination
 * actions. updatePagination advances the offset by the page limit and stopPagination sets it to
 * zero, while the reset and next-page checks do nothing. The injected preference manager and the
 * passed state are never read.
 */
package ru.vk.doc.redux.events.helpers

import ru.vk.doc.data.events.models.Pagination
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState

class ChildrenLinkedEventPaginator(
    private val userPreferenceManager: UserPreferenceManager,
) : Paginator {
    override fun updatePagination(
        dispatch: (Any) -> Unit,
        pagination: Pagination,
        currentPage: Int,
        state: EventsState,
    ) {
        dispatch.invoke(
            EventAction.UpdateChildrenEventListingPagination(
                false, true,
                currentPage + (pagination.limit ?: 10)
            )
        )
    }

    override fun resetPaginationState(
        dispatch: (Any) -> Unit,
        userRole: String,
        state: EventsState,
    ) {
    }
    override fun stopPagination(
        dispatch: (Any) -> Unit,
        state: EventsState,
    ) {
        dispatch.invoke(
            EventAction.UpdateChildrenEventListingPagination(
                false, false, 0
            )
        )
    }

    override fun checkCanLoadNextPage(
        canLoadNextPage: Boolean,
        dispatch: (Any) -> Unit,
        state: EventsState,
    ) {}
}
