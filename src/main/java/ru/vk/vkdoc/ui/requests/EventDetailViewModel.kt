/*
 * Holds the state and user actions behind the event detail screen: the user's form answers,
 * attached and cached files, downloaded documents and per-node validators live in LiveData or
 * plain fields, while submits, signing, uploads and screen changes are forwarded to SyncEventStore
 * and HomeStore. Store state is collected from init onward, and getDirectionForState turns the
 * store's current coordinator screen into a navigation target, usually by serializing answerData
 * to JSON. Methods that start a flow (sendEmployeeSignCode, createEvent, returnEventToWork,
 * cancelEvent) fill answerData first, because the screen change they trigger is what reads it.
 * Answer maps are changed in place and then reassigned so observers fire. The document-meta
 * methods share a working block in a private field across save, addMetaDoc and isMetaFilled.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.vk.doc.data.events.models.ActiveNode
import ru.vk.doc.data.events.models.Attribute
import ru.vk.doc.data.events.models.CacheFileFormDataRequest
import ru.vk.doc.data.events.models.CompanyItem
import ru.vk.doc.data.events.models.Document
import ru.vk.doc.data.events.models.DocumentSignature
import ru.vk.doc.data.events.models.Event
import ru.vk.doc.data.events.models.EventEmployee
import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormAttributeChoice
import ru.vk.doc.data.events.models.MaxYearValidator
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.NumberValidator
import ru.vk.doc.data.events.models.RangeValidatorInner
import ru.vk.doc.data.events.models.VacationAvailableDaysDisplayItem
import ru.vk.doc.data.events.models.ValidatorInner
import ru.vk.doc.data.events.models.ValuesCompareValidator
import ru.vk.doc.data.home.SignType
import ru.vk.doc.redux.events.CachingFileLoaderState
import ru.vk.doc.redux.events.DetailEventValidators
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventValidationRulesDisplayItem
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.UploadDocumentDisplayModel
import ru.vk.doc.redux.events.displayItems.ActionButtonDisplayItem
import ru.vk.doc.redux.events.displayItems.AttributesMetaDisplayItem
import ru.vk.doc.redux.events.displayItems.BusinessTripDisplayItem
import ru.vk.doc.redux.events.displayItems.DocumentProcessStatus
import ru.vk.doc.redux.events.displayItems.EventCommentsDisplayItem
import ru.vk.doc.redux.events.displayItems.EventCompetencyViewDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDeadlineDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDetailDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDocumentDisplayItem
import ru.vk.doc.redux.events.displayItems.EventHeaderDisplayItem
import ru.vk.doc.redux.events.displayItems.EventVacationDisplayItem
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem
import ru.vk.doc.redux.events.displayItems.FormMetaDisplayItem
import ru.vk.doc.redux.events.displayItems.FormMetaDocumentBlockDisplayItem
import ru.vk.doc.redux.events.displayItems.RecognizedInfoDisplayItem
import ru.vk.doc.redux.events.displayItems.UploadBatchEventAction
import ru.vk.doc.redux.events.mappers.getFileAttributes
import ru.vk.doc.redux.events.mappers.getLabelObjectAttributes
import ru.vk.doc.redux.events.mappers.getTextAttributes
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.doc.services.EventValidationService
import ru.vk.doc.services.UserService
import ru.vk.doc.utils.displayItemsFactory.makeValidationRulesDisplayItem
import ru.vk.doc.utils.displayItemsFactory.makeValidationRulesDisplayItems
import ru.vk.doc.utils.extensions.mapCompetencyToDTO
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.filemanager.FileService
import ru.vk.doc.utils.filemanager.parseURLToFilename
import ru.vk.doc.utils.mappers.MultipleSelectionAttributeDisplayItem
import ru.vk.doc.utils.mappers.mapToFormValues
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.ui.base.Route
import ru.vk.vkdoc.utils.setAttributeWord
import ru.vk.vkdoc.utils.setAttributeWordForFiles

/**
 * The six dependencies are public vals, so collectors and fragments that hold this ViewModel can
 * reach the stores and services directly; eventStore is also handed to BaseEventsViewModel, which
 * exposes it as store.
 */
