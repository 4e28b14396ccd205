/*
 * Defines the contract the event screens use to drive the events store, where every user intent
 * becomes a call on this interface. Almost every method has an empty default body, so an
 * implementer overrides only the flows it supports and the rest do nothing. A handful of methods
 * have no body and must be implemented. A few defaults, such as caching files, signing without SMS
 * and marking a policy read, build an EventAction and hand it to dispatch. Nothing here returns a
 * value, so results must reach callers through whatever state the implementer updates after
 * dispatch.
 */
package ru.vk.doc.redux.events.store

import kotlin.Pair
import kotlin.ReplaceWith

import ru.vk.doc.data.events.models.AssignableRole
import ru.vk.doc.data.events.models.AssignedRole
import ru.vk.doc.data.events.models.AttributeWithListOfLabelObject
import ru.vk.doc.data.events.models.AttributeWithText
import ru.vk.doc.data.events.models.CancelEventRequest
import ru.vk.doc.data.events.models.Document
import ru.vk.doc.data.events.models.EventCatalogAttributesItem
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.ReturnRequest
import ru.vk.doc.data.events.models.ValidatorInner
import ru.vk.doc.data.events.models.policy.PolicyEmployeeRequest
import ru.vk.doc.data.home.SignType
import ru.vk.doc.redux.events.EmployeeFilterDisplayItem
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventAvailableFilterType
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
import ru.vk.doc.utils.filemanager.File

/**
 * Types that implement this interface supply dispatch plus every member without a body, namely the
 * searches, filters, role updates, company selection and event-type selection. Every other member
 * is optional.
 */
interface EventStore {
    /**
     * This is the one hook the default bodies rely on, and it takes Any. An implementer must
     * recognise the EventAction values built below, such as RemoveCachedFiles, CacheFile,
     * SignNoSms, RetrySignSmsCode, ShowParentEvent and MarkPolicyRead, or those defaults have no
     * effect.
     */
    fun dispatch(action: Any)

    /**
     * An empty default like this one compiles and runs silently when not overridden, so a missing
     * override shows up only as a screen that never updates.
     */
    fun getCompanyEventList(
        filterModel: EventAvailableFilterModel
    ) {
    }

    fun getEventList(
        filterModel: EventAvailableFilterModel
    ) {
    }

    fun getDetailEvent(eventId: String) {}

    fun getDetailEventWithNavigate(eventId: String) {}

    fun dismissEventDetails() {}

    fun dismissEventsList() {}

    fun updateTemplateFile(file: File?) {}

    /**
     * Passes both keys straight into RemoveCachedFiles. Which cached entry is dropped, and what
     * happens if none matches, is up to the dispatch handler.
     */
    fun removeCachedFileFromState(attributeId: String, filePath: String) {
        dispatch(EventAction.RemoveCachedFiles(attributeId, filePath))
    }

    /**
     * Wraps the three arguments unchanged in CacheFile. Both the event and the attribute id are
     * needed to place the file, so calls for the same attribute on different events stay apart.
     */
    fun cacheFile(eventId: String, attributeId: String, file: File) {
        dispatch(EventAction.CacheFile(eventId, attributeId, file))
    }

    /**
     * The dates arrive as strings together with the validators to check against. Both attribute
     * ids are passed so an override can touch the start and end fields of the same range.
     */
    fun endRangeAttributeFilled(
        fromDate: String,
        toDate: String,
        validators: List<ValidatorInner>,
        startRangeAttributeId: String,
        endRangeAttributeId: String
    ) {
    }

    fun resetVacationRangeInfoInEvent(endRangeAttributeId: String) {}

    fun clearCachedMapState() {}

    fun clearBatchState() {}

    /**
     * Has no body, so every implementer must handle it. isRefreshingPagination tells it whether to
     * start the paged results over or to append the next page.
     */
    fun searchEmployeeCompany(searchText: String, isRefreshingPagination: Boolean)

    fun showChildrenEventsListing(parentEventId: String, parentEventTypeName: String) {}

    fun getLinkedEventTypes(parentEventId: String?) {}

    fun createEventBatchZip(eventIds: List<String>) {}

    fun createLinkedEventButtonTapped(parentEventId: String) {}

    fun showAssignCompanySearchFilter() {}

    fun showAssignGroupSearchFilter() {}

    /**
     * Abstract like searchEmployeeCompany. The search is scoped by both the event type and the
     * role, and follows the same pagination flag convention.
     */
    fun searchAssignRole(
        eventTypeId: String,
        roleId: String,
        searchText: String,
        isRefreshingPagination: Boolean
    )

    /**
     * Abstract. Both a displayValue and a subtitle are supplied, so the role's visible text is set
     * by the caller rather than looked up.
     */
    fun updateRoleValue(roleId: String, groupId: String, displayValue: String, subtitle: String)

    fun resetEventDetailState() {}

    fun showLinkedEventFromListing(parentEventId: String, linkedEventId: String) {}

    fun refreshEventDetail(eventId: String) {}

