/*
 * Computes the next events state for the data-carrying actions: event and policy lists, the filter
 * sets, the event detail, the create-event form, the search sub-states and the cached files. Each
 * branch copies the current EventsState with only the affected fields changed; actions it does not
 * handle leave the state unchanged. The "company" role selects the company list's fields, any
 * other role the employee's.
 */
package ru.vk.doc.redux.events.reducers

import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.DetailEvent
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventAvailableFilterType
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.displayItems.EventDocumentDisplayItem

/**
 * Data classes are final, so each action can match at most one is-branch below, and the order of
 * the branches does not change the result.
 */
class EventReducer : Reducer<EventsState> {

    /**
     * The state is never modified in place: each branch returns a copy, built from copied
     * sub-states, maps and lists. An unhandled action returns the same state instance it received.
     */
    override fun reduce(action: UIAction, state: EventsState): EventsState {
        return when (action) {
            is EventAction.UpdateEventList -> state.copy(eventsListDisplayItems = action.items)
            is EventAction.UpdateCompanyEventList -> state.copy(companyEventListDisplayItems = action.items)
            is EventAction.UpdatePolicyList -> state.copy(policyListDisplayItems = action.items)
            is EventAction.UpdateEventsFiltersModels ->
                if (action.userRole == COMPANY) state.copy(availableCompanyFilters = action.filters)
                else state.copy(availableFilters = action.filters)
            is EventAction.UpdateCurrentFilterModel ->
                if (action.filterType == COMPANY) state.copy(companyCurrentEventsListFilter = action.eventAvailableFilterModel)
                else state.copy(currentEventsListFilter = action.eventAvailableFilterModel)
            is EventAction.UpdateCurrentFilterModelById -> {
                // The id is the filter type's name, as in EventAvailableFilterType.valueOf; an
                // unknown id keeps the current filter.
                val filter = state.availableFilters.filters.firstOrNull { it.type.name == action.id }
                // Only the employee's availableFilters are searched, never
                // availableCompanyFilters, and only currentEventsListFilter changes. If two
                // entries share a type, the first one wins.
                if (filter != null) state.copy(currentEventsListFilter = filter) else state
            }
            is EventAction.UpdatePolicyListFilterModel -> state.copy(
                availableFilters = state.availableFilters.copy(
                    filters = state.availableFilters.filters.map {
                        // Every entry of POLICY type gets the new model, without checking that
                        // model's own type. If no entry is of POLICY type, the list is rebuilt
                        // unchanged.
                        if (it.type == EventAvailableFilterType.POLICY) action.filters else it
                    }
                )
            )
            is EventAction.SetCompanyDetailFilters -> state.copy(companyDetailFilters = action.filters)
            is EventAction.SetCompaniesDisplayItems -> state.copy(companies = action.companiesDisplayItems)
            is EventAction.SetSelectedCompany -> state.copy(selectedCompany = action.selectedCompany)
            is EventAction.SetCompanyAvatar -> state.copy(companyAvatar = action.companyAvatar)
            is EventAction.UpdateEventTypes -> state.copy(
                eventTypes = state.eventTypes.copy(
                    createEventTypes = action.eventTypes,
                    isLoading = action.isEmptyEventTypesLocalState,
                    employeeInfo = action.employeeAuthInfo
                )
            )
            is EventAction.UpdateSelectedEventType -> state.copy(selectedEventType = action.eventTypeId)
            is EventAction.UpdateEventCancelReasons -> state.copy(cancelReasons = action.reasons)
            is EventAction.UpdateEventDetail -> state.copy(
                detailEvent = DetailEvent(
                    action.eventDetail,
                    action.validators,
                    action.isLoading,
                    action.isRefreshing,
                    action.isSignVerification
                ),
                isDetailEventRefreshing = action.isRefreshing
            )
            is EventAction.SetEventDocuments -> state.copy(eventDocuments = action.documents)
            is EventAction.UpdateDocumentsToSign -> state.copy(documentsToSign = action.documents)
            is EventAction.UpdateEventDisplayItemsWithDoc -> state.copy(
                detailEventDisplayItem = state.detailEventDisplayItem.map { item ->
                    val block = (item as? EventDocumentDisplayItem)?.state
                    // Only document items whose block is in the Full state are rebuilt. Other item
                    // kinds and other block states pass through as the same objects.
                    if (block is EventDocumentDisplayItem.DocumentBlockStateDisplayItem.Full) {
                        // A new item is built for every Full block, even when none of its
                        // documents matches the url.
                        EventDocumentDisplayItem(
                            block.copy(documents = block.documents.map {
                                // Every document whose url equals the action's url gets the file,
                                // so two documents sharing one url both receive the same path.
                                if (it.url == action.url) it.copy(file = action.path) else it
                            })
                        )
                    } else item
                }
            )
            is EventAction.UpdatePolicyDetail -> state.copy(selectedPolicy = action.policy)
            is EventAction.UpdatePolicyDisplayItemDoc -> state.copy(
                selectedPolicy = state.selectedPolicy?.copy(file = action.path)
            )
            is EventAction.SetPolicyState -> state.copy(policyVersionToConfirm = action.versions)
            is EventAction.HandleSuccessEventCreating -> state.copy(createdEventCurrentId = action.eventId)
            is EventAction.SetEventTypeId -> state.copy(
                createEventDisplayItem = state.createEventDisplayItem.copy(
                    eventTypeId = action.eventTypeId,
                    eventTitle = action.eventTypeTitle
                )
            )
            is EventAction.SetEventTypeSettings -> state.copy(
                createEventDisplayItem = state.createEventDisplayItem.copy(
                    assignableRoles = action.assignableRolesDisplayItem,
                    copyEventInfoDisplayItem = action.copyEventInfoDisplayItem,
                    createEventButtonTitle = action.title
                )
            )
            is EventAction.SetAssignRolesToEventType -> state.copy(
                createEventDisplayItem = state.createEventDisplayItem.copy(assignableRoles = action.assignableRoles)
            )
            is EventAction.SetParentEventIdForCreate -> state.copy(
                createEventDisplayItem = state.createEventDisplayItem.copy(parentEventId = action.parentEventId)
            )
            is EventAction.ShowCreateEventButton -> state.copy(
                createEventDisplayItem = state.createEventDisplayItem.copy(isShowCreateButton = action.isShow)
            )
            is EventAction.SetAssignRoleSearchState -> state.copy(assignRoleSearchState = action.state)
            is EventAction.SetEmployeeSearchState -> state.copy(companyEmployeeSearchState = action.state)
            is EventAction.SetEventEmployeeSearchState -> state.copy(eventEmployeeSearchState = action.state)
            is EventAction.SetEventAttributeCatalogSearchState -> state.copy(eventAttributeCatalogSearchState = action.state)
            is EventAction.SetChildrenEventListingState -> state.copy(childrenEventListingState = action.value)
            is EventAction.UpdateCachedFiles -> {
                // Copying the property into a local value lets the null check below smart-cast it.
                val wrapper = action.wrapper
                // Only cachedFilesFormDataList is emptied here; loaderOnCachingFile keeps its
                // entries.
                if (wrapper == null) state.copy(cachedFilesFormDataList = emptyMap())
                else state.copy(
                    cachedFilesFormDataList = state.cachedFilesFormDataList +
                        ((wrapper.attributeId to wrapper.filePath) to wrapper.data)
                )
            }
            is EventAction.RemoveCachedFiles -> {
                // Both maps are keyed by the same (attributeId, filePath) pair, so this one key
                // removes the entry from each. A key missing from either map leaves that map as it
                // was.
                val key = action.attributeId to action.filePath
                state.copy(
                    cachedFilesFormDataList = state.cachedFilesFormDataList - key,
                    loaderOnCachingFile = state.loaderOnCachingFile - key
                )
            }
            is EventAction.SetFormMetaProcessingDocumentState -> {
                // No index clears every document; no item drops the one at the index; otherwise
                // the item replaces the one at the index or, past the end, is appended.
                val index = action.processingDocumentStateIndex
                val item = action.formMetaDocumentBlockDisplayItem
                val documents = state.formMetaProcessingDocumentsState
                // The branches are tried in order, so the index is checked for null before the
                // item is. An index past the end appends once at the end; for example, index 7 on
                // two documents puts the item at position 2.
                state.copy(
                    formMetaProcessingDocumentsState = when {
                        index == null -> emptyList()
                        item == null -> documents.filterIndexed { i, _ -> i != index }
                        index < documents.size -> documents.mapIndexed { i, it -> if (i == index) item else it }
                        else -> documents + item
                    }
                )
            }
            else -> state
        }
    }

    /**
     * COMPANY is also what EventPaginationReducer compares UpdatePagingLoader's role with.
     */
    companion object {
        /**
         * Role and filter-type strings are compared with this constant by exact, case-sensitive
         * equality. Any other spelling selects the employee fields.
         */
        const val COMPANY = "company"
    }
}