class EventDetailViewModel(
    val eventStore: SyncEventStore,
    val homeStore: HomeStore,
    val eventValidationService: EventValidationService,
    val fileService: FileService,
    val userService: UserService,
    val appThemeStore: AppThemeStore
) : BaseEventsViewModel(eventStore) {

    /**
     * Node id used by onSelectDateClickedFromReceipt when it has to build answerData itself; an
     * unset value becomes an empty string there.
     */
    var nodeId: String? = null
    /**
     * Set from the PAYMENT_DOC_DETAIL screen parameters in getDirectionForState just before
     * navigating to the receipt screen, so it holds the document that screen was opened for.
     */
    var currentMetaDocument: FormMetaDisplayItem.Document? = null
    /**
     * Working copy of one document's meta block. save loads it from formMetaProcessingDocuments
     * (or builds a blank NEED_TO_FILL block), rebuilds it from the answers, and addMetaDoc and
     * isMetaFilled read it afterwards, so their results depend on the last save call.
     */
    private var currentFormMetaDocumentBlockDisplayItem: FormMetaDocumentBlockDisplayItem? = null
    /**
     * Loaded event; the id helpers below fall back to an empty string, or to the text "null" where
     * event?.id.toString() is used, when it is unset.
     */
    var event: Event? = null
    var vacationDays: Int = 0
    var shouldShowCantRecognize: Boolean? = null

    /**
     * Shared payload for the sign, preview, decline, return, cancel and date-picker screens. It is
     * filled before the store changes screens and serialized to JSON in getDirectionForState or in
     * the date and select helpers.
     */
    var answerData: EventPreviewFragment.AnswerData? = null

    /**
     * Validator lists grouped by node id. Range, date, vacation-card and rule lookups all find the
     * entry for a node first and return false, null or nothing when that node has none.
     */
    var validatiors = mutableListOf<DetailEventValidators>()
    var rangeAttributes = mutableMapOf<String, RangeValidatorInner>()

    /**
     * Internal, so other classes in the same module can post the loading flag; the UI only sees
     * the read-only isLoadingButton.
     */
    internal val isLoadingButtonMutable = MutableLiveData(false)
    val isLoadingButton: LiveData<Boolean> = isLoadingButtonMutable

    /**
     * Index of the payment document last opened through openReceiptScreen.
     */
    var currentDocPosition = 0

    /**
     * Text answers keyed by attribute id, or by "attributes[id]" for template attributes, as
     * isMetaFilled and save both check. The same mutable map instance is kept and reassigned after
     * each change so observers are notified.
     */
    private val _answers: MutableLiveData<Map<String, String>> = MutableLiveData(mutableMapOf())
    val answers: LiveData<Map<String, String>> = _answers

    /**
     * Competency values keyed by attribute id, filled by competencySet and turned into a request
     * by competencyEval.
     */
    private val _competency: MutableLiveData<Map<String, String>> = MutableLiveData(mutableMapOf())
    val competency: LiveData<Map<String, String>> = _competency

    /**
     * Multi-selection answers per attribute; putCatalogAnswers replaces the whole list for an
     * attribute rather than merging.
     */
    private val _answersCatalog: MutableLiveData<Map<String, List<MultipleSelectionAttributeDisplayItem>>> =
        MutableLiveData(
            mutableMapOf()
        )
    val answersCatalog: LiveData<Map<String, List<MultipleSelectionAttributeDisplayItem>>> =
        _answersCatalog

    /**
     * One attached file per attribute id, stored as a pair of file id and file. Submit methods
     * turn it into path and type maps after setAttributeWordForFiles.
     */
    private val _answersFiles: MutableLiveData<Map<String, Pair<String, File>>> =
        MutableLiveData(
            mutableMapOf()
        )
    val answersFiles: LiveData<Map<String, Pair<String, File>>> =
        _answersFiles

    /**
     * Files cached for upload, as (attribute id, file) pairs in a list, so one attribute can hold
     * several files, unlike answersFiles.
     */
    internal val cachedFilesMutable: MutableLiveData<List<Pair<String, File>>> =
        MutableLiveData(
            mutableListOf()
        )
    val cachedFiles: LiveData<List<Pair<String, File>>> =
        cachedFilesMutable

    /**
     * Set to true when the store reaches GOSKEY_REDIRECT; consumeGoskeyIntent clears it and pops
     * back, so the UI handles each redirect once.
     */
    private val goskeyIntentMutable = MutableLiveData(false)
    val goskeyIntent: LiveData<Boolean> = goskeyIntentMutable

    val detailEventMutable = MutableLiveData<List<EventDetailDisplayItem>>()
    val detailEvent: LiveData<List<EventDetailDisplayItem>> = detailEventMutable

    /**
     * Downloaded files keyed by file id or policy id, written by getDocument and getPolicy.
     */
    private val _documents: MutableLiveData<Map<String, File>> =
        MutableLiveData(
            mutableMapOf()
        )
    val documents: LiveData<Map<String, File>> =
        _documents

    private val _attrDocuments: MutableLiveData<Map<String, File>> =
        MutableLiveData(
            mutableMapOf()
        )
    val attrDocuments: LiveData<Map<String, File>> =
        _attrDocuments

    /**
     * Nodes compared against in isNodeOnMe: a node id found here means the node is not treated as
     * the current user's.
     */
    var fromCurrentNodes = arrayListOf<EventNode>()

    internal val documentZipsMutable = MutableLiveData<File?>()
    val documentZips: LiveData<File?> = documentZipsMutable

    /**
     * Internal so module code can post soft validation warnings, grouped per key with their rule
     * display items.
     */
    internal val _softValidatorWarnings = MutableLiveData<Map<String, List<EventValidationRulesDisplayItem>>>()
    val softValidatorWarnings: LiveData<Map<String, List<EventValidationRulesDisplayItem>>> =
        _softValidatorWarnings

    /**
     * Node documents keyed by node id, each a pair of a string and a file; uploadDocument reads
     * the file half for the node it uploads.
     */
    private val _nodeDocuments: MutableLiveData<Map<String, Pair<String, File>>> =
        MutableLiveData(
            mutableMapOf()
        )
    val nodeDocuments: LiveData<Map<String, Pair<String, File>>> =
        _nodeDocuments

    /**
     * Caching progress per (string, string) key pair, written from within the module; the key
     * pairs are not interpreted here.
     */
    internal val loaderOnCachingFileMutable: MutableLiveData<Map<Pair<String, String>, CachingFileLoaderState>> = MutableLiveData(
        mutableMapOf()
    )
    val loaderOnCachingFile: LiveData<Map<Pair<String, String>, CachingFileLoaderState>> =
        loaderOnCachingFileMutable

    internal val cachedFilesFormDataListMutable: MutableLiveData<Map<Pair<String, String>, CacheFileFormDataRequest>> = MutableLiveData(
        mutableMapOf()
    )
    val cachedFilesFormDataList: LiveData<Map<Pair<String, String>, CacheFileFormDataRequest>> =
        cachedFilesFormDataListMutable

    /**
     * Starts as an empty string, which is the state this ViewModel gives as "no error".
     */
    internal val cachedFileErrorMutable = MutableLiveData("")
    val cachedFileError: LiveData<String> = cachedFileErrorMutable

    /**
     * Starts empty; openLink posts a value and resets it to empty straight away.
     */
    private val _link = MutableLiveData("")
    val link: LiveData<String> = _link

    internal val traceIdMutable = MutableLiveData<EventFormError?>(null)
    val traceId: LiveData<EventFormError?> = traceIdMutable

    /**
     * Per-document meta blocks indexed by document position; entries may be null, and removeMeta
     * and save read them with getOrNull so an index past the end counts as no block.
     */
    internal val formMetaProcessingDocumentsMutable: MutableLiveData<MutableList<FormMetaDocumentBlockDisplayItem>> =
        MutableLiveData(mutableListOf())
    val formMetaProcessingDocuments: LiveData<MutableList<FormMetaDocumentBlockDisplayItem>> =
        formMetaProcessingDocumentsMutable

    var dataGroup = mutableListOf<FormMetaDisplayItem.DataGroup>()

    /**
     * A plain list, not LiveData, so changes to it notify nobody.
     */
    val sentToRecognize = ArrayList<String>()

    var isDateDefaultSelected = mutableMapOf<String, Boolean>()

    /**
     * Collection runs in viewModelScope, so it stops when the ViewModel is cleared; every store
     * state change goes through EventDetailStateCollector for the ViewModel's whole lifetime.
     */
    init {
        viewModelScope.launch {
            eventStore.observeState().collect(
                EventDetailStateCollector(this@EventDetailViewModel))
        }
    }

    /**
     * True when any node of the loaded event has a return action; an unset event or missing nodes
     * gives false.
     */
    fun isEventReturnable(): Boolean {
        return event?.nodes?.any { node -> node.actions.any { it.type == NodeAction.Type.return_ } }
            ?: false
    }

    /**
     * Looks for a signed signature in two places: the event's own documents, then documents
     * attached to actions of current nodes. Documents with no signed signature do not count, and
     * an unset event gives false.
     */
    fun isEventHasDocuments(): Boolean {
        val isSignEvent = event?.documents?.any { document ->
            document.signatures.any { it.status == DocumentSignature.Status.signed }
        } ?: false
        if(isSignEvent) return true
        val isSignInActiveNodes = event?.currentNodes?.any { node ->
            node.actions.any { action ->
                action.documents?.any { document ->
                    document.signatures.any { it.status == DocumentSignature.Status.signed }
                }
                    ?: false
            }
        } ?: false
        if(isSignInActiveNodes) return true

        return false
    }

    fun isEventCanCancel(): Boolean {
        return event?.permissions?.cancel ?: false
    }

    /**
     * Used to decide whether any action is offered: cancel permission, a return action or a signed
     * document is enough.
     */
    fun isAnyActionAvailable(): Boolean {
        return isEventCanCancel() || isEventReturnable() || isEventHasDocuments()
    }

    /**
     * The base store state is read as EventsState and its selector picks the form attributes out
     * of this node's actions.
     */
    fun getFormAttributes(node: EventNode): List<FormAttribute> {
        return (store.state as EventsState).selectorFormAttributes(node.actions) ?: emptyList()
    }

    fun getNumberValidator(nodeId: String, attrId: String): NumberValidator? {
        return (store.state as EventsState).selectorNumberValidator(nodeId, attrId)
    }

    /**
     * The error callback is empty, so a failed download neither calls downloadedFile nor changes
     * any map.
     */
    fun getDocument(fileId: String, fileUrl: String, downloadedFile: (String, File) -> Unit) {
        viewModelScope.launch {
            fileService.get(
                fileUrlString = fileUrl,
                onSuccess = { downloadedFile(fileId, it) }
            ) {

            }
        }
    }

    /**
     * Same download as the overload above, but the result goes straight into documents under
     * fileId.
     */
    fun getDocument(fileId: String, fileUrl: String) {
        viewModelScope.launch {
            fileService.get(
                fileUrlString = fileUrl,
                onSuccess = { putDocument(fileId, it) }
            ) {

            }
        }
    }

    /**
     * The event id is taken from the loaded event with toString, so with no event the store
     * receives the text "null".
     */
    fun sendQRCodeRecognize(
        cacheId: String,
        attributeId: String,
        nodeId: String,
        formValueIndex: Int
    ) {
        eventStore.sendQRCodeRecognize(cacheId, attributeId, nodeId, event?.id.toString(), formValueIndex)
    }

    /**
     * The fetched policy file is stored in documents under the policy id; failures are ignored.
     */
    fun getPolicy(policyId: String, policyVersion: String) {
        viewModelScope.launch {
            fileService.getPolicy(
                policyId = policyId,
                policyVersionId = policyVersion,
                onSuccess = { putDocument(policyId, it) }
            ) { }
        }
    }

    private var payslipJob: Job? = null

    /**
     * Requests the payslip, then collects HomeStore state in the same coroutine until
     * viewModelScope is cancelled or the next call. Each call cancels the previous collector and
     * launches its own with its own payslipId.
     */
    fun getPayslipId(payslipId: String) {
        payslipJob?.cancel()
        payslipJob = viewModelScope.launch {
            homeStore.getPayslip(payslipId = payslipId)
            homeStore.observeState().collect(
                EventDetailPayslipCollector(this@EventDetailViewModel, payslipId))
        }
    }

    /**
     * Writes into answerData only; when answerData is null the list is dropped.
     */
    fun setRangeAttributes(formAttributeList: List<FormAttribute>) {
        answerData?.formAttributeList = formAttributeList
    }

    fun setCurrentAttributeId(currentFormAttrId: String) {
        answerData?.formAttrId = currentFormAttrId
    }

    /**
     * Returns the first range validator whose start or end attribute is the given attribute. For
     * ranges (a→b) and (c→d) and currentFormAttribute "d", the second one comes back; null when
     * the node has no validators or nothing matches.
     */
    fun getRangeAttributes(
        nodeId: String,
        formAttributeList: List<FormAttribute>,
        currentFormAttribute: String?
    ): RangeValidatorInner? {
        val rangeAttribute = getAllRangeAttributes(nodeId, formAttributeList)
        return rangeAttribute?.firstOrNull { range ->
            range.fromAttributeId == currentFormAttribute || range.toAttributeId == currentFormAttribute
        }
    }

    /**
     * Null, not an empty list, when validatiors holds no entry for the node, so callers can tell
     * "no validators" from "no ranges".
     */
    fun getAllRangeAttributes(
        nodeId: String,
        formAttributeList: List<FormAttribute>
    ): List<RangeValidatorInner>? {
        val validatorsForNode = validatiors.find { it.nodeId == nodeId }?.validators ?: return null
        return eventValidationService.getRangeAttributes(formAttributeList, validatorsForNode)
    }

    fun getDetailEvent(eventId: String) {
        eventStore.getDetailEventWithNavigate(eventId)
    }

    /**
     * A node without validators never marks a date invalid; otherwise the service checks the date
     * against those validators, the attribute and the current answers.
     */
    fun isDayInvalid(
        currentData: LocalDateTime,
        nodeId: String,
        formAttrId: String,
        attributes: Map<String, String>
    ): Boolean {
        val validator = validatiors.find { it.nodeId == nodeId }?.validators ?: return false
        return eventValidationService.isDateInvalid(currentData, validator, formAttrId, attributes)
    }

    fun isHollyDay(currentData: LocalDateTime): Boolean =
        eventValidationService.isHolyDay(currentData)

    /**
     * True whenever nodeId is absent from fromCurrentNodes, so with that list empty every node
     * counts as the user's.
     */
    fun isNodeOnMe(nodeId: String): Boolean {
        return fromCurrentNodes.none { it.nodeId == nodeId }
    }

    /**
     * Always asks the service with fromTransfer = false; nodes without validators never show the
     * card.
     */
    fun isShowVacationRulesCard(
        nodeId: String,
        currentFormAttribute: FormAttributeDisplayItem,
        formAttributeList: List<FormAttribute>
    ): Boolean {
        val validators = validatiors.find { it.nodeId == nodeId }?.validators ?: return false
        return eventValidationService.isShowVacationRulesCard(
            false,
            currentFormAttribute,
            formAttributeList,
            validators
        )
    }

    fun isShowVacationDays(currentFormAttribute: FormAttributeDisplayItem): Boolean {
        return eventValidationService.isShowVacationDays(currentFormAttribute)
    }

    /**
     * True exactly when the store has a max-year validator for the node, the same one
     * showValidationRules(nodeId) turns into rules.
     */
    fun needShowMaxYearRules(nodeId: String) = getMaxYearValidator(nodeId) != null

    fun getMaxYearValidator(nodeId: String): MaxYearValidator? =
        eventStore.state.selectorMaxYearValidator(nodeId)

    fun getValuesCompareValidator(nodeId: String, attributeId: String): ValuesCompareValidator? =
        eventStore.state.selectorValuesCompareValidator(nodeId, attributeId)

    fun getSelectedNodeValidators(nodeId: String): List<ValidatorInner> =
        eventStore.state.selectedNodeValidators(nodeId)

    /**
     * Reads only the plain attribute-id key, not the "attributes[id]" form used for template
     * attributes.
     */
    fun getItemValueById(attributeId: String): String? {
        return _answers.value?.get(attributeId)
    }

    /**
     * Searches form attributes across all actions of all event nodes and returns the first name
     * whose id matches; empty string when none matches or there are no nodes.
     */
    fun getItemNameById(attributeId: String): String {
        return (store.state as EventsState).selectorEventNodes()
            ?.asSequence()
            ?.map { it.actions }
            ?.flatten()
            ?.map { it.formAttributes }
            ?.flatten()
            ?.find { it.id == attributeId }
            ?.name
            ?: ""
    }

    /**
     * An empty answer removes the key instead of storing "", so checks that test for null treat a
     * cleared field as unanswered.
     */
    fun putAnswers(attrId: String, answer: String) {
        if (answer.isEmpty()) removeAnswer(attrId)
        else {
            val map = _answers.value as? MutableMap
            map?.put(attrId, answer)
            _answers.value = map
        }
    }

    fun putCatalogAnswers(attrId: String, answer: List<MultipleSelectionAttributeDisplayItem>) {
        val map = _answersCatalog.value as? MutableMap
        map?.put(attrId, answer)
        _answersCatalog.value = map
    }

    /**
     * Every key containing attrId as a substring is treated as part of this attribute: its values
     * are gathered and removed, the chosen value is toggled, and the set is written back through
     * mapToFormValues. With {"x"} stored: choosing "x" empties it, "y" single gives {"y"}, "y"
     * multiple gives {"x","y"}.
     */
    fun putChoicesAnswers(attrId: String, answer: FormAttributeChoice, isMultiple: Boolean) {
        val answerMap = _answers.value as? MutableMap
        val filteredAnswerKeys = answerMap?.keys?.filter { it.contains(attrId) }
        val currentValues: MutableSet<String> = filteredAnswerKeys
            ?.mapNotNull { answerMap[it] }?.toMutableSet() ?: mutableSetOf()
        filteredAnswerKeys?.forEach { answerMap?.remove(it) }
        if (currentValues.contains(answer.value)) {
            currentValues.remove(answer.value)
        } else {
            if (!isMultiple) {
                currentValues.clear()
            }
            currentValues.add(answer.value)
        }
        val currentAnswers = currentValues.mapToFormValues(attrId)
        currentAnswers.forEach {
            answerMap?.put(it.key, it.value)
        }
        _answers.value = answerMap
    }

    /**
     * Writes into the current map in place without setting the LiveData value, so later reads see
     * the entries but no observer is triggered; attrId is not used.
     */
    fun appendAnswers(attrId: String, answersMap: Map<String, String>) {
        val map = _answers.value as? MutableMap
        answersMap.forEach { (key, value) ->
            map?.put(key, value)
        }
    }

    fun removeAnswer(attrId: String) {
        val map = _answers.value as? MutableMap
        map?.remove(attrId)
        _answers.value = map
    }

    /**
     * Only text and file answers are reset; catalog, competency and cached-file state keep their
     * contents.
     */
    fun clearAnswer() {
        _answersFiles.value = mutableMapOf()
        _answers.value = mutableMapOf()
    }

    fun putDocument(fileId: String, answer: File) {
        val map = _documents.value as? MutableMap
        map?.put(fileId, answer)
        _documents.value = map
    }

    fun putAttrDocument(fileId: String, answer: File) {
        val map = _attrDocuments.value as? MutableMap
        map?.put(fileId, answer)
        _attrDocuments.value = map
    }

    fun putFileAnswers(attrId: String, answer: Pair<String, File>) {
        val map = _answersFiles.value as? MutableMap
        map?.put(attrId, answer)
        _answersFiles.value = map
    }

    /**
     * Each URL is downloaded and stored under the same attrId, and answersFiles holds one file per
     * attribute, so with several URLs the entry ends as whichever download finishes last.
     */
    fun saveFiles(attrId: String, answers: List<String>) {
        answers.forEach { answerUrl ->
            getDocument(answerUrl.parseURLToFilename(), answerUrl) { fileId, file ->
                putFileAnswers(attrId, Pair(fileId, file))
            }
        }
    }

    /**
     * Unlike saveFiles, every downloaded file is appended to cachedFiles and reported to the store
     * together with its remote URL, so all files for the attribute are kept.
     */
    fun saveMultiFiles(eventId: String, attrId: String, answers: List<String>) {
        answers.forEach { answerUrl ->
            getDocument(answerUrl.parseURLToFilename(), answerUrl) { fileId, file ->
                putCachedFile(attrId, file)
                eventStore.updateCachedFiles(
                    eventId = eventId,
                    formAttributeId = attrId,
                    file = file,
                    cacheId = answerUrl
                )
            }
        }
    }

    fun putCachedFile(attrId: String, file: File) {
        val list = cachedFilesMutable.value as? MutableList
        list?.add(Pair(attrId, file))
        cachedFilesMutable.value = list
    }

    /**
     * Tells the store by attribute id and file path first, then drops every equal pair from the
     * local list.
     */
    fun removeCachedFile(file: Pair<String, File>) {
        eventStore.removeCachedFileFromState(file.first, file.second.path)
        val list = cachedFilesMutable.value as? MutableList
        list?.removeIf { it == file }
        cachedFilesMutable.value = list
    }

    fun removeFileAnswers(attrId: String) {
        val map = _answersFiles.value as? MutableMap
        map?.remove(attrId)
        _answersFiles.value = map
    }

    /**
     * The first element is the key uploadDocument looks up by node id; the second and third are
     * stored together as the value pair.
     */
    fun putNodeDocument(nodeDocument: Triple<String, String, File>) {
        val document = _nodeDocuments.value as? MutableMap
        document?.put(nodeDocument.first, Pair(nodeDocument.second, nodeDocument.third))
        _nodeDocuments.value = document
    }

    fun removeNodeDocument(nodeId: String) {
        val document = _nodeDocuments.value as? MutableMap
        document?.remove(nodeId)
        _nodeDocuments.value = document
    }

    /**
     * A DECLINE_SIGN button goes to the decline-sign flow and sends no answers; other types send
     * the text answers, and nothing happens when the answers map is null.
     */
    fun declineEvent(eventId: String, nodeId: String, type: ActionButtonDisplayItem.ActionButtonType) {
        if (type == ActionButtonDisplayItem.ActionButtonType.DECLINE_SIGN) {
            eventStore.handleDocumentsToSign()
            eventStore.showDeclineSignScreen()
            return
        }
        val answersMap = _answers.value ?: return
        eventStore.declineEvent(eventId, nodeId, answersMap)
    }

    /**
     * Both the text and the file answers must be non-null or nothing is sent; each map passes
     * through its setAttributeWord helper first.
     */
    fun acceptEvent(
        eventId: String,
        nodeId: String
    ) {
        val answersMap = _answers.value ?: return
        val curretStringAnswerMap = _answersFiles.value ?: return
        eventStore.acceptDocument(
            eventId = eventId,
            nodeId = nodeId,
            answersMap.setAttributeWord(),
            curretStringAnswerMap.setAttributeWordForFiles()
        )
    }

    /**
     * Nothing is sent when mapCompetencyToDTO gives null for this item.
     */
    fun competencyEval(eventId: String, nodeId: String, item: EventCompetencyViewDisplayItem) {
        val competencyMap = _competency.value ?: return
        val competencyRequest = competencyMap.mapCompetencyToDTO(item) ?: return
        eventStore.competencyEval(eventId, nodeId, competencyRequest)
    }

    fun competencySet(attrId: String, value: String) {
        val map = _competency.value as? MutableMap
        map?.put(attrId, value)
        _competency.value = map
    }

    /**
     * Requires a document stored for this node in nodeDocuments; without one the method returns.
     * Text and file answers travel along, as empty maps when unset.
     */
    fun uploadDocument(
        eventId: String,
        nodeId: String,
        documentName: String
    ) {
        val currentNodeFileMap = _nodeDocuments.value ?: return
        val document = currentNodeFileMap[nodeId] ?: return
        val upload = UploadDocumentDisplayModel(
            name = documentName,
            file = document.second
        )
        val answersMap = _answers.value?.setAttributeWord() ?: mutableMapOf()
        val filesMap = _answersFiles.value?.setAttributeWordForFiles() ?: mutableMapOf()
        eventStore.uploadDocument(
            eventId = eventId,
            nodeId = nodeId,
            uploadDocument = upload,
            attributes = answersMap,
            files = filesMap
        )
    }

    /**
     * Each item is copied with its documentInfoFormValues passed through setAttributeWord, leaving
     * the caller's items unchanged.
     */
    fun uploadBatch(eventId: String, nodeId: String, displayItems: List<UploadBatchEventAction.UploadBlockDisplayItem>) {
        val itemsWithAttributeWord = displayItems.map { displayItem ->
            val documentInfoFormValues = displayItem.documentInfoFormValues
            displayItem.copy(
                documentInfoFormValues = documentInfoFormValues.toMutableMap().setAttributeWord()
            )
        }
        val answersMap = _answers.value?.setAttributeWord() ?: mutableMapOf()
        val answersFileMap = _answersFiles.value?.setAttributeWordForFiles() ?: mutableMapOf()

        eventStore.uploadBatch(
            eventId = eventId,
            nodeId = nodeId,
            displayItems = itemsWithAttributeWord,
            attributes = answersMap,
            files = answersFileMap
        )
    }

    /**
     * The file is added to the local list before the store is asked to cache it; with no loaded
     * event the id sent is the text "null".
     */
    fun cacheFile(attrId: String, file: File) {
        putCachedFile(attrId, file)
        val eventId = event?.id.toString()
        eventStore.cacheFile(
            eventId = eventId,
            attributeId = attrId,
            file = file
        )
    }

    /**
     * first throws when validatiors has no entry for this node, so callers must only offer this
     * for nodes with validators. The rule texts are passed as an array argument with no
     * description.
     */
    fun showValidationRules(nodeId: String, formAttrs: List<FormAttribute>) {
        val validatorsForNode = validatiors.first { it.nodeId == nodeId }
        val rulesItems = validatorsForNode.validators.makeValidationRulesDisplayItems(formAttrs)
            .map { ValidationRulesItem(it.text) }
        val navAction = EventDetailFragmentDirections.actionEventDetailFragmentToValidatorRulesFragment(
            rulesItems.toTypedArray(),
            null
        )
        navigate(Route(navAction.actionId, arguments = navAction.arguments))
    }

    /**
     * Each available-days item becomes a rule row with its name and days title, shown under a
     * fixed description.
     */
    fun showVacationAvailableDaysInfo(displayItems: List<VacationAvailableDaysDisplayItem>) {
        val rulesItems = displayItems.map { ValidationRulesItem(it.name, it.daysTitle) }
        val navAction = EventDetailFragmentDirections.actionEventDetailFragmentToValidatorRulesFragment(
            rulesItems.toTypedArray(),
            "Детализация доступных дней"
        )
        navigate(Route(navAction.actionId, arguments = navAction.arguments))
    }

    /**
     * With no max-year validator the rules list is empty. The company name is looked up for the
     * selected employee, with an empty id or empty name when either is missing.
     */
    fun showValidationRules(nodeId: String) {
        val maxYearValidator = getMaxYearValidator(nodeId)
        val rulesItems = maxYearValidator?.let {
            val selectedEmp = userService.selectedEmployeeId
            val companyName = homeStore.state.selectorCurrentEmployeeCompany(selectedEmp ?: "")?.companyName.orEmpty()
            it.makeValidationRulesDisplayItem(companyName)
                ?.map { ValidationRulesItem(it.text) }
        } ?: listOf()
        val navAction = EventDetailFragmentDirections.actionEventDetailFragmentToValidatorRulesFragment(
            rulesItems.toTypedArray(),
            null
        )
        navigate(Route(navAction.actionId, arguments = navAction.arguments))
    }

    fun showCatalog(navAction: NavDirections) {
        navigate(navAction)
    }

    /**
     * first throws if no action is primary. answerData is filled before signing starts because
     * getDirectionForState serializes it once the store reaches the sign or PEP screen. PEP action
     * types go to the PEP screen, kontur and cryptoproSimple sign types request a sign code, and
     * everything else goes through Goskey UNEP signing.
     */
    fun sendEmployeeSignCode(
        eventId: String,
        nodeId: String,
        nodeActions: List<NodeAction>,
        eventName: String,
        documentNames: ArrayList<String>
    ) {
        val action = nodeActions.first { it.isPrimary }

        val responseFiles = _answersFiles.value?.setAttributeWordForFiles()?.mapValues { it.value.path }?.toMutableMap() ?: mutableMapOf()
        val fileTypes = _answersFiles.value?.setAttributeWordForFiles()?.mapValues { it.value.type.toString() }?.toMutableMap() ?: mutableMapOf()
        val textAnswers = _answers.value?.setAttributeWord() ?: mutableMapOf()
        answerData = EventPreviewFragment.AnswerData(
            eventId = eventId,
            nodeId = nodeId,
            eventName = eventName,
            answersFiles = responseFiles,
            answersFileTypes = fileTypes,
            answers = textAnswers,
            documentsName = documentNames,
            nodeActionType = action.type,
            unepType = action.signType
        )

        when {
            action.type in listOf(NodeAction.Type.pepSign, NodeAction.Type.pepSignBatch) -> {
                eventStore.showPepScreen()
            }
            action.signType == SignType.kontur || action.signType == SignType.cryptoproSimple -> {
                eventStore.sendSignCode(eventId, action, nodeId, action.signType)
            }
            else -> {
                eventStore.signUnepGoskey(eventId, action.type, nodeId)
            }
        }
    }

    fun dismissErrorPopup() {
        eventStore.dismissError()
    }

    /**
     * The preview is built from the attributes argument, while answerData keeps the current text
     * and file answers for the preview screen that EVENT_PREVIEW opens.
     */
    fun createEvent(eventId: String, nodeId: String, requestName: String, attributes: Map<String, String>, previewTitle: String? = null) {
        val textAnswers = _answers.value?.setAttributeWord() ?: mutableMapOf()
        val files = _answersFiles.value?.setAttributeWordForFiles()?.mapValues { it.value.path }?.toMutableMap() ?: mutableMapOf()
        val filesType = _answersFiles.value?.setAttributeWordForFiles()?.mapValues { it.value.type.toString() }?.toMutableMap() ?: mutableMapOf()
        answerData = EventPreviewFragment.AnswerData(
            eventId = eventId,
            nodeId = nodeId,
            eventName = requestName,
            previewTitle = previewTitle,
            answersFiles = files,
            answersFileTypes = filesType,
            answers = textAnswers,
        )

        eventStore.generatePreviewForEventTemplate(eventId, nodeId, attributes.setAttributeWord())
    }

    /**
     * The deadline display item travels to the next screen as a JSON string.
     */
    fun navigateToDeadlineInfo(deadline: String, deadlineDescription: EventDeadlineDisplayItem, isActor: Boolean, role: String?) {
        val jsonDescription = Json.encodeToString(deadlineDescription)
        val navAction = EventDetailFragmentDirections.actionEventDetailFragmentToDeadlineFragment(
            deadline,
            jsonDescription,
            role,
            isActor
        )
        navigate(Route(navAction.actionId, arguments = navAction.arguments))
    }

    /**
     * Maps the store's current coordinator screen to a navigation target; null means stay put.
     * Several branches read answerData, so it must be filled before the store switches screens.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        val currentScreen = state.coordinatorState.currentScreen
        val currentScreenData = state.coordinatorState.currentScreenData
        return when {
            currentScreen is EventScreen.EVENT_SIGN_ACCEPT_CODE ||
                    currentScreen == EventScreen.EVENT_PEP_SIGN -> {
                // Fallback texts are used when the screen data is missing or not SignParametrs.
                val answersDataJson = Json.encodeToString<EventPreviewFragment.AnswerData?>(answerData)
                val data = currentScreenData as? EventScreen.EVENT_SIGN_ACCEPT_CODE.SignParametrs
                if(answersDataJson != null) {
                    EventDetailFragmentDirections.actionEventDetailFragmentToSignRequestFragment(
                        data?.header ?: "Вы подтверждаете подписание документов простой электронной подписью",
                        data?.title ?: "Подписание",
                        answersDataJson,
                        data?.skipSMS == true,
                        data?.type?.value.toString()
                    )
                } else null
            }
            // Remembers the document in currentMetaDocument before opening the receipt screen; no
            // navigation when the parameters are missing.
            currentScreen is EventScreen.PAYMENT_DOC_DETAIL -> {
                val parametres = currentScreenData as? EventScreen.PAYMENT_DOC_DETAIL.Parameters
                parametres?.let {
                    currentMetaDocument = parametres.formAttributeDisplayItem
                    EventDetailFragmentDirections.actionEventDetailFragmentToEventReceiptFragment(
                        Json.encodeToString(parametres.formAttributeDisplayItem),
                        parametres.nodeId,
                        parametres.documentIndex
                    )
                }
            }
            // Goskey is handled through the goskeyIntent flag rather than a navigation target.
            currentScreen is EventScreen.GOSKEY_REDIRECT -> {
                goskeyIntentMutable.value = true
                null
            }
            // Relies on answerData set by returnEventToWork; without an event id no navigation
            // happens.
            currentScreen is EventScreen.EVENT_RETURN -> {
                answerData?.eventId?.let { eventId ->
                    EventDetailFragmentDirections.actionEventDetailFragmentToReturnEventFragment(
                        eventId,
                        answerData?.nodeId.toString()
                    )
                }
            }
            // Role "employee" opens the employee child list; any other role, or missing
            // parameters, opens the company list with empty-string fallbacks.
            currentScreen is EventScreen.CHILDREN_EVENT_LIST -> {
                val parametrs = currentScreenData as? EventScreen.CHILDREN_EVENT_LIST.Parameters
                when {
                    parametrs?.userRole == "employee" ->
                        EventDetailFragmentDirections
                            .actionEventDetailFragmentToChildEventsListFragment(
                                parametrs.parentEventId,
                                parametrs.parentEventTypeName
                            )
                    else -> {
                        val parentId = parametrs?.parentEventId ?: ""
                        val parentEventTypeName = parametrs?.parentEventTypeName ?: ""
                        EventDetailFragmentDirections
                            .actionEventDetailFragmentToCompanyChildEventsListFragment(
                                parentId,
                                parentEventTypeName
                            )
                    }
                }
            }
            // Relies on answerData set by cancelEvent; the early return gives null when no event
            // id is stored.
            currentScreen is EventScreen.EVENT_CANCEL -> {
                val eventId = answerData?.eventId ?: return null
                EventDetailFragmentDirections
                    .actionEventDetailFragmentToEventCancelOptionsFragment(eventId)
            }
            // answerData.documentsName is replaced with the documents to sign from the screen
            // parameters, or an empty list when they are missing.
            currentScreen is EventScreen.EVENT_DECLINE_SIGN -> {
                val data = currentScreenData as? EventScreen.EVENT_DECLINE_SIGN.Parameters
                answerData?.documentsName = arrayListOf<String>().apply {
                    data?.documentsToSign?.let { addAll(it) }
                }
                val answersDataJson = Json.encodeToString<EventPreviewFragment.AnswerData?>(answerData)
                if(answersDataJson != null) {
                    EventDetailFragmentDirections.actionEventDetailFragmentToEventDeclineFragment(
                        answersDataJson
                    )
                } else null
            }
            // Needs a generated preview file in state; without its path no navigation happens.
            currentScreen is EventScreen.EVENT_PREVIEW -> {
                (state.previewFile?.path ?: return null).let { path ->
                    val answersDataJson = Json.encodeToString<EventPreviewFragment.AnswerData?>(answerData) ?: return null
                    EventDetailFragmentDirections.actionEventDetailFragmentToEventPreviewFragment(path, answersDataJson)
                }
            }
            else -> null
        }

    }

    fun getDefaultAttributes(): List<Attribute> {
        return (eventStore.state as EventsState).selectorAdditionalAttributes() ?: emptyList()
    }

    /**
     * Attributes are split into text, label-object and file lists, each sent as JSON; the popup is
     * dismissed before navigating.
     */
    fun showEventDetails(attributes: List<Attribute> = listOf(), attributesMeta: List<AttributesMetaDisplayItem> = listOf()) {
        val navAction = EventDetailFragmentDirections.actionEventDetailFragmentToEventInfoFragment(
            Json.encodeToString(attributes.getTextAttributes()),
            Json.encodeToString(attributes.getLabelObjectAttributes()),
            Json.encodeToString(attributes.getFileAttributes()),
            Json.encodeToString(attributesMeta)
        )
        eventStore.dismissPopup()
        navigate(Route(navAction.actionId, arguments = navAction.arguments))
    }

    fun popBackstackWithoutBackActions() {
        eventStore.popBackStack()
    }

    /**
     * Back goes through the store's back action, unlike popBackstackWithoutBackActions, which pops
     * the store's stack directly.
     */
    override fun popBackstack() {
        eventStore.executeBackAction()
    }

    /**
     * Dispatching nulls clears the form-meta processing document state in the store.
     */
    fun clearFormMeta() {
        eventStore.dispatch(EventAction.SetFormMetaProcessingDocumentState(null, null))
    }

    /**
     * With no event in the store moreItem is null and is encoded as JSON null; the popup is
     * dismissed before navigating.
     */
    fun showNodeEventDetails(item: EventHeaderDisplayItem) {
        val moreItem = (store.state as EventsState).detailEvent.event?.let {
            EventMoreDisplayItem(
                it.employee,
                it.company,
                it.createdAt,
                it.activeNodes,
                it.documents,
                item.detailInfo.availableVacationDays,
                item.vacationDisplayItem,
                item.businessTripDisplayItem
            )
        }
        val navAction = EventDetailFragmentDirections.actionEventDetailFragmentToEventNodeInfoFragment(
            Json.encodeToString(moreItem),
            Json.encodeToString(item.detailInfo),
            Json.encodeToString(item.vacationDisplayItem)
        )
        eventStore.dismissPopup()
        navigate(Route(navAction.actionId, arguments = navAction.arguments))
    }

    /**
     * answerData carries the event id and first node id, with empty-string fallbacks, so the
     * EVENT_RETURN branch can build its arguments.
     */
    fun returnEventToWork() {
        val eventId= event?.id ?: ""
        val nodeId = event?.nodes?.firstOrNull()?.nodeId ?: ""
        answerData = EventPreviewFragment.AnswerData(
            eventId = eventId,
            nodeId  = nodeId,
            eventName = ""
        )
        eventStore.showEventReturnFeedbackForm()
    }

    /**
     * Mirrors returnEventToWork, but the store then shows cancel reasons, read back in the
     * EVENT_CANCEL branch.
     */
    fun cancelEvent() {
        val eventId = event?.id ?: ""
        val nodeId = event?.nodes?.firstOrNull()?.nodeId ?: ""
        answerData = EventPreviewFragment.AnswerData(
            eventId = eventId,
            nodeId  = nodeId,
            eventName = ""
        )
        eventStore.showEventCancelReasons()
    }

    /**
     * The store is asked for a zip of this single event; an unset event sends an empty id.
     */
    fun downloadZips() {
        val eventId = event?.id ?: ""
        eventStore.createEventBatchZip(arrayListOf(eventId))
    }

    /**
     * Clears the local zip first, then the store's batch state.
     */
    fun clearDocumentZips() {
        documentZipsMutable.value = null
        eventStore.clearBatchState()
    }

    /**
     * Does nothing when no event is loaded.
     */
    fun markDocumentRead(documentId: String) {
        val eventId = event?.id ?: return
        eventStore.markDocumentRead(
            eventId = eventId,
            documentId = documentId,
        )
    }

    /**
     * Resets the flag before popping back so the redirect is not handled twice.
     */
    fun consumeGoskeyIntent() {
        goskeyIntentMutable.value = false
        popBackstack()
    }

    fun refreshEvent() {
        val eventId = event?.id ?: ""
        eventStore.refreshEventDetail(eventId)
    }

    fun showDocument(document: EventDocumentDisplayItem.DocumentDisplayItem) {
        val navAction = EventDetailFragmentDirections.actionEventDetailFragmentToDocViewFragment(
            document.documentTypeName,
            null,
            null,
            document.urlWithStamp,
            document.id,
            true
        )
        navigate(navAction)
    }

    fun goToComments(commentsDisplayItem: EventCommentsDisplayItem) {
        navigate(
            EventDetailFragmentDirections.actionEventDetailFragmentToCommentsFragment(
                Json.encodeToString(commentsDisplayItem.comments)
            )
        )
    }

    fun showParentEvent(parentEventId: String, currentEventId: String) {
        eventStore.showParentEvent(parentEventId, currentEventId)
    }

    fun showChilds(parentEventId: String, parentEventTypeName: String) {
        eventStore.showChildrenEventsListing(parentEventId, parentEventTypeName)
    }

    /**
     * When answerData is null the safe calls skip both assignments and the JSON argument is the
     * null value.
     */
    fun onSelectDateClicked(formAttrId: String, title: String) {
        answerData?.formAttrId = formAttrId

        val answersMap = _answers.value
        if (answersMap != null) {
            answerData?.answers = answersMap
        }
        val json = Json.encodeToString<EventPreviewFragment.AnswerData?>(answerData)
        navigate(
            EventDetailFragmentDirections.actionEventDetailFragmentToChooseDateFragment(
                json,
                title
            )
        )
    }

    /**
     * Opened from the receipt screen, where answerData may not exist yet, so it is built from the
     * current event, nodeId and answers first.
     */
    fun onSelectDateClickedFromReceipt(formAttrId: String, title: String) {
        if (answerData == null) {
            val eventId = event?.id ?: ""
            val nodeId = nodeId ?: ""
            val textAnswers = _answers.value?.setAttributeWord() ?: mutableMapOf()
            val files =
                _answersFiles.value?.setAttributeWordForFiles()?.mapValues { it.value.path }
                    ?.toMutableMap() ?: mutableMapOf()
            val filesType =
                _answersFiles.value?.setAttributeWordForFiles()?.mapValues { it.value.type.toString() }
                    ?.toMutableMap() ?: mutableMapOf()
            answerData = EventPreviewFragment.AnswerData(
                eventId = eventId,
                nodeId = nodeId,
                answersFiles = files,
                answersFileTypes = filesType,
                answers = textAnswers,
            )
        }
        answerData?.formAttrId = formAttrId

        val answersMap = _answers.value
        if (answersMap != null) {
            answerData?.answers = answersMap
        }
        val json = Json.encodeToString<EventPreviewFragment.AnswerData?>(answerData)
        navigate(
            EventReceiptFragmentDirections.actionEventReceiptFragmentToChooseDateFragment(
                json,
                title
            )
        )
    }

    /**
     * The chosen items are serialized as a nullable list; on failure the error is captured and
     * logged and no navigation happens.
     */
    fun onSelectItem(formAttrId: String, title: String, choseItems: List<FormAttributeChoice>?) {
        val array = runCatching {
            Json.encodeToString(ListSerializer(FormAttributeChoice.serializer()).nullable, choseItems)
        }.onFailure { Providers.sentry?.capture(it) }
            .onFailure { Napier.d("Json#toStringOrNull ${it.message}") }
            .getOrNull()
        array?.let {
            navigate(
                EventDetailFragmentDirections.actionEventDetailFragmentToSelectItemFragment(
                    formAttrId,
                    title,
                    it
                )
            )
        }
    }

    /**
     * Runs only when both range values are answered and the node has validators; the store gets
     * the values and both attribute ids as triggers.
     */
    fun vacationEndRangeAttributeFilled(currentNodeId: String, fromAttributeId: String, toAttributeId: String) {
        val fromAttributeValue = _answers.value?.get(fromAttributeId) ?: return
        val toAttributeValue = _answers.value?.get(toAttributeId) ?: return
        val validators = validatiors.find { it.nodeId == currentNodeId }?.validators ?: return
        eventStore.endRangeAttributeFilled(
            fromDate = fromAttributeValue,
            toDate = toAttributeValue,
            validators = validators,
            startRangeAttributeId = fromAttributeId,
            endRangeAttributeId = toAttributeId
        )
    }

    fun showLinkedEventsAttention(title: String, descriptions: String, instructions: List<String>? = null) {
        navigate(EventDetailFragmentDirections.actionEventDetailFragmentToCopyInstructionFragment(title, descriptions))
    }

    fun createLinkedEvent(parentEventId: String) {
        eventStore.createLinkedEventButtonTapped(parentEventId)
    }

    fun openLink(value: String) {
        // Emit the link once, then reset so it is not handled again
        _link.value = value
        _link.value = ""
    }

    /**
     * On a serialization failure the error is captured and logged, and the screen still opens with
     * an empty string in place of the list.
     */
    fun openTooltips(title: String, description: String, items: List<EventCompetencyViewDisplayItem.CompetencyItemDisplayItem.TooltipItem>) {
        val array = runCatching {
            Json.encodeToString(
                ListSerializer(EventCompetencyViewDisplayItem.CompetencyItemDisplayItem.TooltipItem.serializer()),
                items
            )
        }.onFailure { Providers.sentry?.capture(it) }
            .onFailure { Napier.d("Json#toStringOrNull ${it.message}") }
            .getOrNull()
        navigate(EventDetailFragmentDirections.actionEventDetailFragmentToCompetencyTooltipsFragment(title, description, array ?: ""))
    }

    /**
     * Stores the index before asking the store to push the payment screen.
     */
    fun openReceiptScreen(documentMetaItem: FormMetaDisplayItem.Document, nodeId: String, documentIndex: Int) {
        currentDocPosition = documentIndex
        eventStore.pushPaymentDocumentScreen(documentMetaItem, nodeId, documentIndex)
    }

    /**
     * Template attributes count as filled under either "id" or "attributes[id]". Other required
     * attributes and position rows are only checked when the working block has no recognized
     * values, and position rows also need a non-empty value. Example: required template attribute
     * 7 with only answers["attributes[7]"] passes.
     */
    fun isMetaFilled(
        attributes: List<FormAttribute>,
        positions: List<List<FormAttribute>>,
        templateAttributes: List<FormAttributeDisplayItem>
    ): Boolean {
        val answers = _answers.value
        templateAttributes.filter { it.required }.forEach { attr ->
            if (answers?.get(attr.id) == null && answers?.get("attributes[" + attr.id + "]") == null) {
                return false
            }
        }
        attributes.filter { it.required }.forEach { attr ->
            if (currentFormMetaDocumentBlockDisplayItem?.recognizedFormValues == null) {
                if (answers?.get(attr.id) == null) {
                    return false
                }
            }
        }
        positions.forEach { position ->
            position.filter { it.required }.forEach { attr ->
                if (currentFormMetaDocumentBlockDisplayItem?.recognizedFormValues == null) {
                    if (answers?.get(attr.id)?.isEmpty() != false) {
                        return false
                    }
                }
            }
        }

        return true
    }

    /**
     * Starts at COMPLETE, or RECOGNIZE_COMPLETE when the working block has recognized values, and
     * drops to NEED_TO_FILL when any listed attribute, required or not, is missing. The block is
     * then stored for the index with the working block's saved values, recognized values and QR
     * request.
     */
    private fun addMetaDoc(
        documentIndex: Int,
        attributes: List<FormAttribute>,
        positions: List<List<FormAttribute>>,
        templateAttributes: List<FormAttributeDisplayItem>
    ) {
        var formState = when {
            currentFormMetaDocumentBlockDisplayItem?.recognizedFormValues == null -> {
                DocumentProcessStatus.COMPLETE
            }
            else -> {
                DocumentProcessStatus.RECOGNIZE_COMPLETE
            }
        }
        val answers = _answers.value
        templateAttributes.forEach { attr ->
            if (answers?.get(attr.id) == null && answers?.get("attributes[" + attr.id + "]") == null) {
                formState = DocumentProcessStatus.NEED_TO_FILL
            }
        }
        attributes.forEach { attr ->
            if (currentFormMetaDocumentBlockDisplayItem?.recognizedFormValues == null) {
                if (answers?.get(attr.id) == null) {
                    formState = DocumentProcessStatus.NEED_TO_FILL
                }
            }
        }
        positions.forEach { position ->
            position.forEach { attr ->
                if (currentFormMetaDocumentBlockDisplayItem?.recognizedFormValues == null) {
                    if (answers?.get(attr.id)?.isEmpty() != false) {
                        formState = DocumentProcessStatus.NEED_TO_FILL
                    }
                }
            }
        }
        val savedFormValues = currentFormMetaDocumentBlockDisplayItem?.savedFormValues
            ?: mapOf()
        val recognizedValues = currentFormMetaDocumentBlockDisplayItem?.recognizedFormValues
        val editDocumentPositions = currentFormMetaDocumentBlockDisplayItem?.editDocumentPositions ?: listOf(0)
        val qrCodeMessageRequest = currentFormMetaDocumentBlockDisplayItem?.qrCodeMessageRequest
        eventStore.setFormMetaProcessingDocumentState(
            index = documentIndex,
            value = FormMetaDocumentBlockDisplayItem(
                documentProcessStatus = formState,
                savedFormValues = savedFormValues,
                recognizedFormValues = recognizedValues,
                editDocumentPositions = editDocumentPositions,
                qrCodeMessageRequest = qrCodeMessageRequest
            )
        )
    }

    /**
     * Only clears a slot that already holds a block, so out-of-range or empty indexes send nothing
     * to the store.
     */
    fun removeMeta(documentIndex: Int) {
        val recognizedDocument = formMetaProcessingDocuments.value?.getOrNull(documentIndex)
        if (recognizedDocument != null) {
            eventStore.setFormMetaProcessingDocumentState(
                index = documentIndex,
                value = null
            )
        }
    }

    /**
     * Loads the block for this index into the working field, or a blank NEED_TO_FILL block. Every
     * answer present for the given attributes is copied into savedFormValues, and the working
     * block is rebuilt before addMetaDoc sets the final status and stores it.
     */
    fun save(
        documentIndex: Int,
        attributes: List<FormAttribute>,
        positions: List<List<FormAttribute>>,
        templateAttributes: List<FormAttributeDisplayItem>
    ) {
        currentFormMetaDocumentBlockDisplayItem = formMetaProcessingDocumentsMutable.value?.getOrNull(documentIndex)
        if(currentFormMetaDocumentBlockDisplayItem == null) {
            currentFormMetaDocumentBlockDisplayItem = FormMetaDocumentBlockDisplayItem(
                documentProcessStatus = DocumentProcessStatus.NEED_TO_FILL,
                savedFormValues = mapOf(),
                recognizedFormValues = null,
                editDocumentPositions = listOf(0),
                qrCodeMessageRequest = null
            )
        }
        val answers = _answers.value
        val recognizedFormValues = currentFormMetaDocumentBlockDisplayItem?.recognizedFormValues
        val editDocumentPositions = currentFormMetaDocumentBlockDisplayItem?.editDocumentPositions ?: listOf(0)
        val savedFormValues = mutableMapOf<String, String>()
        val qrCodeMessageRequest = currentFormMetaDocumentBlockDisplayItem?.qrCodeMessageRequest
        templateAttributes.forEach { attr ->
            if (answers?.get(attr.id) != null)
                savedFormValues[attr.id] = answers[attr.id] ?: ""
            if (answers?.get("attributes[" + attr.id + "]") != null)
                savedFormValues["attributes[" + attr.id + "]"] = answers["attributes[" + attr.id + "]"] ?: ""
        }
        attributes.forEach { attr ->
            if (answers?.get(attr.id) != null)
                savedFormValues[attr.id] = answers[attr.id] ?: ""
        }
        positions.forEach { position ->
            position.forEach { attr ->
                if (answers?.get(attr.id) != null)
                    savedFormValues[attr.id] = answers[attr.id] ?: ""
            }
        }
        // Recognized attributes are kept only if they still have a saved value, and a position row
        // is kept if any of its attributes does; without recognized values the edit positions
        // reset to [0].
        if (recognizedFormValues != null) {
            val recognizedFormAttributes = recognizedFormValues.attributes.filter {
                savedFormValues[it.id] != null
            }
            val recognizedFormPositions = recognizedFormValues.multiAttributesPositions.filter {
                it.any { attr -> savedFormValues[attr.id] != null }
            }
            currentFormMetaDocumentBlockDisplayItem = FormMetaDocumentBlockDisplayItem(
                documentProcessStatus = DocumentProcessStatus.RECOGNIZE_COMPLETE,
                savedFormValues = savedFormValues,
                recognizedFormValues = RecognizedInfoDisplayItem(
                    attributes = recognizedFormAttributes,
                    multiAttributesPositions = recognizedFormPositions
                ),
                editDocumentPositions = editDocumentPositions,
                qrCodeMessageRequest = qrCodeMessageRequest
            )
        } else {
            currentFormMetaDocumentBlockDisplayItem = FormMetaDocumentBlockDisplayItem(
                documentProcessStatus = DocumentProcessStatus.NEED_TO_FILL,
                savedFormValues = savedFormValues,
                recognizedFormValues = null,
                editDocumentPositions = listOf(0),
                qrCodeMessageRequest = null
            )
        }

        addMetaDoc(
            documentIndex = documentIndex,
            attributes = attributes,
            positions = positions,
            templateAttributes = templateAttributes
        )
    }

    /**
     * Opens the tooltips screen with an empty JSON list, so only the title and description show.
     */
    fun openMatchHint(title: String, description: String) {
        val empty = Json.encodeToString(ListSerializer(String.serializer()), listOf())
        navigate(EventDetailFragmentDirections.actionEventDetailFragmentToCompetencyTooltipsFragment(title, description, empty))
    }

    fun showCalculateFormula(expression: String) {
        val header = "Автоматическое заполнение"
        val description = "Расчет происходит на основе других введенных значений. Редактирование значения недоступно"
        val instruction = "Формула расчета:"
        navigate(EventDetailFragmentDirections.actionEventDetailFragmentToCalcFormulaFragment(header, description, instruction, expression))
    }

    /**
     * Serialized into the node-info screen argument by showNodeEventDetails; two fields use
     * snake_case serial names and employee must be present when decoded.
     */
    @Serializable
    data class EventMoreDisplayItem(
        @Required val employee: EventEmployee? = null,
        val company: CompanyItem,
        @SerialName("created_at") val createdAt: String,
        @SerialName("active_nodes") val activeNodes: List<ActiveNode>,
        val documents: List<Document>,
        val availableVacationDays: Int?,
        val eventVacationDisplayItem: EventVacationDisplayItem?,
        val eventBusinessTripDisplayItem: BusinessTripDisplayItem?
    )
}