    /**
     * In Kotlin, default arguments declared on an interface are used for calls made through the
     * interface type, and an override may not declare its own defaults. Callers that omit context
     * therefore always get defaultEventContext.
     */
    fun showEmployeeSearchFilter(
        context: PresentationFlowContext = PresentationFlowContext.defaultEventContext
    ) {
    }

    /**
     * These two setters take no default context, so every caller must say which presentation flow
     * the employee filter applies to.
     */
    fun setEventEmployeeFilter(employeeFilterItems: List<EmployeeFilterDisplayItem>, context: PresentationFlowContext)
    fun setEventNoEmployeeFilter(context: PresentationFlowContext)

    fun showDeadlineFilter(
        context: PresentationFlowContext = PresentationFlowContext.defaultEventContext
    ) {
    }

    fun showEventTypeFilter(
        context: PresentationFlowContext = PresentationFlowContext.defaultEventContext
    ) {
    }

    /**
     * The item is nullable, so an override should expect null, for example a deadline filter with
     * nothing selected.
     */
    fun setEventDeadlineFilter(
        eventDeadlineFilterDisplayItem: EventDeadlineFilterDisplayItem?,
        context: PresentationFlowContext = PresentationFlowContext.defaultEventContext
    ) {
    }

    fun setEventTypeFilter(
        eventTypeFilterDisplayItem: EventTypeFilterDisplayItem,
        context: PresentationFlowContext = PresentationFlowContext.defaultEventContext
    ) {
    }

    /**
     * Abstract. The same filter model can be fetched fresh or paged further, depending on
     * isRefreshingPagination.
     */
    fun getEventListBySelectedFilter(
        filterModel: EventAvailableFilterModel,
        isRefreshingPagination: Boolean
    )

    fun fetchLinkedEventsListing(
        parentEventId: String,
        filter: EventAvailableFilterModel,
        isRefreshingPagination: Boolean
    ) {
    }

    fun createNewEventWithoutNavigation(eventTypeId: String) {}

    /**
     * Abstract, like setCurrentCompany and getEventTypeCreateOptions below. Each must be given a
     * body by every store.
     */
    fun eventTypeSelectedButtonTapped(eventTypeId: String)

    fun showPepScreen() {}

    fun setCreateEventDisplayItem(item: CreateEventDisplayItem) {}

    fun showDetailPolicyView() {}

    fun dismissPopup() {}

    fun dismissError() {}

    fun downloadPolicyFile(policyId: String, policyVersionId: String) {}

    fun confirmAcceptPolicy(
        currentPolicy: PolicyListMapper.PolicyListDisplayItem,
        code: String?,
        policyVersions: List<String>
    ) {
    }

    fun startAcceptPolicyFlow(
        currentPolicy: PolicyListMapper.PolicyListDisplayItem,
        policyVersions: List<PolicyEmployeeRequest>
    ) {
    }

    fun getDetailPolicy(policy: PolicyListMapper.PolicyListDisplayItem) {}

    fun refreshPolicyDetail(policyVersionId: String) {}
    fun dismissScreen() {}

    fun setCurrentCompany(id: String)
    fun executeBackAction() {}

    fun getEventTypes() {}

    /**
     * formValueIndex identifies which value of a multi-value form field the recognised code
     * belongs to, alongside the cache, attribute, node and event ids.
     */
    fun sendQRCodeRecognize(
        cacheId: String,
        attributeId: String,
        nodeId: String,
        eventId: String,
        formValueIndex: Int
    ) {
    }

    fun showDetailEventView() {}

    fun showEventReturnFeedbackForm() {}

    fun returnEvent(eventId: String, nodeId: String, values: ReturnRequest) {}

    fun showEventCancelReasons() {}

    fun showEventCancelFeedbackForm() {}

    fun cancelEvent(eventId: String, values: CancelEventRequest) {}

    fun searchEventAttributeCatalog(
        searchText: String,
        eventId: String,
        attributeId: String,
        isRefreshingPagination: Boolean,
        isAllowEmptyStringSearch: Boolean
    ) {
    }

    fun updateCachedFiles(eventId: String, formAttributeId: String, file: File, cacheId: String) {}

    fun declineEvent(eventId: String, nodeId: String, attributes: Map<String, String>) {}

    /**
     * File values are nullable here, while generateEvent below takes non-null files, so overrides
     * must handle absent entries only in the nullable variants.
     */
    fun declineEventSign(
        eventId: String,
        nodeId: String,
        documentNames: List<String>,
        attributes: Map<String, String>,
        files: Map<String, File>,
        comment: String
    ) {
    }

    fun showDeclineSignScreen() {}

