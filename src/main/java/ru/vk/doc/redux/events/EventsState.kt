/*
 * Both extensions return fixed Russian popup texts for failed signing steps and ignore their
 * receiver, so every style gets the same model.
 */
/*
 * Holds the state of the events feature for a store (it implements StoreState and CoordinatorRoot)
 * together with selector functions that derive view data from it. Every field except
 * coordinatorState is a val, so a change means building a new instance with copy. The selectors
 * only read state, mostly detailEvent, eventDocuments, the validators and the filter fields. Many
 * selectors take a node's list of NodeAction, pick its first primary action, and return that
 * action's form attributes, form meta or related data, so callers pass the actions and get ready
 * lists back.
 */
package ru.vk.doc.redux.events

import ru.vk.doc.data.events.models.Action
import ru.vk.doc.data.events.models.Attribute
import ru.vk.doc.data.events.models.AttributeType
import ru.vk.doc.data.events.models.AttributeWithListOfLabelObject
import ru.vk.doc.data.events.models.AttributeWithText
import ru.vk.doc.data.events.models.CacheFileFormDataRequest
import ru.vk.doc.data.events.models.CancelReasonListResponse
import ru.vk.doc.data.events.models.Document
import ru.vk.doc.data.events.models.DocumentSignature
import ru.vk.doc.data.events.models.Event
import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.EventValidatorType
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormMetaAbstractObject
import ru.vk.doc.data.events.models.MaxYearValidator
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.NumberValidator
import ru.vk.doc.data.events.models.VacationAvailableDaysDisplayItem
import ru.vk.doc.data.events.models.ValidatorInner
import ru.vk.doc.data.events.models.ValuesCompareValidator
import ru.vk.doc.data.events.models.mapToDisplayItem
import ru.vk.doc.data.events.models.policy.PolicyEmployeeRequest
import ru.vk.doc.data.home.CompanyEventDisplayItem
import ru.vk.doc.data.home.Filter
import ru.vk.doc.navigation.base.CoordinatorRoot
import ru.vk.doc.navigation.base.CoordinatorState
import ru.vk.doc.redux.common.StoreState
import ru.vk.doc.redux.events.displayItems.ChildrenEventListingState
import ru.vk.doc.redux.events.displayItems.CreateEventDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDetailDisplayItem
import ru.vk.doc.redux.events.displayItems.FormMetaDocumentBlockDisplayItem
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.redux.events.mappers.getFileAttributes
import ru.vk.doc.redux.events.mappers.getLabelObjectAttributes
import ru.vk.doc.redux.events.mappers.getTextAttributes
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.redux.home.EventUserCompanyDisplayItem
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.mappers.FormAttributeMappers.getCommonFormAttributes
import ru.vk.doc.utils.mappers.FormAttributeMappers.getFileFormAttributes
import ru.vk.doc.utils.mappers.FormMetaMappers.getMetaAttributeIds

/**
 * Текст Popup для отображения ошибок по подписанию/отклонению подписания документа
 */
fun EventPopupStyle.getDisplayInfo() =
    EventPopupDisplayModel(
        title = "Не удалось перейти на следующий этап",
        documentList = null,
        description = "Попробуйте еще раз",
        buttonTitle = "Хорошо",
    )

/**
 * Same fields as getDisplayInfo; only the title differs.
 */
fun EventPopupStyle.getDeclineSignInfo() = EventPopupDisplayModel(
    title = "Не удалось отказаться от подписания документа",
    documentList = null,
    description = "Попробуйте еще раз",
    buttonTitle = "Хорошо",
)

/**
 * Defaults describe an idle, empty screen: nothing loading, empty error strings, empty lists and
 * maps, page 0, and a navigation stack holding only EVENT_LIST. The personal filter set has four
 * entries (ON_ME, IN_WORK, ALL, POLICY) and the company set two (ON_ME, ALL), each with count 0,
 * and both current filters start from DefaultMobileFilters.onMeFilter(). cachedFilesFormDataList
 * and loaderOnCachingFile share the Pair<String, String> key type, so an entry in one can be
 * looked up in the other. Because handleBackAction is a lambda, equality between two states
 * compares it by reference.
 */
