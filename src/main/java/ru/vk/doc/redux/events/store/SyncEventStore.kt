/*
 * Turns each screen-level request of the events feature into one or more actions sent through the
 * store's dispatch, so that the reducer and middlewares passed in at construction do the actual
 * state changes, loading and navigation. Most methods wrap their arguments into a single
 * EventAction or NavigationAction. Some chain several dispatches in a fixed order to reset or
 * prepare related parts of the state together. A few read the current state first, through the
 * inherited state property, and dispatch a modified copy, so they work from whatever state is
 * current at the moment of the call. One method also consults the current user role before it
 * dispatches anything.
 */
package ru.vk.doc.redux.events.store

import ru.vk.doc.data.events.models.AssignableRole
import ru.vk.doc.data.events.models.AssignedRole
import ru.vk.doc.data.events.models.AttributeWithListOfLabelObject
import ru.vk.doc.data.events.models.AttributeWithText
import ru.vk.doc.data.events.models.CacheFileFormDataRequest
import ru.vk.doc.data.events.models.CacheFileFormDataWrapper
import ru.vk.doc.data.events.models.CancelEventRequest
import ru.vk.doc.data.events.models.Document
import ru.vk.doc.data.events.models.EventCatalogAttributesItem
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.ReturnRequest
import ru.vk.doc.data.events.models.ValidatorInner
import ru.vk.doc.data.events.models.policy.PolicyEmployeeRequest
import ru.vk.doc.data.home.SignType
import ru.vk.doc.data.tools.QrCodeMessageRequest
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.SyncStore
import ru.vk.doc.redux.events.EmployeeFilterDisplayItem
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventAttributeCatalogSearchState
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventAvailableFilterType
import ru.vk.doc.redux.events.EventEmployeeSearchState
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventPopupStyle
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.PresentationFlowContext
import ru.vk.doc.redux.events.UploadDocumentDisplayModel
import ru.vk.doc.redux.events.displayItems.AttributesMetaDisplayItem
import ru.vk.doc.redux.events.displayItems.CreateEventDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDeadlineFilterDisplayItem
import ru.vk.doc.redux.events.displayItems.EventTypeFilterDisplayItem
import ru.vk.doc.redux.events.displayItems.FormMetaDisplayItem
import ru.vk.doc.redux.events.displayItems.FormMetaDocumentBlockDisplayItem
import ru.vk.doc.redux.events.displayItems.UploadBatchEventAction
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.redux.koin.UserPreferenceComponent
import ru.vk.doc.utils.extensions.extractFileId
import ru.vk.doc.utils.filemanager.File

/**
 * The constructor only forwards the initial state, reducer and middleware list to SyncStore. This
 * class adds no fields of its own, so every change goes through dispatch and the inherited state.
 * Methods declared with an expression body return whatever dispatch returns; block-bodied ones
 * return Unit.
 */
