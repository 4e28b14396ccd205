/*
 * Defines the closed set of events-feature actions that flow through the event store's pipeline as
 * subtypes of UIAction. Steps without input are singleton objects; steps that carry input are data
 * classes, compared by their field values. Middlewares turn most of them into thunks or navigation;
 * the rest are reduced by EventReducer, EventPaginationReducer, EventTimerReducer and
 * EventUIReducer.
 */
package ru.vk.doc.redux.events

import ru.vk.doc.data.events.models.AssignableRole
import ru.vk.doc.data.events.models.AssignedRole
import ru.vk.doc.data.events.models.CacheFileFormDataWrapper
import ru.vk.doc.data.events.models.CancelEventRequest
import ru.vk.doc.data.events.models.CancelReasonListResponse
import ru.vk.doc.data.events.models.Document
import ru.vk.doc.data.events.models.Event
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.ReturnRequest
import ru.vk.doc.data.events.models.ValidatorInner
import ru.vk.doc.data.events.models.policy.PolicyEmployeeRequest
import ru.vk.doc.data.home.CompanyEventDisplayItem
import ru.vk.doc.data.home.EmployeeResponse
import ru.vk.doc.data.home.Filter
import ru.vk.doc.data.home.SignType
import ru.vk.doc.data.tools.QrCodeMessageRequest
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.displayItems.AssignableRolesDisplayItem
import ru.vk.doc.redux.events.displayItems.ChildrenEventListingState
import ru.vk.doc.redux.events.displayItems.CopyEventInfoDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDeadlineFilterDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDetailDisplayItem
import ru.vk.doc.redux.events.displayItems.EventTypeFilterDisplayItem
import ru.vk.doc.redux.events.displayItems.FormMetaDisplayItem
import ru.vk.doc.redux.events.displayItems.FormMetaDocumentBlockDisplayItem
import ru.vk.doc.redux.events.displayItems.UploadBatchEventAction
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.redux.home.EventUserCompanyDisplayItem
import ru.vk.doc.utils.filemanager.File

/**
 * Each subtype is either an object, so every use refers to one shared instance, or a data class,
 * so two actions with equal fields are equal and hash alike. Because the class is sealed, a when
 * used as an expression over EventAction with no else branch must name every subtype listed here,
 * so adding a subtype breaks such matches until they handle it.
 */