data class EventsState(
    val isLoading: Boolean = false,
    val errorMessage: String = "",
    val smsErrorMessage: String = "",
    val popupErrorMessage: String = "",
    val buttonLoadState: ButtonLoadState = ButtonLoadState(false, null),
    val companyAvatar: CompanyAvatar? = null,
    val currentPage: Int = 0,
    val pagingLoading: Boolean = false,
    val canLoadNextPage: Boolean = true,
    val companyPagingLoading: Boolean = false,
    val isCompanyListLoading: Boolean = false,
    val isDetailEventRefreshing: Boolean = false,
    val popupState: EventPopupDisplayItem = EventPopupDisplayItem(false, EventPopupStyle.SUCCESS_ACTION, null),
    val previewFile: File? = null,
    val documentsToSign: List<Document> = emptyList(),
    val isShowSuccessSheet: Boolean = false,
    val availableFilters: EventFilters = EventFilters(
        true,
        listOf(
            EventAvailableFilterModel(0, EventAvailableFilterType.ON_ME, "На мне"),
            EventAvailableFilterModel(0, EventAvailableFilterType.IN_WORK, "В работе"),
            EventAvailableFilterModel(0, EventAvailableFilterType.ALL, "Все заявки"),
            EventAvailableFilterModel(0, EventAvailableFilterType.POLICY, "Корп. документы")
        )
    ),
    val availableCompanyFilters: EventFilters = EventFilters(
        false,
        listOf(
            EventAvailableFilterModel(0, EventAvailableFilterType.ON_ME, "На мне"),
            EventAvailableFilterModel(0, EventAvailableFilterType.ALL, "Все заявки"),
        )
    ),
    val companyDetailFilters: List<Filter> = emptyList(),
    val currentEventsListFilter: EventAvailableFilterModel = EventAvailableFilterModel.DefaultMobileFilters.onMeFilter(),
    val companyCurrentEventsListFilter: EventAvailableFilterModel = EventAvailableFilterModel.DefaultMobileFilters.onMeFilter(),
    val eventTypes: EventTypes = EventTypes(emptyList(), false, null),
    val companies: List<EventUserCompanyDisplayItem> = emptyList(),
    val selectedEventType: String? = null,
    val cancelReasons: CancelReasonListResponse? = null,
    val eventsListDisplayItems: List<EventsListMapper.EventListDisplayItem> = emptyList(),
    val companyEventListDisplayItems: List<EventsListMapper.EventListDisplayItem> = emptyList(),
    val policyListDisplayItems: List<PolicyListMapper.PolicyListDisplayItem> = emptyList(),
    val selectedPolicy: PolicyListMapper.PolicyListDisplayItem? = null,
    val createdEventCurrentId: String? = null,
    val detailEvent: DetailEvent = DetailEvent(null, emptyList(), false, false),
    val eventDocuments: List<Document> = emptyList(),
    val batchZipState: DownloadedZipShareState = DownloadedZipShareState(),
    val policyVersionToConfirm: List<PolicyEmployeeRequest> = emptyList(),
    val smsTimerCounter: Int = 60,
    val smsTimerText: String = "00:00",
    val isSMSSendAgainButtonEnabled: Boolean = false,
    val cachedFilesFormDataList: Map<Pair<String, String>, CacheFileFormDataRequest> = emptyMap(),
    val loaderOnCachingFile: Map<Pair<String, String>, CachingFileLoaderState> = emptyMap(),
    val cachedFileError: String = "",
    val detailEventDisplayItem: List<EventDetailDisplayItem> = emptyList(),
    val fullUserName: String = "",
    val currentEventListTotalCount: Int = 0,
    val currentEventListTotalCountLoaderShown: Boolean = false,
    val vacationDaysCount: Int = 0,
    val showHolidaysInVacationInfo: Boolean = false,
    val softValidatorWarnings: Map<String, List<EventValidationRulesDisplayItem>> = emptyMap(),
    val createEventDisplayItem: CreateEventDisplayItem = CreateEventDisplayItem(),
    val formError: EventFormError? = null,
    val selectedCompany: CompanyEventDisplayItem? = null,
    val assignRoleSearchState: AssignRoleSearchState = AssignRoleSearchState(),
    val companyEmployeeSearchState: CompanyEmployeeSearchState = CompanyEmployeeSearchState(),
    val childrenEventListingState: ChildrenEventListingState = ChildrenEventListingState(),
    val handleBackAction: (() -> Unit)? = null,
    val eventAttributeCatalogSearchState: EventAttributeCatalogSearchState = EventAttributeCatalogSearchState(),
    val formMetaProcessingDocumentsState: List<FormMetaDocumentBlockDisplayItem> = emptyList(),
    val eventEmployeeSearchState: EventEmployeeSearchState = EventEmployeeSearchState(),
    override var coordinatorState: CoordinatorState<EventScreen> = CoordinatorState.withScreens(listOf(EventScreen.EVENT_LIST))
): StoreState, CoordinatorRoot<EventScreen> {
    // copy() with no arguments makes a new instance with the same field values; the copy is
    // shallow, so lists, maps and the CoordinatorState object are shared with the original, not
    // duplicated.
    override fun forceCopy() = copy()

    // Builds a loggable snapshot of a subset of fields, shortening large or nested values:
    // companyDetailFilters and companyEventListDisplayItems appear only as their size,
    // eventsListDisplayItems and policyListDisplayItems as "id -- name" strings, cancelReasons as
    // its reasons list (null when no response is loaded), and detailEvent as just its event id.
    // Fields such as pagingLoading, availableFilters, softValidatorWarnings and handleBackAction
    // are not included.
    override fun getDebugMap(): Map<String, Any?> = mapOf(
        "isLoading" to isLoading,
        "errorMessage" to errorMessage,
        "smsErrorMessage" to smsErrorMessage,
        "popupErrorMessage" to popupErrorMessage,
        "buttonLoadState" to buttonLoadState,
        "companyAvatar" to companyAvatar,
        "currentPage" to currentPage,
        "canLoadNextPage" to canLoadNextPage,
        "companyPagingLoading" to companyPagingLoading,
        "isCompanyListLoading" to isCompanyListLoading,
        "isDetailEventRefreshing" to isDetailEventRefreshing,
        "popupState" to popupState,
        "previewFile" to previewFile,
        "documentsToSign" to documentsToSign,
        "isShowSuccessSheet" to isShowSuccessSheet,
        "companyDetailFilters" to companyDetailFilters.size,
        "currentEventsListFilter" to currentEventsListFilter,
        "companyCurrentEventsListFilter" to companyCurrentEventsListFilter,
        "eventTypes" to eventTypes,
        "companies" to companies,
        "selectedEventType" to selectedEventType,
        "cancelReasons" to cancelReasons?.reasons,
        "eventsListDisplayItems" to eventsListDisplayItems.map { "${it.id} -- ${it.name}" },
        "companyEventListDisplayItems" to companyEventListDisplayItems.size,
        "policyListDisplayItems" to policyListDisplayItems.map { "${it.policyId} -- ${it.name}" },
        "selectedPolicy" to selectedPolicy,
        "createdEventCurrentId" to createdEventCurrentId,
        "detailEvent" to detailEvent.event?.id,
        "eventDocuments" to eventDocuments,
        "batchZipState" to batchZipState,
        "policyVersionToConfirm" to policyVersionToConfirm,
        "smsTimerCounter" to smsTimerCounter,
        "smsTimerText" to smsTimerText,
        "isSMSSendAgainButtonEnabled" to isSMSSendAgainButtonEnabled,
        "cachedFilesFormDataList" to cachedFilesFormDataList,
        "loaderOnCachingFile" to loaderOnCachingFile,
        "detailEventDisplayItem" to detailEventDisplayItem,
        "fullUserName" to fullUserName,
        "currentEventListTotalCount" to currentEventListTotalCount,
        "vacationDaysCount" to vacationDaysCount,
        "showHolidaysInVacationInfo" to showHolidaysInVacationInfo,
        "createEventDisplayItem" to createEventDisplayItem,
        "formError" to formError,
        "selectedCompany" to selectedCompany,
        "assignRoleSearchState" to assignRoleSearchState,
        "companyEmployeeSearchState" to companyEmployeeSearchState,
        "childrenEventListingState" to childrenEventListingState,
        "coordinatorState" to coordinatorState,
    )

    // Checks every action of every node of the loaded event, not only active or primary ones, and
    // gives true if any has the return type; with no event loaded the node list is empty and the
    // answer is false.
    fun selectorIsEventCanReturn(): Boolean {
        return detailEvent.event?.nodes.orEmpty()
            .flatMap { it.actions }
            .any { it.type == NodeAction.Type.return_ }
    }

    fun selectorDetailEvent(): Event? = detailEvent.event

    // Returns null, not an empty list, when no event is loaded, while selectorEventId falls back
    // to an empty string instead.
    fun selectorEventNodes(): List<EventNode>? = detailEvent.event?.nodes
    fun selectorEventId(): String = detailEvent.event?.id.orEmpty()

    // True when at least one action has the given type; an empty list gives false.
    fun selectorHandleActions(actions: List<NodeAction>, type: NodeAction.Type): Boolean {
        return actions.any { it.type == type }
    }

    // isPrimary is nullable, so actions with null count as not primary and land in
    // selectorNotPrimaryActions; the two results together always cover the whole input list.
    fun selectorPrimaryActions(actions: List<NodeAction>): List<NodeAction> {
        return actions.filter { it.isPrimary == true }
    }

    fun selectorFirstPrimaryAction(actions: List<NodeAction>): NodeAction? {
        return actions.firstOrNull { it.isPrimary == true }
    }

    fun selectorNotPrimaryActions(actions: List<NodeAction>): List<NodeAction> {
        return actions.filter { it.isPrimary != true }
    }

    // Returns all form attributes of the first primary action, without splitting off form-meta
    // ones; selectorFormAttributes and selectorFormMetaAttributes split this same list.
    fun selectorAllFormAttributes(actions: List<NodeAction>): List<FormAttribute>? {
        return actions.firstOrNull { it.isPrimary == true }?.formAttributes
    }

    // Splits the first primary action's form attributes by whether their id is listed in that
    // action's form meta; this function keeps the unlisted ones and selectorFormMetaAttributes the
    // listed ones. For attributes a, b, c with meta ids {b}, this returns [a, c] and the other
    // returns [b]. With no form meta the id set is empty, so every attribute is returned here. The
    // result is null when no action is primary or it has no form attributes.
    fun selectorFormAttributes(actions: List<NodeAction>): List<FormAttribute>? {
        val primaryAction = actions.firstOrNull { it.isPrimary ?: false }
        val metaIds = primaryAction?.formMeta.getMetaAttributeIds().orEmpty()
        return primaryAction?.formAttributes?.filterNot { it.id in metaIds }
    }

    // With no form meta the id set is empty, so this gives an empty list rather than null whenever
    // the primary action has form attributes.
    fun selectorFormMetaAttributes(actions: List<NodeAction>): List<FormAttribute>? {
        val primaryAction = actions.firstOrNull { it.isPrimary ?: false }
        val metaIds = primaryAction?.formMeta.getMetaAttributeIds().orEmpty()
        return primaryAction?.formAttributes?.filter { it.id in metaIds }
    }

    fun selectorFormMeta(actions: List<NodeAction>): List<FormMetaAbstractObject>? {
        return actions.firstOrNull { it.isPrimary == true }?.formMeta
    }

    // Finds the loaded event's node with the given nodeId and applies selectorFormAttributes to
    // its actions; an unknown id or missing event gives an empty action list and therefore null.
    fun selectorFormAttributesByNodeId(id: String): List<FormAttribute>? {
        val actions = detailEvent.event?.nodes?.firstOrNull { it.nodeId == id }?.actions.orEmpty()
        return selectorFormAttributes(actions)
    }

    fun selectorDocuments(): List<Document> = eventDocuments

    // A document qualifies when at least one of its signatures has status canSign; documents with
    // no signatures are dropped.
    fun selectorDocumentsToSign(): List<Document> {
        return selectorDocuments().filter { document ->
            document.signatures.any { it.status == DocumentSignature.Status.canSign }
        }
    }

    // Batch mode needs more than one signable document: two give true, while one or none give
    // false.
    fun selectorIsBatchSign(): Boolean {
        return selectorDocumentsToSign().size > 1
    }

    // Both delegate to FormAttributeMappers with the list given and read no state.
    fun selectorCommonFormAttributes(formAttributes: List<FormAttribute>) = formAttributes.getCommonFormAttributes()
    fun selectorFileFormAttributes(formAttributes: List<FormAttribute>) = formAttributes.getFileFormAttributes()

    // Takes the first action that is primary and not of system type, so a primary system action is
    // skipped in favour of a later primary non-system one; null when none match.
    fun selectorCurrentNodeAction(currentNode: EventNode): NodeAction? {
        return currentNode.actions.firstOrNull { it.isPrimary ?: false && it.type != NodeAction.Type.system }
    }

    // True when any responsible entry has a role other than the string "Сотрудник";
    // selectorHasCompanyExecutor applies the opposite test. A null responsible list gives false in
    // both, and an action whose responsible list mixes roles satisfies both.
    fun selectorHasExecutor(action: NodeAction): Boolean {
        return action.responsible?.any { it.role != "Сотрудник" } ?: false
    }

    fun selectorHasCompanyExecutor(action: NodeAction): Boolean {
        return action.responsible?.any { it.role == "Сотрудник" } ?: false
    }


    // Hidden only when some active node generates a document from a template and some active node is assigned to an employee
    fun selectorShowDocumentBlock(): Boolean {
        // With no event or no activeNodes the result is false, so the block is hidden then as
        // well. The two any checks may match different nodes.
        val nodes = detailEvent.event?.activeNodes
        return nodes?.let {
            !(it.any { node -> node.action.type == Action.Type.generateDocumentFromTemplate } && it.any { node -> node.responsible == "Сотрудник" })
        } ?: false
    }

    // Same test as the no-argument version, but run on the DetailEvent passed in instead of the
    // one held in state.
    fun selectorShowDocumentBlock(event: DetailEvent): Boolean {
        val nodes = event.event?.activeNodes
        return nodes?.let {
            !(it.any { node -> node.action.type == Action.Type.generateDocumentFromTemplate } && it.any { node -> node.responsible == "Сотрудник" })
        } ?: false
    }

    // Returns the held event's attributes unfiltered, whereas the overload below drops certain
    // entries.
    fun selectorAdditionalAttributes(): List<Attribute>? {
        return detailEvent.event?.attributes
    }
    // Drops attributes with either of the two fixed ids and those with type unknown, each filter
    // working on the previous result; null when the event or its attributes are missing.
    fun selectorAdditionalAttributes(event: DetailEvent): List<Attribute>? {
        return event.event?.attributes
            ?.filterNot { it.id == "b702174b-f9e1-4ec4-97a3-78642eb46e3a" }
            ?.filterNot { it.id == "b6678658-e673-4782-9d0d-7eb15394d7e5" }
            ?.filterNot { it.type == AttributeType.unknown }
    }

    // Collects the ids referenced from the event's attributesMeta, removes the same two fixed ids
    // as selectorAdditionalAttributes, and keeps only attributes whose id is among the meta ids.
    // Unlike that function it keeps unknown-type attributes, and with no attributesMeta the id set
    // is empty, so the result is an empty list.
    fun selectorAdditionalMetaAttributes(event: DetailEvent): List<Attribute>? {
        val metaIds = event.event?.attributesMeta.getMetaAttributeIds().orEmpty()
        return event.event?.attributes
            ?.filterNot { it.id == "b702174b-f9e1-4ec4-97a3-78642eb46e3a" }
            ?.filterNot { it.id == "b6678658-e673-4782-9d0d-7eb15394d7e5" }
            ?.filter { it.id in metaIds }
    }

    // Gives an empty list instead of null when there is no event or no attributesMeta.
    fun selectorAttributesFormMetaObjects(event: DetailEvent): List<FormMetaAbstractObject> {
        return event.event?.attributesMeta.orEmpty()
    }

    // This and the next two selectors pass the list straight to the events mappers and read no
    // state.
    fun selectorCommonAttributes(attributes: List<Attribute>): List<AttributeWithText> {
        return attributes.getTextAttributes()
    }

    fun selectorListLabelObjectAttributes(attributes: List<Attribute>): List<AttributeWithListOfLabelObject> {
        return attributes.getLabelObjectAttributes()
    }

    fun selectorFileAttributes(attributes: List<Attribute>): List<AttributeWithText> {
        return attributes.getFileAttributes()
    }

    // Looks up the validator group whose nodeId matches; no match gives an empty list, which makes
    // the three selectors below return null.
    fun selectedNodeValidators(nodeId: String): List<ValidatorInner> {
        return detailEvent.validators.find { it.nodeId == nodeId }?.validators.orEmpty()
    }

    // Keeps validators tagged NUMBER that are also NumberValidator instances, then returns the
    // first one for the attribute; a NUMBER-tagged object of another class is ignored.
    fun selectorNumberValidator(nodeId: String, attributeId: String): NumberValidator? {
        val attributeValidators = selectedNodeValidators(nodeId).filter { it.type == EventValidatorType.NUMBER }
        return attributeValidators.filterIsInstance<NumberValidator>().find { it.attributeId == attributeId }
    }

    // Only the first validator tagged MAX_YEAR is considered, and the safe cast yields null if it
    // is not a MaxYearValidator; no attribute id is involved, so the result depends only on the
    // node.
    fun selectorMaxYearValidator(nodeId: String): MaxYearValidator? {
        val attributeValidators = selectedNodeValidators(nodeId)
        return attributeValidators.find { it.type == EventValidatorType.MAX_YEAR } as? MaxYearValidator
    }

    // Matches an attribute on either side of the comparison, so the same validator comes back
    // whether asked for its from attribute or its to attribute; the first match wins.
    fun selectorValuesCompareValidator(nodeId: String, attributeId: String): ValuesCompareValidator? {
        val attributeValidators = selectedNodeValidators(nodeId).filter { it.type == EventValidatorType.VALUES_COMPARE }
        return attributeValidators.filterIsInstance<ValuesCompareValidator>().find {
            it.toAttributeId == attributeId || it.fromAttributeId == attributeId
        }
    }

    // The children-event flow keeps its own filter inside childrenEventListingState; every other
    // context reads companyCurrentEventsListFilter.
    fun selectorCurrentEventListFilterForCompany(context: PresentationFlowContext): EventAvailableFilterModel {
        return when(context) {
            PresentationFlowContext.childrenEventContext -> childrenEventListingState.currentFilter
            else -> companyCurrentEventsListFilter
        }
    }

    // Maps the event's per-type available vacation days to display items; a missing event, options
    // or map gives an empty list.
    fun selectorEventAvailableVacationDaysByType(event: DetailEvent): List<VacationAvailableDaysDisplayItem> {
        return event.event?.options?.availableVacationDaysByTypes?.mapToDisplayItem().orEmpty()
    }
}
