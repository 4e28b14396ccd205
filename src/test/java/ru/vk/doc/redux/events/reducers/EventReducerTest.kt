/*
 * Exercises EventReducer's handling of filters, cached files and processing-document entries by
 * reducing actions on a default EventsState. Untouched fields are compared with a fresh
 * EventsState to show that an action changed only its own entry. Several actions take an optional
 * role argument: "company" sends the change to the company-list fields, and without it the change
 * goes to the employee-list fields.
 */
package ru.vk.doc.redux.events.reducers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.vk.doc.data.events.models.CacheFileFormDataRequest
import ru.vk.doc.data.events.models.CacheFileFormDataWrapper
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventAvailableFilterType
import ru.vk.doc.redux.events.EventFilters
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.CachingFileLoaderState
import ru.vk.doc.redux.events.displayItems.DocumentProcessStatus
import ru.vk.doc.redux.events.displayItems.FormMetaDocumentBlockDisplayItem

class EventReducerTest {

    private val reducer = EventReducer()

    @Test
    fun filterActionsGoToTheCompanyListOnlyForTheCompanyRole() {
        val inWork = EventAvailableFilterModel.DefaultMobileFilters.inWork()
        val filters = EventFilters(false, listOf(inWork))

        val company = reducer.reduce(EventAction.UpdateCurrentFilterModel(inWork, "company"), EventsState())
        assertEquals(inWork, company.companyCurrentEventsListFilter)
        // Comparing with a fresh EventsState shows the employee-list filter kept its default.
        assertEquals(EventsState().currentEventsListFilter, company.currentEventsListFilter)

        // Without a role argument the same action sets the employee-list filter.
        val employee = reducer.reduce(EventAction.UpdateCurrentFilterModel(inWork), EventsState())
        assertEquals(inWork, employee.currentEventsListFilter)

        val companyFilters = reducer.reduce(EventAction.UpdateEventsFiltersModels(filters, "company"), EventsState())
        assertEquals(filters, companyFilters.availableCompanyFilters)
        assertEquals(EventsState().availableFilters, companyFilters.availableFilters)
    }

    @Test
    fun filterByIdAndPolicyFilterTouchOnlyTheirEntry() {
        // The id "ALL" selects the filter of type ALL; an unknown id leaves the current filter as
        // it was.
        val byId = reducer.reduce(EventAction.UpdateCurrentFilterModelById("ALL"), EventsState())
        assertEquals(EventAvailableFilterType.ALL, byId.currentEventsListFilter.type)
        val unknown = reducer.reduce(EventAction.UpdateCurrentFilterModelById("nope"), byId)
        assertEquals(byId.currentEventsListFilter, unknown.currentEventsListFilter)

        val policy = EventAvailableFilterModel(7, EventAvailableFilterType.POLICY, "Корп. документы")
        val state = reducer.reduce(EventAction.UpdatePolicyListFilterModel(policy), EventsState())
        // Of the four filters, only the last gets the policy count of 7 and the other counts stay
        // 0.
        assertEquals(listOf(0, 0, 0, 7), state.availableFilters.filters.map { it.count })
    }

    @Test
    fun cachedFilesAreAddedRemovedAndCleared() {
        val wrapper = CacheFileFormDataWrapper("attr", "/tmp/a.pdf", CacheFileFormDataRequest("file_cache", "f1", "e1"))
        val cached = reducer.reduce(EventAction.UpdateCachedFiles(wrapper), EventsState())
        // The cache is keyed by the pair of attribute id and file path, and it stores the
        // wrapper's data rather than the wrapper itself.
        assertEquals(wrapper.data, cached.cachedFilesFormDataList["attr" to "/tmp/a.pdf"])

        // A loader entry under the same key shows that removal clears both maps.
        val withLoader = cached.copy(loaderOnCachingFile = mapOf(("attr" to "/tmp/a.pdf") to CachingFileLoaderState(null, false)))
        val removed = reducer.reduce(EventAction.RemoveCachedFiles("attr", "/tmp/a.pdf"), withLoader)
        assertTrue(removed.cachedFilesFormDataList.isEmpty())
        assertTrue(removed.loaderOnCachingFile.isEmpty())

        // A null wrapper clears the whole cache instead of adding an entry.
        assertTrue(reducer.reduce(EventAction.UpdateCachedFiles(null), cached).cachedFilesFormDataList.isEmpty())
    }

    @Test
    fun processingDocumentsAreSetAppendedDroppedAndCleared() {
        // The two items differ only in their saved form values.
        val first = FormMetaDocumentBlockDisplayItem(DocumentProcessStatus.entries.first(), mapOf("a" to "1"))
        val second = first.copy(savedFormValues = mapOf("b" to "2"))

        var state = reducer.reduce(EventAction.SetFormMetaProcessingDocumentState(0, first), EventsState())
        // Index 5 is past the end of a one-item list, so the item is appended rather than placed
        // at 5.
        state = reducer.reduce(EventAction.SetFormMetaProcessingDocumentState(5, second), state)
        assertEquals(listOf(first, second), state.formMetaProcessingDocumentsState)

        // An index inside the list replaces the item there.
        state = reducer.reduce(EventAction.SetFormMetaProcessingDocumentState(0, second), state)
        assertEquals(listOf(second, second), state.formMetaProcessingDocumentsState)

        // A null item removes the entry at the given index.
        state = reducer.reduce(EventAction.SetFormMetaProcessingDocumentState(1, null), state)
        assertEquals(listOf(second), state.formMetaProcessingDocumentsState)

        // A null index together with a null item clears the whole list.
        state = reducer.reduce(EventAction.SetFormMetaProcessingDocumentState(null, null), state)
        assertTrue(state.formMetaProcessingDocumentsState.isEmpty())
    }
}