    fun generateEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, File>
    ) {
    }

    fun fetchRoleForDropdown(
        eventTypeId: String,
        roleId: String,
        isRefreshingPagination: Boolean
    ) {
    }

    fun setParentEventId(eventId: String?) {}

    fun setActorCompanyFilter(type: EventAvailableFilterType) {}

    /**
     * Abstract. The scope is passed through so an override can choose how participants are looked
     * up for the role.
     */
    fun showSelectRole(eventTypeId: String, assignRoleId: String, scope: AssignableRole.ParticipantScope)

    fun signUnepGoskey(eventId: String, actionType: NodeAction.Type, nodeId: String) {}

    fun signDocumentsWithSMSCode(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type,
        documentNames: List<String>,
        attributes: Map<String, String>,
        code: String?,
        files: Map<String, File>
    ) {
    }

    fun handleDocumentsToSign() {}

    fun downloadDocumentFile(url: String) {}

    fun signDocumentNoSMS(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type,
        documentNames: List<String>
    ) {
        // Forwards all four arguments to SignNoSms with no check, so an empty documentNames list
        // reaches the handler as is.
        dispatch(EventAction.SignNoSms(eventId, nodeId, actionType, documentNames))
    }

    fun sendSignCode(
        eventId: String,
        nodeAction: NodeAction,
        nodeId: String,
        signType: SignType
    ) {
    }

    fun retrySMSSignCode(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type
    ) {
        // Unlike sendSignCode, which takes a NodeAction and a SignType, the retry carries only the
        // action type along with the event and node ids.
        dispatch(EventAction.RetrySignSmsCode(eventId, nodeId, actionType))
    }

    fun signPepDocuments(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type,
        documentNames: List<String>,
        attributes: Map<String, String>,
        files: Map<String, File>
    ) {
    }

    fun showParentEvent(parentEventId: String, currentEventId: String) {
        // The current event id travels with the parent id, so the handler can tell which child
        // event the parent screen was opened from.
        dispatch(EventAction.ShowParentEvent(parentEventId, currentEventId))
    }

    fun showAttributesMetaDetailScreen(metaData: AttributesMetaDisplayItem.AttributeMetaDataGroup) {}

    fun pushPaymentDocumentScreen(
        documentMetaItem: FormMetaDisplayItem.Document,
        nodeId: String,
        documentIndex: Int
    ) {
    }

    fun generatePreviewForEventTemplate(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>
    ) {
    }

    fun deleteProcessedDocumentMeta(index: Int) {}

    fun showAdditionalAttributesInfoScreen(
        textAttributes: List<AttributeWithText>,
        labelObjectAttributes: List<AttributeWithListOfLabelObject>,
        fileAttributes: List<AttributeWithText>
    ) {
    }

    fun clearSearchEventEmployee() {}

    fun searchEventEmployee(searchText: String, isRefreshingPagination: Boolean)

    fun addNewMultipleTextCatalogValue(newItem: EventCatalogAttributesItem) {}

    fun clearSearchEventAttributeCatalog() {}

    fun competencyEval(eventId: String, nodeId: String, competencyValues: List<Pair<String, String>>) {}

    fun acceptDocument(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, File>
    ) {
    }

    /**
     * Calls are flagged by the compiler at the default warning level, and the IDE offers the
     * ReplaceWith text as the substitute. The list may contain null documents.
     */
    @Deprecated("old, pleause use selectors", ReplaceWith("handleDocumentsToSign()"))
    fun uploadSingDocuments(
        docs: List<Document>
    ) {
    }

    fun uploadDocument(
        eventId: String,
        nodeId: String,
        uploadDocument: UploadDocumentDisplayModel,
        attributes: Map<String, String>,
        files: Map<String, File>
    ) {
    }

    /**
     * Abstract. It receives the type id together with a title, so an override can label the
     * options without looking the type up again.
     */
    fun getEventTypeCreateOptions(
        eventTypeId: String,
        eventTitle: String
    )

    fun setEventTypeSelected(eventTypeId: String?) {}

    fun processSMSErrorMessage(message: String) {}

    fun markPolicyRead(currentPolicy: PolicyListMapper.PolicyListDisplayItem) {
        // Passes the display item itself rather than an id, so the handler gets every field the
        // list already shows.
        dispatch(EventAction.MarkPolicyRead(currentPolicy))
    }

    fun updateSelectedFilterById(selectedFilterModelId: String) {}

    fun setFormMetaProcessingDocumentState(index: Int, value: FormMetaDocumentBlockDisplayItem?) {}

    /**
     * Each display item describes one upload block, while the attribute and file maps are shared
     * by the whole batch under the same node.
     */
    fun uploadBatch(
        eventId: String,
        nodeId: String,
        displayItems: List<UploadBatchEventAction.UploadBlockDisplayItem>,
        attributes: Map<String, String>,
        files: Map<String, File>
    ) {
    }

    /**
     * needShowScreen separates this from createNewEventWithoutNavigation. assignedRoles and
     * parentEventId may be null when there are no roles or no parent event.
     */
    fun createNewEvent(
        eventTypeId: String,
        needShowScreen: Boolean,
        assignedRoles: List<AssignedRole>?,
        parentEventId: String?
    ) {
    }

    fun markDocumentRead(eventId: String, documentId: String) {}

    fun clearCompanyFilters() {}

    fun fillEmployeeSearchStateWithSelectedValues(values: List<EmployeeFilterDisplayItem>) {}

    /**
     * Defaults to the standard event context like the other show and set filter methods, and does
     * nothing unless overridden.
     */
    fun showCompanyFiltersContainer(
        context: PresentationFlowContext = PresentationFlowContext.defaultEventContext
    ) {
    }
}
