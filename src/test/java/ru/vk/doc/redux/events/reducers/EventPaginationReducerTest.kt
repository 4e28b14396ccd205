package ru.vk.doc.redux.events.reducers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState

class EventPaginationReducerTest {

    private val reducer = EventPaginationReducer()

    @Test
    fun pagingLoaderFollowsTheRole() {
        val company = reducer.reduce(EventAction.UpdatePagingLoader(true, "company"), EventsState())
        assertTrue(company.companyPagingLoading)
        assertFalse(company.pagingLoading)

        val employee = reducer.reduce(EventAction.UpdatePagingLoader(true, "employee"), EventsState())
        assertTrue(employee.pagingLoading)
        assertFalse(employee.companyPagingLoading)
    }

    @Test
    fun totalCountHidesItsLoaderAndChildrenPagingKeepsTheList() {
        val counted = reducer.reduce(
            EventAction.SetCurrentEventListTotalCount(12),
            EventsState(currentEventListTotalCountLoaderShown = true)
        )
        assertEquals(12, counted.currentEventListTotalCount)
        assertFalse(counted.currentEventListTotalCountLoaderShown)

        val children = reducer.reduce(EventAction.UpdateChildrenEventListingPagination(true, true, 20), EventsState())
        assertEquals(20, children.childrenEventListingState.currentPage)
        assertTrue(children.childrenEventListingState.pagingLoading)
        assertTrue(children.childrenEventListingState.canLoadNextPage)
        assertEquals(EventsState().childrenEventListingState.currentFilter, children.childrenEventListingState.currentFilter)
    }
}