class SyncEventStore(
    initialState: EventsState,
    reducer: Reducer<EventsState>,
    middlewares: List<SyncMiddleware<EventsState>>,
) : SyncStore<EventsState>(initialState, reducer, middlewares), EventStore {

    override fun getEventTypes() = dispatch(EventAction.GetEventTypes)

    /**
     * A null id is passed through unchanged inside UpdateSelectedEventType. The reducer decides
     * whether null means no selection.
     */
    override fun setEventTypeSelected(eventTypeId: String?) =
        dispatch(EventAction.UpdateSelectedEventType(eventTypeId))

    override fun updateSelectedFilterById(selectedFilterModelId: String) =
        dispatch(EventAction.UpdateCurrentFilterModelById(selectedFilterModelId))

    /**
     * All four arguments are packed into CreateNewEvent in declaration order, with nullable roles
     * and parent id left as given. needShowScreen travels inside the action rather than causing a
     * navigation dispatch here, unlike createNewEventWithoutNavigation, which sends a distinct
     * action.
     */
    override fun createNewEvent(
        eventTypeId: String,
        needShowScreen: Boolean,
        assignedRoles: List<AssignedRole>?,
        parentEventId: String?,
    ) = dispatch(
        EventAction.CreateNewEvent(
            eventTypeId,
            needShowScreen,
            assignedRoles,
            parentEventId
        )
    )

    override fun createNewEventWithoutNavigation(eventTypeId: String) =
        dispatch(EventAction.CreateNewEventWithoutNavigation(eventTypeId))

    override fun showDetailEventView() = dispatch(EventAction.ShowDetailEvent)

    override fun showDetailPolicyView() = dispatch(EventAction.ShowDetailPolicy)

    override fun updateTemplateFile(file: File?) =
        dispatch(EventAction.UpdateTemplatePreviewFile(file))

    /**
     * Carries both the node action and the chosen SignType in one action, so the handler can pick
     * how the code is delivered. The SMS-based signing itself is the separate
     * signDocumentsWithSMSCode call.
     */
    override fun sendSignCode(
        eventId: String,
        nodeAction: NodeAction,
        nodeId: String,
        signType: SignType,
    ) = dispatch(EventAction.SignDocumentSendCodeEvent(eventId, nodeAction, nodeId, signType))

    override fun signUnepGoskey(eventId: String, actionType: NodeAction.Type, nodeId: String) =
        dispatch(EventAction.SignWithGosKey(eventId, actionType, nodeId))

    override fun showPepScreen() = dispatch(EventAction.ShowPepSignScreen)

    /**
     * Uses the same action as the first step of createLinkedEventButtonTapped, but without
     * requesting linked event types afterwards.
     */
    override fun setParentEventId(eventId: String?) {
        dispatch(EventAction.SetParentEventIdForCreate(eventId))
    }

    /**
     * Replaces the popup state with a new item whose first constructor argument is false, with
     * style SUCCESS_ACTION and a null third argument. Any popup previously in state is
     * overwritten, not merged.
     */
    override fun dismissPopup() =
        dispatch(
            EventAction.UpdatePopupState(
                EventPopupDisplayItem(
                    false,
                    EventPopupStyle.SUCCESS_ACTION,
                    null
                )
            )
        )

    /**
     * Clears the detail by dispatching a null detail, a fresh empty form item list and both
     * container flags set to false, all in one action.
     */
    override fun dismissEventDetails() = dispatch(
        EventAction.UpdateEventDetail(
            eventDetail = null,
            validators = arrayListOf(),
            isLoading = false,
            isRefreshing = false
        )
    )

    /**
     * Two separate dispatches empty the event list and the policy list, one after the other. Both
     * are always cleared together by this call.
     */
    override fun dismissEventsList() {
        dispatch(EventAction.UpdateEventList(emptyList()))
        dispatch(EventAction.UpdatePolicyList(emptyList()))
    }

    override fun processSMSErrorMessage(message: String) = dispatch(
        EventAction.ShowSmsErrorMessage(message)
    )

    override fun getEventListBySelectedFilter(
        filterModel: EventAvailableFilterModel,
        isRefreshingPagination: Boolean,
    ) = dispatch(EventAction.GetSelectedFilterEventList(filterModel, isRefreshingPagination))

    override fun dismissError() = dispatch(EventAction.DismissError)

    /**
     * code is nullable and is forwarded as is. documentNames, attributes and files are handed over
     * without copying or filtering here.
     */
    override fun signDocumentsWithSMSCode(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type,
        documentNames: List<String>,
        attributes: Map<String, String>,
        code: String?,
        files: Map<String, File>,
    ) = dispatch(
        EventAction.SignDocumentsEvent(
            eventId,
            nodeId,
            actionType,
            documentNames,
            attributes,
            code,
            files
        )
    )

    /**
     * Same shape as the SMS signing call but with no code parameter, and it dispatches
     * PepSignDocumentsEvent instead.
     */
    override fun signPepDocuments(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type,
        documentNames: List<String>,
        attributes: Map<String, String>,
        files: Map<String, File>,
    ) =
        dispatch(
            EventAction.PepSignDocumentsEvent(
                eventId,
                nodeId,
                actionType,
                documentNames,
                attributes,
                files
            )
        )

    /**
     * attributes and files are the current form values sent along with the single upload model.
     * The action receives them in the order eventId, nodeId, model, attributes, files.
     */
    override fun uploadDocument(
        eventId: String,
        nodeId: String,
        uploadDocument: UploadDocumentDisplayModel,
        attributes: Map<String, String>,
        files: Map<String, File>,
    ) = dispatch(
        EventAction.UploadDocumentEvent(
            eventId,
            nodeId,
            uploadDocument,
            attributes,
            files
        )
    )

    /**
     * The batch variant takes a list of upload block items instead of one upload model. All other
     * arguments are forwarded exactly as in uploadDocument.
     */
    override fun uploadBatch(
        eventId: String,
        nodeId: String,
        displayItems: List<UploadBatchEventAction.UploadBlockDisplayItem>,
        attributes: Map<String, String>,
        files: Map<String, File>,
    ) = dispatch(
        EventAction.UploadBatchEvent(
            eventId,
            nodeId,
            displayItems,
            attributes,
            files
        )
    )

    override fun acceptDocument(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, File>,
    ) = dispatch(EventAction.AcceptDocumentEvent(eventId, nodeId, attributes, files))

    /**
     * Unlike acceptDocument, declining sends no files map, only the form attributes.
     */
    override fun declineEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
    ) = dispatch(EventAction.DeclineDocumentEvent(eventId, nodeId, attributes))

    override fun cancelEvent(eventId: String, values: CancelEventRequest) =
        dispatch(EventAction.CancelEvent(eventId, values))

    override fun returnEvent(eventId: String, nodeId: String, values: ReturnRequest) =
        dispatch(EventAction.ReturnEvent(eventId, nodeId, values))

    /**
     * Preview generation sends only the attributes, while generateEvent also carries the files
     * map.
     */
    override fun generatePreviewForEventTemplate(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
    ) =
        dispatch(
            EventAction.GenerateDocumentPreviewEvent(
                eventId,
                nodeId,
                attributes
            )
        )

    override fun generateEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, File>,
    ) =
        dispatch(
            EventAction.GenerateDocumentEvent(
                eventId,
                nodeId,
                attributes,
                files
            )
        )

    /**
     * Each pair in competencyValues is forwarded untouched. Their meaning and order are defined by
     * the action's handler.
     */
    override fun competencyEval(
        eventId: String,
        nodeId: String,
        competencyValues: List<Pair<String, String>>,
    ) = dispatch(
        EventAction.ExecuteCompetencyEval(
            eventId,
            nodeId,
            competencyValues
        )
    )

    override fun getEventList(filterModel: EventAvailableFilterModel) =
        dispatch(EventAction.GetEventList(filterModel))

    /**
     * The form error is cleared before the detail is requested. Because of this order, a stale
     * error from a previous event is already gone when the new detail request is dispatched.
     */
    override fun getDetailEvent(eventId: String) {
        dispatch(EventAction.SetEventFormError(null))
        dispatch(EventAction.GetDetailEvent(eventId))
    }

    /**
     * Runs both steps of getDetailEvent and only then dispatches the navigation to the detail
     * view. A caller therefore gets the error reset, the load request and the screen change in
     * that order.
     */
    override fun getDetailEventWithNavigate(eventId: String) {
        getDetailEvent(eventId)
        showDetailEventView()
    }

    /**
     * Reads the current role string at call time. Only the exact value "employee" leads to a
     * MarkDocumentRead dispatch; any other role, or a null role, makes the call do nothing.
     */
    override fun markDocumentRead(eventId: String, documentId: String) {
        val userRole = UserPreferenceComponent.inject().currentUserRole

        if (userRole == "employee") {
            dispatch(EventAction.MarkDocumentRead(eventId, documentId))
        }
    }

    override fun showEventCancelReasons() {
        dispatch(EventAction.ShowEventCancelReasons)
    }

    override fun showEventCancelFeedbackForm() {
        dispatch(EventAction.ShowCancelFeedbackForm)
    }

    override fun showEventReturnFeedbackForm() =
        dispatch(EventAction.ShowFeedbackForm)

    /**
     * The policy detail request is dispatched first, and showDetailPolicyView runs afterwards
     * inside also. The value returned is the result of the first dispatch.
     */
    override fun getDetailPolicy(policy: PolicyListMapper.PolicyListDisplayItem) =
        dispatch(EventAction.GetPolicyDetail(policy)).also { showDetailPolicyView() }

    /**
     * policyVersions carries full request objects here, while confirmAcceptPolicy takes only
     * version id strings plus an optional code.
     */
    override fun startAcceptPolicyFlow(
        currentPolicy: PolicyListMapper.PolicyListDisplayItem,
        policyVersions: List<PolicyEmployeeRequest>,
    ) = dispatch(EventAction.StartAcceptFlow(currentPolicy, policyVersions))

    override fun confirmAcceptPolicy(
        currentPolicy: PolicyListMapper.PolicyListDisplayItem,
        code: String?,
        policyVersions: List<String>,
    ) = dispatch(EventAction.ConfirmAcceptPolicy(currentPolicy, code, policyVersions))

    /**
     * Sends the caller's list as the documents to sign. handleDocumentsToSign dispatches the same
     * action but takes the list from the current state.
     */
    override fun uploadSingDocuments(docs: List<Document>) {
        dispatch(EventAction.UpdateDocumentsToSign(docs))
    }

    override fun refreshEventDetail(eventId: String) =
        dispatch(EventAction.RefreshEventDetail(eventId))

    override fun dismissScreen() = dispatch(NavigationAction.PopScreen)

    /**
     * Resets the batch zip share state by sending a null value and false together in one action.
     */
    override fun clearBatchState() {
        dispatch(EventAction.UpdateBatchZipShareState(null, false))
    }

    override fun createEventBatchZip(eventIds: List<String>) {
        dispatch(EventAction.CreateEventBatchZip(eventIds))
    }

    /**
     * state.selectorDocumentsToSign() is evaluated against the state at the moment of the call.
     * The result is written back through UpdateDocumentsToSign.
     */
    override fun handleDocumentsToSign() {
        dispatch(EventAction.UpdateDocumentsToSign(state.selectorDocumentsToSign()))
    }

    /**
     * Both range dates, their validators and the ids of the start and end attributes travel
     * together. That lets the handler check the whole range at once rather than each attribute
     * separately.
     */
    override fun endRangeAttributeFilled(
        fromDate: String,
        toDate: String,
        validators: List<ValidatorInner>,
        startRangeAttributeId: String,
        endRangeAttributeId: String,
    ) {
        dispatch(
            EventAction.EndRangeAttributeFilled(
                fromDate,
                toDate,
                validators,
                startRangeAttributeId,
                endRangeAttributeId
            )
        )
    }

    /**
     * First resets the vacation info to 0 and false. Then it clears the soft validator warnings
     * attached to endRangeAttributeId by sending an empty list for that id.
     */
    override fun resetVacationRangeInfoInEvent(endRangeAttributeId: String) {
        dispatch(EventAction.UpdateVacationInfo(0, false))
        dispatch(EventAction.SetSoftValidatorWarnings(emptyList(), endRangeAttributeId))
    }

    override fun refreshPolicyDetail(policyVersionId: String) {
        dispatch(EventAction.RefreshPolicyDetail(policyVersionId))
    }

    /**
     * Six dispatches run in a fixed order. They clear display items, policy detail and form error,
     * send CancelJob, drop cached files by passing null, and finally send SaveEventToCache.
     * SaveEventToCache is therefore dispatched only after the other resets.
     */
    override fun resetEventDetailState() {
        dispatch(EventAction.SetDisplayItems(emptyList()))
        dispatch(EventAction.UpdatePolicyDetail(null))
        dispatch(EventAction.SetEventFormError(null))
        dispatch(EventAction.CancelJob)
        dispatch(EventAction.UpdateCachedFiles(null))
        dispatch(EventAction.SaveEventToCache)
    }

    override fun getCompanyEventList(filterModel: EventAvailableFilterModel) =
        dispatch(EventAction.GetCompanyEventList(filterModel))

    /**
     * The filter screens pushed below all build their parameters with
     * EventScreen.COMPANY_FILTER_CONTAINER.Parameters(context), passing the same flow context.
     * Only the first argument of PushScreen differs between them.
     */
    override fun showCompanyFiltersContainer(context: PresentationFlowContext) =
        dispatch(
            NavigationAction.PushScreen(
                EventScreen.COMPANY_FILTER_CONTAINER,
                EventScreen.COMPANY_FILTER_CONTAINER.Parameters(context)
            )
        )

    override fun showEmployeeSearchFilter(context: PresentationFlowContext) =
        dispatch(
            NavigationAction.PushScreen(
                EventScreen.FILTER_EMPLOYEE_SEARCH,
                EventScreen.COMPANY_FILTER_CONTAINER.Parameters(context)
            )
        )

    override fun showEventTypeFilter(context: PresentationFlowContext) =
        dispatch(
            NavigationAction.PushScreen(
                EventScreen.FILTER_EVENT_TYPE,
                EventScreen.COMPANY_FILTER_CONTAINER.Parameters(context)
            )
        )

    override fun showDeadlineFilter(context: PresentationFlowContext) =
        dispatch(
            NavigationAction.PushScreen(
                EventScreen.FILTER_DEADLINE,
                EventScreen.COMPANY_FILTER_CONTAINER.Parameters(context)
            )
        )

    override fun setEventTypeFilter(
        eventTypeFilterDisplayItem: EventTypeFilterDisplayItem,
        context: PresentationFlowContext,
    ) =
        dispatch(EventAction.SetEventTypeFilter(eventTypeFilterDisplayItem, context))

    /**
     * A null deadline item is allowed and is forwarded inside SetEventDeadlineFilter together with
     * the flow context.
     */
    override fun setEventDeadlineFilter(
        eventDeadlineFilterDisplayItem: EventDeadlineFilterDisplayItem?,
        context: PresentationFlowContext,
    ) =
        dispatch(EventAction.SetEventDeadlineFilter(eventDeadlineFilterDisplayItem, context))

    override fun clearCompanyFilters() =
        dispatch(EventAction.ClearCompanyFilters)

    override fun setActorCompanyFilter(type: EventAvailableFilterType) =
        dispatch(EventAction.SetActorCompanyFilter(type))

    override fun getEventTypeCreateOptions(
        eventTypeId: String,
        eventTitle: String,
    ) {
        dispatch(EventAction.GetCreateEventTypeOptions(eventTypeId, eventTitle))
    }

    /**
     * searchText and the pagination flag are sent as given. fetchRoleForDropdown uses a different
     * action, FetchAssignRole, with a fixed empty search text.
     */
    override fun searchAssignRole(
        eventTypeId: String,
        roleId: String,
        searchText: String,
        isRefreshingPagination: Boolean,
    ) {
        dispatch(
            EventAction.SearchAssignRole(
                eventTypeId,
                roleId,
                searchText,
                isRefreshingPagination
            )
        )
    }

    override fun searchEmployeeCompany(searchText: String, isRefreshingPagination: Boolean) {
        dispatch(EventAction.SearchCompanyEmployee(searchText, isRefreshingPagination))
    }

    override fun updateRoleValue(
        roleId: String,
        groupId: String,
        displayValue: String,
        subtitle: String,
    ) {
        dispatch(
            EventAction.UpdateRoleDisplayItem(
                roleId,
                groupId,
                displayValue,
                subtitle
            )
        )
    }

    override fun setEventEmployeeFilter(
        employeeFilterItems: List<EmployeeFilterDisplayItem>,
        context: PresentationFlowContext,
    ) {
        dispatch(EventAction.SetEventEmployeeFilter(employeeFilterItems, context))
    }

    /**
     * Picks the filter model that belongs to the given flow context. The when is an expression
     * over both context values, so exactly one branch supplies the model.
     */
    override fun setEventNoEmployeeFilter(context: PresentationFlowContext) {
        val oldFilterModel: EventAvailableFilterModel = when (context) {
            PresentationFlowContext.childrenEventContext -> state.childrenEventListingState.currentFilter
            PresentationFlowContext.defaultEventContext -> state.companyCurrentEventsListFilter
        }

        // Works on a mutable copy so the list held in the current filter model is not changed in
        // place.
        val currentEmployeeFilterList =
            oldFilterModel.employeeFilterDisplayItem.toMutableList()
        // Builds an employee item with a fixed display label, an empty second field and the id
        // "no_employee".
        val noEmployeeItem =
            EmployeeFilterDisplayItem("Без участия сотрудника", "", "no_employee")

        // The item is appended without checking for an existing one. For example, a filter holding
        // [A, B] becomes [A, B, no_employee], and a second call on the same state adds another
        // no_employee entry.
        currentEmployeeFilterList.add(noEmployeeItem)

        dispatch(
            EventAction.SetEventEmployeeFilter(
                currentEmployeeFilterList.toList(),
                context
            )
        )
    }

    override fun setCurrentCompany(id: String) = dispatch(EventAction.SetCurrentCompany(id))

    /**
     * Splits one display item into two actions: the event type id first, then whether the create
     * button is shown.
     */
    override fun setCreateEventDisplayItem(item: CreateEventDisplayItem) {
        dispatch(EventAction.SetEventTypeId(item.eventTypeId))
        dispatch(EventAction.ShowCreateEventButton(item.isShowCreateButton))
    }

    override fun eventTypeSelectedButtonTapped(eventTypeId: String) {
        dispatch(EventAction.EventTypeSelectedButtonTapped(eventTypeId))
    }

    /**
     * The role check and the opening of the selector are both left to the handler of
     * CheckRoleAndOpenSelector, which also receives the participant scope.
     */
    override fun showSelectRole(
        eventTypeId: String,
        assignRoleId: String,
        scope: AssignableRole.ParticipantScope,
    ) {
        dispatch(EventAction.CheckRoleAndOpenSelector(eventTypeId, assignRoleId, scope))
    }

    /**
     * Always sends an empty search string, so the dropdown is filled by an unfiltered fetch for
     * that role, paged according to isRefreshingPagination.
     */
    override fun fetchRoleForDropdown(
        eventTypeId: String,
        roleId: String,
        isRefreshingPagination: Boolean,
    ) {
        dispatch(
            EventAction.FetchAssignRole(
                eventTypeId,
                roleId,
                "",
                isRefreshingPagination
            )
        )
    }

    override fun downloadDocumentFile(url: String) {
        dispatch(EventAction.GetEventDocumentFile(url))
    }

    override fun downloadPolicyFile(policyId: String, policyVersionId: String) {
        dispatch(EventAction.GetPolicyDocumentFile(policyId, policyVersionId))
    }

    /**
     * Builds the cache entry in place. The attribute id keys it, file.path is stored as the local
     * path, and the request carries the fixed document type code "file_cache", the id produced by
     * extractFileId from cacheId, and the event id.
     */
    override fun updateCachedFiles(
        eventId: String,
        formAttributeId: String,
        file: File,
        cacheId: String,
    ) {
        dispatch(
            EventAction.UpdateCachedFiles(
                CacheFileFormDataWrapper(
                    attributeId = formAttributeId,
                    filePath = file.path,
                    data = CacheFileFormDataRequest(
                        type = "file_cache",
                        id = cacheId.extractFileId(),
                        eventId = eventId
                    )
                )
            )
        )
    }

    /**
     * Sends the same null UpdateCachedFiles that resetEventDetailState sends, but without any of
     * the other resets.
     */
    override fun clearCachedMapState() {
        dispatch(EventAction.UpdateCachedFiles(null))
    }

    override fun showDeclineSignScreen() {
        dispatch(EventAction.ShowDeclineSignScreen)
    }

    /**
     * The action's argument order differs from this method's parameters. Attributes and files come
     * before documentNames, and the comment comes last.
     */
    override fun declineEventSign(
        eventId: String,
        nodeId: String,
        documentNames: List<String>,
        attributes: Map<String, String>,
        files: Map<String, File>,
        comment: String,
    ) {
        dispatch(
            EventAction.DeclineSign(
                eventId, nodeId, attributes, files, documentNames, comment
            )
        )
    }

    override fun getLinkedEventTypes(parentEventId: String?) {
        dispatch(EventAction.GetLinkedEventTypes(parentEventId))
    }

    /**
     * Stores the parent id first and then requests the linked event types for that same id.
     * Handlers of the second action can therefore rely on the parent id already having been
     * dispatched.
     */
    override fun createLinkedEventButtonTapped(parentEventId: String) {
        dispatch(EventAction.SetParentEventIdForCreate(parentEventId))
        dispatch(EventAction.GetLinkedEventTypes(parentEventId))
    }

    override fun showParentEvent(parentEventId: String, currentEventId: String) {
        dispatch(EventAction.ShowParentEvent(parentEventId, currentEventId))
    }

    override fun showChildrenEventsListing(parentEventId: String, parentEventTypeName: String) {
        dispatch(EventAction.ShowChildrenEventsListing(parentEventId, parentEventTypeName))
    }

    override fun showLinkedEventFromListing(parentEventId: String, linkedEventId: String) {
        dispatch(EventAction.ShowLinkedEventFromListing(parentEventId, linkedEventId))
    }

    override fun executeBackAction() {
        dispatch(EventAction.ExecuteCurrentBackAction)
    }

    /**
     * Two dispatches in order. The children listing state is first replaced by a copy whose
     * current filter takes only the type from the given filter; every other filter field and the
     * rest of the listing state stay as they were. Only then is the listing for parentEventId
     * requested.
     */
    override fun fetchLinkedEventsListing(
        parentEventId: String,
        filter: EventAvailableFilterModel,
        isRefreshingPagination: Boolean,
    ) {
        dispatch(
            EventAction.SetChildrenEventListingState(
                state.childrenEventListingState.copy(
                    currentFilter = state.childrenEventListingState.currentFilter.copy(
                        type = filter.type
                    )
                )
            )
        )
        dispatch(
            EventAction.GetChildrenEventsListing(
                parentEventId,
                isRefreshingPagination
            )
        )
    }

    /**
     * isAllowEmptyStringSearch is forwarded so the handler can tell whether an empty searchText
     * should still run a search.
     */
    override fun searchEventAttributeCatalog(
        searchText: String,
        eventId: String,
        attributeId: String,
        isRefreshingPagination: Boolean,
        isAllowEmptyStringSearch: Boolean,
    ) {
        dispatch(
            EventAction.SearchEventAttributeCatalog(
                searchText,
                eventId,
                attributeId,
                isRefreshingPagination,
                isAllowEmptyStringSearch
            )
        )
    }

    override fun clearSearchEventAttributeCatalog() {
        // Values added by the user survive the reset
        val userDefinedCatalogAttributes =
            state.eventAttributeCatalogSearchState.userDefinedCatalogAttributes

        // The page is reset to 0, loading to false and cleanSearch to true, and previews are
        // emptied. Only userDefinedCatalogAttributes is taken from the previous state.
        dispatch(
            EventAction.SetEventAttributeCatalogSearchState(
                EventAttributeCatalogSearchState(
                    currentPage = 0,
                    pagingLoading = false,
                    catalogAttributes = emptyList(),
                    userDefinedCatalogAttributes = userDefinedCatalogAttributes
                )
            )
        )
    }

    /**
     * Replaces only employeeFilterItems in a copy of the current company employee search state.
     * Every other field keeps its current value.
     */
    override fun fillEmployeeSearchStateWithSelectedValues(values: List<EmployeeFilterDisplayItem>) {
        dispatch(
            EventAction.SetEmployeeSearchState(
                state.companyEmployeeSearchState.copy(
                    employeeList = values
                )
            )
        )
    }

    override fun pushPaymentDocumentScreen(
        documentMetaItem: FormMetaDisplayItem.Document,
        nodeId: String,
        documentIndex: Int,
    ) {
        dispatch(
            EventAction.PushPaymentDocumentDetailScreen(
                documentMetaItem,
                nodeId,
                documentIndex
            )
        )
    }

    /**
     * The cache id is passed as the request's filePath. formValueIndex stays outside the request
     * and travels beside it in the action, so the result can be matched to a form value position.
     */
    override fun sendQRCodeRecognize(
        cacheId: String,
        attributeId: String,
        nodeId: String,
        eventId: String,
        formValueIndex: Int,
    ) {
        val messageRequest = QrCodeMessageRequest(
            cacheFileId = cacheId,
            eventId = eventId,
            nodeId = nodeId,
            attributeId = attributeId
        )

        dispatch(EventAction.SendQRCodeRecognize(messageRequest, formValueIndex))
    }

    override fun setFormMetaProcessingDocumentState(
        index: Int,
        value: FormMetaDocumentBlockDisplayItem?,
    ) {
        dispatch(EventAction.SetFormMetaProcessingDocumentState(index, value))
    }

    /**
     * Three steps in order. The document meta at index is cleared by setting null, the current
     * screen is popped, and then the delete confirmation popup is placed in state.
     */
    override fun deleteProcessedDocumentMeta(index: Int) {
        dispatch(EventAction.SetFormMetaProcessingDocumentState(index, null))
        dispatch(NavigationAction.PopScreen)
        dispatch(
            EventAction.UpdatePopupState(
                EventPopupDisplayItem.displayDeleteDocumentMetaPopup()
            )
        )
    }

    override fun searchEventEmployee(searchText: String, isRefreshingPagination: Boolean) {
        dispatch(EventAction.SearchEventEmployee(searchText, isRefreshingPagination))
    }

    /**
     * Replaces the employee search state with a freshly constructed default instance rather than a
     * copy, so nothing from the previous search is kept.
     */
    override fun clearSearchEventEmployee() {
        dispatch(EventAction.SetEventEmployeeSearchState(EventEmployeeSearchState()))
    }

    /**
     * Passes only the group's title and items to the pushed screen, not the group object itself.
     */
    override fun showAttributesMetaDetailScreen(metaData: AttributesMetaDisplayItem.AttributeMetaDataGroup) {
        dispatch(
            NavigationAction.PushScreen(
                EventScreen.EVENT_ATTRIBUTES_META,
                EventScreen.EVENT_ATTRIBUTES_META.DisplayItems(
                    metaData.title,
                    metaData.items
                )
            )
        )
    }

    override fun showAdditionalAttributesInfoScreen(
        textAttributes: List<AttributeWithText>,
        labelObjectAttributes: List<AttributeWithListOfLabelObject>,
        fileAttributes: List<AttributeWithText>,
    ) {
        dispatch(
            NavigationAction.PushScreen(
                EventScreen.ADDITIONAL_ATTRIBUTES,
                EventScreen.ADDITIONAL_ATTRIBUTES.DisplayItems(
                    textAttributes,
                    labelObjectAttributes,
                    fileAttributes
                )
            )
        )
    }

    /**
     * Appends newItem to the user-defined list through plus, which builds a new list without
     * checking for duplicates. For example, two existing items become three. The rest of the
     * catalog search state is kept by copy.
     */
    override fun addNewMultipleTextCatalogValue(newItem: EventCatalogAttributesItem) {
        dispatch(
            EventAction.SetEventAttributeCatalogSearchState(
                state.eventAttributeCatalogSearchState.copy(
                    userDefinedCatalogAttributes = state
                        .eventAttributeCatalogSearchState
                        .userDefinedCatalogAttributes + newItem
                )
            )
        )
    }
}