sealed class EventAction : UIAction {
    /**
     * Each value string is spelled exactly like its constant's name; for example, policy_goskey
     * carries "policy_goskey". That match is what lets a name-based lookup turn the passed string
     * back into the constant, so renaming a constant without its value, or the reverse, breaks
     * that round trip.
     */
    enum class EntityType(val value: String) { event("event"), policy("policy"), policy_goskey("policy_goskey"), policy_crypto_pro("policy_crypto_pro") }   // value is the sign screen's type argument, read back with valueOf() in vkdoc SignEventFragment
    /**
     * Map equality compares entries, so two accepts with the same ids and equal attribute and file
     * entries count as the same action. This holds for every action here that carries attributes
     * and files maps.
     */
    data class AcceptDocumentEvent(val eventId: String, val nodeId: String, val attributes: Map<String, String>, val files: Map<String, File>) : EventAction()
    data class CacheFile(val eventId: String, val attributeId: String, val file: File) : EventAction()
    data class CancelEvent(val eventId: String, val values: CancelEventRequest) : EventAction()
    object CancelJob : EventAction()
    data class CheckRoleAndOpenSelector(val eventTypeId: String, val assignRoleId: String, val scope: AssignableRole.ParticipantScope) : EventAction()
    object ClearCompanyFilters : EventAction()
    object ClearSoftValidatorWarnings : EventAction()
    data class ConfirmAcceptPolicy(val currentPolicy: PolicyListMapper.PolicyListDisplayItem, val code: String?, val policyVersions: List<String>) : EventAction()
    data class CreateEventBatchZip(val eventIds: List<String>) : EventAction()
    /**
     * With only eventTypeId given, the action navigates, carries no assigned roles and names no
     * parent event. Callers set shouldNavigate, assignedRoles or parentEventId explicitly to
     * change that.
     */
    data class CreateNewEvent(val eventTypeId: String, val shouldNavigate: Boolean = true, val assignedRoles: List<AssignedRole>? = null, val parentEventId: String? = null) : EventAction()
    data class CreateNewEventWithoutNavigation(val eventTypeId: String) : EventAction()
    data class DeclineDocumentEvent(val eventId: String, val nodeId: String, val attributes: Map<String, String>) : EventAction()
    data class DeclineSign(val eventId: String, val nodeId: String, val attributes: Map<String, String>, val files: Map<String, File>, val documentList: List<String>, val comment: String) : EventAction()
    data class DeleteEventFromCache(val eventId: String) : EventAction()
    object DismissError : EventAction()
    /**
     * The range dates travel as plain strings with the validators to check them. The start and end
     * attribute ids say which form fields they came from, and endRangeAttributeId matches the
     * field of the same name in SetSoftValidatorWarnings.
     */
    data class EndRangeAttributeFilled(val fromDate: String, val toDate: String, val validators: List<ValidatorInner>, val startRangeAttributeId: String, val endRangeAttributeId: String) : EventAction()
    data class EventTypeSelectedButtonTapped(val eventTypeId: String) : EventAction()
    data class ExecuteCompetencyEval(val eventId: String, val nodeId: String, val competencyValues: List<Pair<String, String>>) : EventAction()
    object ExecuteCurrentBackAction : EventAction()
    data class FetchAssignRole(val eventTypeId: String, val roleId: String, val searchText: String, val isRefreshingPagination: Boolean) : EventAction()
    data class FetchCompanyEmployee(val searchText: String, val isRefreshingPagination: Boolean) : EventAction()
    data class FetchEventAttributeCatalog(val eventId: String, val attributeId: String, val query: String, val isRefreshingPagination: Boolean) : EventAction()
    data class FetchEventEmployee(val query: String, val isRefreshingPagination: Boolean) : EventAction()
    data class GenerateDocumentEvent(val eventId: String, val nodeId: String, val attributes: Map<String, String>, val files: Map<String, File>) : EventAction()
    data class GenerateDocumentPreviewEvent(val eventId: String, val nodeId: String, val attributes: Map<String, String>) : EventAction()
    /**
     * isRefreshingPagination is carried as given. For the children listing, the paging fields
     * themselves are written by UpdateChildrenEventListingPagination.
     */
    data class GetChildrenEventsListing(val parentEventId: String, val isRefreshingPagination: Boolean) : EventAction()
    data class GetCompanyEventList(val filterModel: EventAvailableFilterModel) : EventAction()
    data class GetCreateEventTypeOptions(val eventTypeId: String, val eventTitle: String) : EventAction()
    data class GetDetailEvent(val eventId: String) : EventAction()
    data class GetEventBatchZipState(val eventId: String) : EventAction()
    data class GetEventDocumentFile(val url: String) : EventAction()
    data class GetEventList(val filterModel: EventAvailableFilterModel) : EventAction()
    object GetEventTypes : EventAction()
    data class GetLinkedEventTypes(val parentEventId: String?) : EventAction()
    data class GetPolicyDetail(val policy: PolicyListMapper.PolicyListDisplayItem) : EventAction()
    data class GetPolicyDocumentFile(val policyId: String, val policyVersionId: String) : EventAction()
    /**
     * filtersChanged defaults to false, so only callers that pass true mark the request as caused
     * by a filter change.
     */
    data class GetSelectedFilterEventList(val filterModel: EventAvailableFilterModel, val isRefreshingPagination: Boolean, val filtersChanged: Boolean = false) : EventAction()
    /**
     * EventReducer keeps only eventId from this action, as createdEventCurrentId, and overwrites
     * whatever id was stored before.
     */
    data class HandleSuccessEventCreating(val isShowDetailScreen: Boolean, val eventId: String, val parentEventId: String?) : EventAction()
    object HideSignAcceptCodeScreen : EventAction()
    data class LoadAssignersForGroup(val eventTypeId: String, val roleId: String) : EventAction()
    data class MarkDocumentRead(val eventId: String, val documentId: String) : EventAction()
    data class MarkPolicyRead(val currentPolicy: PolicyListMapper.PolicyListDisplayItem) : EventAction()
    data class PepSignDocumentsEvent(val eventId: String, val nodeId: String, val nodeAction: NodeAction.Type, val documentNames: List<String>, val attributes: Map<String, String>, val files: Map<String, File>) : EventAction()
    /**
     * formValueIndex is a position and messageId an identifier. They are passed on as given, so
     * the same request with a different index is a different action.
     */
    data class PollQRCodeRecognizeResult(val messageId: String, val request: QrCodeMessageRequest, val formValueIndex: Int) : EventAction()
    data class PushCommonEventDetailScreen(val pushedEventId: String) : EventAction()
    data class PushLinkedEventDetailScreen(val pushedEventId: String, val parentEventId: String) : EventAction()
    data class PushPaymentDocumentDetailScreen(val documentMetaItem: FormMetaDisplayItem.Document, val nodeId: String, val documentIndex: Int) : EventAction()
    object RedirectTimerFinish : EventAction()
    object RedirectToGoskey : EventAction()
    data class RefreshEventDetail(val eventId: String) : EventAction()
    data class RefreshPolicyDetail(val policyVersionId: String) : EventAction()
    data class RemoveCachedFiles(val attributeId: String, val filePath: String) : EventAction()
    data class RetrySignSmsCode(val eventId: String, val nodeId: String, val nodeAction: NodeAction.Type) : EventAction()
    data class ReturnEvent(val eventId: String, val nodeId: String, val values: ReturnRequest) : EventAction()
    object SMSCountdownTimerFinish : EventAction()
    object SMSCountdownTimerTick : EventAction()
    object SaveEventToCache : EventAction()
    data class SearchAssignRole(val eventTypeId: String, val roleId: String, val searchText: String, val isRefreshingPagination: Boolean) : EventAction()
    data class SearchCompanyEmployee(val searchText: String, val isRefreshingPagination: Boolean) : EventAction()
    /**
     * The field order differs from FetchEventAttributeCatalog, where eventId comes first and the
     * text third. Positional construction must follow this declaration, or searchText and eventId
     * are silently swapped, since both are Strings.
     */
    data class SearchEventAttributeCatalog(val searchText: String, val eventId: String, val attributeId: String, val isRefreshingPagination: Boolean, val isAllowEmptyStringSearch: Boolean) : EventAction()
    data class SearchEventEmployee(val searchText: String, val isRefreshingPagination: Boolean) : EventAction()
    data class SelectEventFromCache(val eventId: String) : EventAction()
    data class SendQRCodeRecognize(val request: QrCodeMessageRequest, val formValueIndex: Int) : EventAction()
    data class SetActorCompanyFilter(val type: EventAvailableFilterType) : EventAction()
    data class SetAssignRoleSearchState(val state: AssignRoleSearchState) : EventAction()
    data class SetAssignRolesToEventType(val assignableRoles: AssignableRolesDisplayItem?) : EventAction()
    /**
     * For a function-typed field, data class equality compares references. Two SetBackActions
     * built from separate lambdas are therefore unequal even with identical bodies. A null action
     * carries no back handler.
     */
    data class SetBackActions(val action: (() -> Unit)?) : EventAction()
    /**
     * Replaces the whole children listing sub-state in EventReducer, unlike
     * UpdateChildrenEventListingPagination, which changes only its three paging fields.
     */
    data class SetChildrenEventListingState(val value: ChildrenEventListingState) : EventAction()
    data class SetCompaniesDisplayItems(val companiesDisplayItems: List<EventUserCompanyDisplayItem>) : EventAction()
    data class SetCompanyAvatar(val companyAvatar: CompanyAvatar) : EventAction()
    data class SetCompanyDetailFilters(val filters: List<Filter>) : EventAction()
    data class SetCurrentCompany(val id: String) : EventAction()
    /**
     * Besides storing the count, EventPaginationReducer sets currentEventListTotalCountLoaderShown
     * to false, so this one action also hides that count's loader.
     */
    data class SetCurrentEventListTotalCount(val count: Int) : EventAction()
    data class SetDisplayItems(val items: List<EventDetailDisplayItem>) : EventAction()
    data class SetEmployeeSearchState(val state: CompanyEmployeeSearchState) : EventAction()
    data class SetEventAttributeCatalogSearchState(val state: EventAttributeCatalogSearchState) : EventAction()
    data class SetEventDeadlineFilter(val eventDeadlineItem: EventDeadlineFilterDisplayItem?, val context: PresentationFlowContext) : EventAction()
    data class SetEventDocuments(val documents: List<Document>) : EventAction()
    data class SetEventEmployeeFilter(val employeeItems: List<EmployeeFilterDisplayItem>, val context: PresentationFlowContext) : EventAction()
    data class SetEventEmployeeSearchState(val state: EventEmployeeSearchState) : EventAction()
    data class SetEventFormError(val error: EventFormError?) : EventAction()
    data class SetEventTypeFilter(val eventTypeItem: EventTypeFilterDisplayItem, val context: PresentationFlowContext) : EventAction()
    /**
     * EventReducer writes eventTypeId and eventTitle of the create form together. Leaving out
     * eventTypeTitle therefore replaces any earlier title with the default rather than keeping it.
     */
    data class SetEventTypeId(val eventTypeId: String, val eventTypeTitle: String = "") : EventAction()
    /**
     * All three create-form fields are overwritten at once, so a null item clears that field.
     * SetAssignRolesToEventType changes only assignableRoles and leaves the copy info and button
     * title alone.
     */
    data class SetEventTypeSettings(val assignableRolesDisplayItem: AssignableRolesDisplayItem?, val copyEventInfoDisplayItem: CopyEventInfoDisplayItem?, val title: String) : EventAction()
    /**
     * For documents [a, b]: (1, c) gives [a, c]; (5, c) gives [a, b, c]; (0, null) gives [b];
     * (null, c) gives [] because a null index is checked before the item. A negative index with an
     * item leaves the list unchanged, since no position matches.
     */
    data class SetFormMetaProcessingDocumentState(val processingDocumentStateIndex: Int?, val formMetaDocumentBlockDisplayItem: FormMetaDocumentBlockDisplayItem?) : EventAction()
    data class SetFullUserName(val fullName: String) : EventAction()
    data class SetParentEventIdForCreate(val parentEventId: String?) : EventAction()
    data class SetPolicyState(val versions: List<PolicyEmployeeRequest>) : EventAction()
    object SetSMSCountdownTimer : EventAction()
    data class SetSelectedCompany(val selectedCompany: CompanyEventDisplayItem?) : EventAction()
    /**
     * The warnings list is delivered whole, together with the id of the range's end attribute it
     * belongs to.
     */
    data class SetSoftValidatorWarnings(val warnings: List<EventValidationRulesDisplayItem>, val endRangeAttributeId: String) : EventAction()
    data class ShowAssignCompanySelector(val eventTypeId: String, val roleId: String) : EventAction()
    data class ShowAssignGroupSelector(val eventTypeId: String, val roleId: String) : EventAction()
    /**
     * actionType defaults to null, so a plain call toggles the loader without naming which node
     * action it belongs to.
     */
    data class ShowButtonLoader(val isLoading: Boolean, val actionType: NodeAction.Type? = null) : EventAction()
    object ShowCancelFeedbackForm : EventAction()
    data class ShowChildrenEventsListing(val parentEventId: String, val parentEventTypeName: String) : EventAction()
    data class ShowCreateEventButton(val isShow: Boolean) : EventAction()
    object ShowCreateLinkedEvent : EventAction()
    object ShowDeclineSignScreen : EventAction()
    object ShowDetailEvent : EventAction()
    object ShowDetailPolicy : EventAction()
    data class ShowErrorMessage(val message: String) : EventAction()
    object ShowEventCancelReasons : EventAction()
    data class ShowEventSignScreen(val header: String, val title: String, val documentList: List<String>, val type: EntityType, val skipSMS: Boolean) : EventAction()
    data class ShowEventTypesForNewEvent(val isLinkedEvent: Boolean, val isShowCreateEventByCompanyWarning: Boolean) : EventAction()
    object ShowFeedbackForm : EventAction()
    object ShowGenerateTemplateError : EventAction()
    data class ShowLinkedEventFromListing(val parentEventId: String, val linkedEventId: String) : EventAction()
    /**
     * userRole defaults to null; in the reducers shown, a null role is never equal to
     * EventReducer.COMPANY.
     */
    data class ShowLoader(val isLoading: Boolean, val userRole: String? = null) : EventAction()
    data class ShowLoaderOnFileCaching(val attributeId: String, val loaderState: CachingFileLoaderState, val isCached: Boolean) : EventAction()
    data class ShowParentEvent(val parentEventId: String, val childEventId: String) : EventAction()
    object ShowPepSignScreen : EventAction()
    data class ShowPolicySignScreen(val header: String, val title: String, val documentList: List<String>, val type: EntityType) : EventAction()
    /**
     * Unlike ShowEventSignScreen, where skipSMS must be given, this action defaults it to false.
     */
    data class ShowSignAcceptCodeScreen(val header: String, val title: String, val documentList: List<String>, val type: EntityType, val skipSMS: Boolean = false) : EventAction()
    data class ShowSmsErrorMessage(val errorMessage: String) : EventAction()
    object ShowSuccessPopup : EventAction()
    object ShowTemplatePreview : EventAction()
    data class SignDocumentSendCodeEvent(val eventId: String, val nodeAction: NodeAction, val nodeId: String, val signType: SignType) : EventAction()
    data class SignDocumentsEvent(val eventId: String, val nodeId: String, val nodeAction: NodeAction.Type, val documentNames: List<String>, val attributes: Map<String, String>, val code: String?, val files: Map<String, File>) : EventAction()
    data class SignNoSms(val eventId: String, val nodeId: String, val nodeAction: NodeAction.Type, val documentNames: List<String>) : EventAction()
    data class SignWithGosKey(val eventId: String, val actionType: NodeAction.Type, val nodeId: String) : EventAction()
    data class StartAcceptFlow(val currentPolicy: PolicyListMapper.PolicyListDisplayItem, val policyVersions: List<PolicyEmployeeRequest>) : EventAction()
    data class ThrowFileCachingError(val errorMessage: String) : EventAction()
    data class TimerToRedirect(val isBatch: Boolean) : EventAction()
    /**
     * isLoading defaults to false, so a call that only sets the file and sheet flag also clears
     * any loading flag.
     */
    data class UpdateBatchZipShareState(val zipFile: File?, val showShareSheet: Boolean, val isLoading: Boolean = false) : EventAction()
    /**
     * A null wrapper empties the whole cached-files map. Otherwise one entry keyed by the pair
     * (attributeId, filePath) is added, or replaced if that pair is already cached, so a second
     * wrapper for the same attribute and path keeps only the newer data.
     */
    data class UpdateCachedFiles(val wrapper: CacheFileFormDataWrapper?) : EventAction()
    data class UpdateCanLoadNextPage(val canLoadNextPage: Boolean) : EventAction()
    /**
     * EventPaginationReducer writes all three values into childrenEventListingState at once and
     * leaves that sub-state's other fields as they were.
     */
    data class UpdateChildrenEventListingPagination(val pagingLoading: Boolean, val canLoadNextPage: Boolean, val currentPage: Int) : EventAction()
    /**
     * EventReducer replaces the company list wholesale rather than appending. An action carrying
     * only a newly loaded page would drop earlier items. The same holds for UpdateEventList and
     * UpdatePolicyList.
     */
    data class UpdateCompanyEventList(val items: List<EventsListMapper.EventListDisplayItem>) : EventAction()
    /**
     * Only a filterType equal to EventReducer.COMPANY updates the company filter. The null
     * default, or any other string, updates the employee list's current filter.
     */
    data class UpdateCurrentFilterModel(val eventAvailableFilterModel: EventAvailableFilterModel, val filterType: String? = null) : EventAction()
    data class UpdateCurrentFilterModelById(val id: String) : EventAction()
    data class UpdateCurrentPage(val page: Int) : EventAction()
    data class UpdateDocumentsToSign(val documents: List<Document>) : EventAction()
    data class UpdateEventCancelReasons(val reasons: CancelReasonListResponse) : EventAction()
    /**
     * All five values become a new DetailEvent that replaces the previous one outright.
     * isRefreshing is also copied into isDetailEventRefreshing, so the two flags change together.
     */
    data class UpdateEventDetail(val eventDetail: Event?, val validators: List<DetailEventValidators>, val isLoading: Boolean, val isRefreshing: Boolean, val isSignVerification: Boolean = false) : EventAction()
    /**
     * url picks the documents to update by exact string match. Every document in a full document
     * block with that url gets path as its file, and others keep theirs.
     */
    data class UpdateEventDisplayItemsWithDoc(val path: File, val url: String) : EventAction()
    data class UpdateEventList(val items: List<EventsListMapper.EventListDisplayItem>) : EventAction()
    /**
     * EventReducer stores isEmptyEventTypesLocalState as eventTypes.isLoading. Passing true leaves
     * the type list in its loading state even while the given types are set.
     */
    data class UpdateEventTypes(val eventTypes: List<EventTypesCollectionGroup>, val isEmptyEventTypesLocalState: Boolean, val employeeAuthInfo: EmployeeResponse?) : EventAction()
    /**
     * userRole is compared exactly with EventReducer.COMPANY to choose the company or the employee
     * filter set; the filters replace that set whole.
     */
    data class UpdateEventsFiltersModels(val filters: EventFilters, val userRole: String) : EventAction()
    /**
     * With userRole null or not equal to EventReducer.COMPANY, EventPaginationReducer sets the
     * employee list's pagingLoading, not the company one.
     */
    data class UpdatePagingLoader(val isLoading: Boolean, val userRole: String?) : EventAction()
    data class UpdatePolicyDetail(val policy: PolicyListMapper.PolicyListDisplayItem?) : EventAction()
    /**
     * EventReducer sets path as the file of the selected policy. When no policy is selected,
     * selectedPolicy stays null and the action changes nothing else.
     */
    data class UpdatePolicyDisplayItemDoc(val path: File, val url: String) : EventAction()
    data class UpdatePolicyList(val items: List<PolicyListMapper.PolicyListDisplayItem>) : EventAction()
    /**
     * Every POLICY-type entry in the employee's available filters is replaced by this model.
     * currentEventsListFilter is not updated, so a caller that needs the new model to be current
     * must set it separately.
     */
    data class UpdatePolicyListFilterModel(val filters: EventAvailableFilterModel) : EventAction()
    data class UpdatePopupState(val popupDisplayItem: EventPopupDisplayItem) : EventAction()
    data class UpdateRoleDisplayItem(val roleId: String, val groupId: String, val displayValue: String, val subtitle: String) : EventAction()
    data class UpdateSelectedEventType(val eventTypeId: String?) : EventAction()
    data class UpdateTemplatePreviewFile(val templatePreviewFile: File?) : EventAction()
    data class UpdateVacationInfo(val days: Int, val holidays: Boolean) : EventAction()
    data class UploadBatchEvent(val eventId: String, val nodeId: String, val displayItems: List<UploadBatchEventAction.UploadBlockDisplayItem>, val attributes: Map<String, String>, val files: Map<String, File>) : EventAction()
    data class UploadDocumentEvent(val eventId: String, val nodeId: String, val document: UploadDocumentDisplayModel, val attributes: Map<String, String>, val files: Map<String, File>) : EventAction()
}
