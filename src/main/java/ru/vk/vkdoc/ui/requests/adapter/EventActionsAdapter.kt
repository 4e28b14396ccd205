/*
 * Renders each pending workflow step of an event as one card and decides when that card's confirm
 * button may be pressed. The adapter picks a card layout from the node's action type. Each view
 * holder's onBind runs setupGenerateFromAttributes, which builds nested form adapters and
 * registers an answers observer. That observer fills the per-node maps of required ids, and
 * isEnabled reads those maps against the view model's current answers, files and meta-document
 * state. All holders share the view model's answer stores. The click handlers snapshot, rewrite
 * and restore those stores around each submit call.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.aakira.napier.Napier
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormAttributeChoice
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.mapToNodeAction
import ru.vk.doc.redux.events.displayItems.AcceptEventAction
import ru.vk.doc.redux.events.displayItems.ActionButtonDisplayItem
import ru.vk.doc.redux.events.displayItems.DocumentInfoDisplayItem
import ru.vk.doc.redux.events.displayItems.DocumentProcessStatus
import ru.vk.doc.redux.events.displayItems.EventNodeActionDisplayItem
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem
import ru.vk.doc.redux.events.displayItems.FormMetaDisplayItem
import ru.vk.doc.redux.events.displayItems.GenerateEventAction
import ru.vk.doc.redux.events.displayItems.SignEventAction
import ru.vk.doc.redux.events.displayItems.UploadBatchEventAction
import ru.vk.doc.redux.events.displayItems.UploadEventAction
import ru.vk.doc.redux.events.displayItems.checkAllNeededFilesLoaded
import ru.vk.doc.redux.events.mappers.getCacheFileFormDataValue
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.doc.utils.displayItemsFactory.hideFormAttributeByOptions
import ru.vk.doc.utils.displayItemsFactory.mapDeadlineInfo
import ru.vk.doc.utils.displayItemsFactory.toActionType
import ru.vk.doc.utils.extensions.extractUuidAndIndexFormValue
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.filemanager.checkMaxFileSize
import ru.vk.doc.utils.mappers.FormAttributeMappers.mapAllFormAttributes
import ru.vk.doc.utils.mappers.FormAttributeMappers.mapFormAllAttribute
import ru.vk.doc.utils.mappers.FormMetaMappers.mapWithIndex
import ru.vk.doc.utils.mappers.FormMetaMappers.processFormMeta
import ru.vk.doc.utils.mappers.MultipleSelectionAttributeDisplayItem
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.AcceptEventItemBinding
import ru.vk.vkdoc.databinding.GenerateFromTemplateEventItemBinding
import ru.vk.vkdoc.databinding.SignEventItemBinding
import ru.vk.vkdoc.databinding.UploadBatchEventItemBinding
import ru.vk.vkdoc.databinding.UploadEventItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailFragmentDirections
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.ui.requests.EventPreviewFragment
import ru.vk.vkdoc.utils.getBackground
import ru.vk.vkdoc.utils.getIconTint
import ru.vk.vkdoc.utils.setAttributeWordAvoidBraces
import ru.vk.vkdoc.utils.setSafeOnClickListener
import ru.vk.vkdoc.utils.themedBgColorError
import ru.vk.vkdoc.utils.themedColorPrimary
import ru.vk.vkdoc.utils.themedColorSecondary
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedCornersSizeS
import ru.vk.vkdoc.utils.themedDrawableEndColorError
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorError

/**
 * Top-level adapter for one event. Besides the card list, it keeps per-node bookkeeping maps keyed
 * by nodeId. The answers observer writes them and isEnabled reads them, so a node's entry exists
 * only after setupGenerateFromAttributes has run for it and its observer has fired at least once.
 */
@Suppress("LongParameterList")
class EventActionsAdapter(
    val eventId: String,
    var viewModel: EventDetailViewModel,
    var listener: EventsListener,
    var documentsListener: EventsDocumentPickedListener,
    private val appThemeState: AppThemeState?
) :
    RecyclerView.Adapter<BaseViewHolder<EventNodeActionDisplayItem>>() {

    /**
     * Backing list for the cards; position indexes into it directly in getItemViewType,
     * onBindViewHolder and getItemCount.
     */
    private val templateList = mutableListOf<EventNodeActionDisplayItem>()
    /**
     * nodeId to the non-file attributes that are required and not hidden by their options under
     * the latest answers. It is recomputed on every answers emission, so hiding or showing a field
     * changes what isEnabled demands.
     */
    private val requiredAttributes = mutableMapOf<String, List<FormAttribute>>()
    /**
     * nodeId to every non-file form attribute of the node. isEnabled subtracts requiredAttributes
     * from it to find the optional fields that still need their value comparisons checked.
     */
    private val allAttributes = mutableMapOf<String, List<FormAttribute>>()
    /**
     * nodeId to the id of the document date field. It is written only when the card carries a
     * DocumentInfoDisplayItem with a date.
     */
    private val mapRequiredDatesItems = mutableMapOf<String, List<String>>()
    /**
     * nodeId to ids of required attributes inside meta blocks. It is written only when at least
     * one such id exists, so a node without required block fields keeps its previous entry or
     * none.
     */
    private val mapRequiredMetaBlockItems = mutableMapOf<String, List<String>>()
    /**
     * Attributes of meta documents, appended to on every answers emission. The accept handler
     * looks up an attribute here by id to decide whether a saved meta value is a file or plain
     * text.
     */
    private val metaDocuments = mutableListOf<FormAttribute>()
    /**
     * nodeId to ids of required single-file attributes that are currently visible. isEnabled
     * checks these against the keys of answersFiles.
     */
    private val mapRequiredFileItems = mutableMapOf<String, List<String>>()
    /**
     * nodeId to ids of required multi-file attributes that are currently visible. isEnabled checks
     * these against the first elements of the cachedFiles pairs.
     */
    private val mapRequiredFileMultipleItems = mutableMapOf<String, List<String>>()
    private val answersObservers = mutableMapOf<RecyclerView, Observer<Map<String, String>?>>()

    /**
     * Callbacks for choice and date pickers. The adapter only forwards this listener into the
     * nested TemplateAdapter, MetaEventAdapter and DocumentUploadBatchAdapter.
     */
    interface EventsListener {
        fun onSelectItem(formAttrId: String, title: String, choseItems: List<FormAttributeChoice>)
        fun onSelectDateClicked(formAttrId: String, title: String)
    }

    /**
     * File-picking callbacks. They are forwarded unchanged to the nested form and document
     * adapters, which pick the right method for a receipt, a node document or a single or multiple
     * file attribute.
     */
    interface EventsDocumentPickedListener {
        fun onPickReceiptFileDocument(attrId: String)
        fun onPickFileDocument(nodeId: String)
        fun onPickMultiFileDocumentAttr(attrId: String)
        fun onPickFileDocumentAttr(attrId: String)
    }

    /**
     * Maps the layout id returned by getItemViewType to a view holder. Every id not matched
     * explicitly falls to the final branch and gets an UploadEventViewHolder inflated from the
     * upload layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<EventNodeActionDisplayItem> {
        return if (viewType == R.layout.accept_event_item) {
            val binding =
                AcceptEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AcceptEventViewHolder(binding)
        } else if (viewType == R.layout.sign_event_item) {
            val binding =
                SignEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SignEventViewHolder(binding)
        } else if (viewType == R.layout.generate_from_template_event_item) {
            val binding = GenerateFromTemplateEventItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            GenerateFromTemplateEventViewHolder(binding)
        } else if (viewType == R.layout.upload_batch_event_item) {
            val binding = UploadBatchEventItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            UploadBatchEventViewHolder(binding)
        } else {
            val binding =
                UploadEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            UploadEventViewHolder(binding)
        }
    }

    /**
     * Replaces the contents of the backing list in place; no notify call is made here.
     */
    fun submitData(list: List<EventNodeActionDisplayItem>) {
        templateList.clear()
        templateList.addAll(list)
    }

    /**
     * Dispatches on the holder's concrete type. Each holder casts the item to its own display item
     * class, so an item must reach the holder type that getItemViewType chose for it, or the cast
     * throws.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<EventNodeActionDisplayItem>,
        position: Int
    ) {
        val item = templateList[position]
        when (holder) {
            is SignEventViewHolder -> holder.onBind(item)
            is UploadEventViewHolder -> holder.onBind(item)
            is UploadBatchEventViewHolder -> holder.onBind(item)
            is AcceptEventViewHolder -> holder.onBind(item)
            is GenerateFromTemplateEventViewHolder -> holder.onBind(item)
        }
    }

    /**
     * The view type is taken from the node's mapped action. When that action is a primary decline,
     * the first non-primary action in node.actions is used instead, so such a node must have at
     * least one non-primary action or first() throws NoSuchElementException.
     */
    override fun getItemViewType(position: Int): Int {
        var itemType = templateList[position].node.mapToNodeAction()
        if (itemType.isPrimary && itemType.type == NodeAction.Type.decline) {
            itemType = templateList[position].node.actions.first { it.isPrimary != true }
        }
        // Nodes assigned to someone else all share one layout, whatever their action type. Only
        // nodes for which isNodeOnMe is true get an action-specific layout.
        return if (viewModel.isNodeOnMe(templateList[position].node.nodeId)) {
            when (itemType.type) {
                // Single and batch uploads, template generation, every single and batch signing
                // variant, and accept or decline each get their own layout. Any other type falls
                // back to the accept layout.
                NodeAction.Type.upload -> R.layout.upload_event_item
                NodeAction.Type.uploadBatch -> R.layout.upload_batch_event_item
                NodeAction.Type.systemBookingTripOrdering,
                NodeAction.Type.systemBookingTripLimit -> {
                    R.layout.trivio_event_item
                }
                NodeAction.Type.generateDocumentFromTemplate -> R.layout.generate_from_template_event_item
                NodeAction.Type.pepSign,
                NodeAction.Type.unepSign,
                NodeAction.Type.ukepSign,
                NodeAction.Type.employeeSign,
                NodeAction.Type.companySign,
                NodeAction.Type.companySignBatch,
                NodeAction.Type.pepSignBatch,
                NodeAction.Type.unepSignBatch,
                NodeAction.Type.ukepSignBatch,
                NodeAction.Type.employeeSignBatch -> R.layout.sign_event_item
                NodeAction.Type.accept,
                NodeAction.Type.decline -> R.layout.accept_event_item
                else -> R.layout.accept_event_item
            }
        } else {
            R.layout.not_on_me_event_item
        }
    }

    /**
     * Shows the deadline badge only when the node has a deadline and hides the view otherwise. A
     * tap opens the deadline info screen with the same mapped action info that builds the text.
     */
    fun setDeadline(
        item: EventNode,
        view: TextView,
        isActor: Boolean = true,
        role: String? = null
    ) {
        if (item.deadline != null) {
            // The deadline wording is derived from the node's mapped action type, so a signing
            // node and an upload node get different verbs for the same deadline.
            val mappedInfo = item.mapToNodeAction().type.toActionType().mapDeadlineInfo(true)

            view.setOnClickListener {
                viewModel.navigateToDeadlineInfo(
                    item.deadline!!,
                    mappedInfo,
                    isActor,
                    role
                )
            }
            view.visibility = View.VISIBLE
            // The text is the capitalised action phrase, the literal separator, then the formatted
            // deadline. Only the first character of the phrase is upper-cased, so a phrase "sign"
            // with a formatted date D reads "Sign" followed by the separator and D.
            view.text =
                "${mappedInfo.deadlineActionText.capitalize()} до ${
                    DateFormatManager.formatDeadlineDatetime(item.deadline.toString())
                }"
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Shared setup every holder runs on bind. It points answerData at this event and node, builds
     * the form and meta lists, and stores the combined attributes on the view model. It then
     * registers an answers observer that fills the per-node maps isEnabled depends on. Every bind
     * replaces the observer previously registered for the same list view, so only the latest one
     * keeps rewriting the maps for its nodeId.
     */
    @Suppress("LongParameterList", "LongMethod", "CyclomaticComplexMethod")
    fun setupGenerateFromAttributes(
        recyclerView: RecyclerView,
        recyclerViewMeta: RecyclerView,
        formAttributes: List<FormAttribute>,
        fileFormAttributes: List<FormAttribute>,
        metaFormAttributes: List<FormMetaDisplayItem>?,
        nodeId: String,
        updateListener: TemplateAdapter.UpdateItemListener,
        node: EventNode,
        isFromMeta: Boolean,
        documentInfoDisplayItem: DocumentInfoDisplayItem? = null
    ) {
        // An existing answerData object is updated in place, so whatever else it holds survives; a
        // new one is created only when none exists.
        viewModel.answerData?.apply {
            eventId = this@EventActionsAdapter.eventId
            this.nodeId = nodeId
        } ?: run {
            viewModel.answerData = EventPreviewFragment.AnswerData(
                eventId = eventId,
                nodeId = nodeId
            )
        }
        updateAdapter(
            recyclerView,
            formAttributes,
            fileFormAttributes,
            nodeId,
            updateListener,
            documentInfoDisplayItem,
            node,
            isFromMeta
        )
        // The view model gets form attributes followed by file attributes, the same order
        // updateAdapter uses before its divider regrouping.
        viewModel.setRangeAttributes(formAttributes + fileFormAttributes)
        // The meta list is built only when meta items exist; otherwise recyclerViewMeta keeps
        // whatever adapter and visibility it had.
        metaFormAttributes?.let { formMetaList ->
            updateMetaAdapter(recyclerViewMeta, formMetaList, nodeId, updateListener)
        }
        // The view's context is cast to LifecycleOwner, so these cards must be inflated with a
        // context that is one, such as the hosting activity, or the cast throws.
        answersObservers.remove(recyclerView)?.let { viewModel.answers.removeObserver(it) }
        val answersObserver = Observer<Map<String, String>?> { answers ->
            metaFormAttributes?.let { item ->
                recyclerViewMeta.visibility = View.VISIBLE
                // Each meta item kind feeds a different store: blocks give required ids for the
                // per-node map, documents extend metaDocuments, and data groups go to the view
                // model for isEnabled to walk.
                item.forEach { formMetaDisplayItem ->
                    if (formMetaDisplayItem is FormMetaDisplayItem.Block) {
                        val attributesList =
                            (formMetaDisplayItem.formAttributesForMeta + formMetaDisplayItem.fileAttributesForMeta).toMutableList()
                        // The block's attributes go through the same divider regrouping as the
                        // main form. Only the required flag and the id are read here, so the
                        // divider itself never counts as required.
                        val fileAttributes = filterFormAttributes(attributesList, isFromMeta)
                        fileAttributes.filter { it.required }.map { it.id }
                            .takeIf { it.isNotEmpty() }
                            ?.let { requiredMetaBlockItems ->
                                mapRequiredMetaBlockItems[nodeId] = requiredMetaBlockItems
                            }
                    }

                    if (formMetaDisplayItem is FormMetaDisplayItem.Document) {
                        metaDocuments.addAll(formMetaDisplayItem.formAttributesForMeta + formMetaDisplayItem.fileAttributesForMeta)
                    }

                    // Only the first data group seen is kept, because the add runs only while
                    // viewModel.dataGroup is empty.
                    if (formMetaDisplayItem is FormMetaDisplayItem.DataGroup && viewModel.dataGroup.isEmpty()) {
                        viewModel.dataGroup.add(formMetaDisplayItem)
                    }
                }
            }

            // An attribute counts as required when it is marked required and either has no options
            // or its options do not hide it under the current answers. With answers still null an
            // empty map is used, so visibility is judged as if nothing were filled in.
            val requiredAttributesItems = formAttributes
                .filter {
                    val options = it.options
                    if (options != null) {
                        !options.hideFormAttributeByOptions(answers ?: mapOf()) && it.required
                    } else {
                        it.required
                    }
                }
                .toMutableList()

            // The document date field is tracked separately from the other required ids because
            // updateAdapter adds it to the form itself; it is not part of formAttributes.
            documentInfoDisplayItem?.documentDate?.let {
                mapRequiredDatesItems[nodeId] = listOf(it.id)
            }
            requiredAttributes[nodeId] = requiredAttributesItems
            allAttributes[nodeId] = formAttributes

            // Same visibility rule as above, limited to single-file attributes. For example, a
            // required file attribute whose options hide it under the current answers is left out,
            // so isEnabled will not wait for its upload.
            val requiredFileAttributesIds = fileFormAttributes.filter {
                val options = it.options
                if (options != null) {
                    !options.hideFormAttributeByOptions(answers ?: mapOf()) && it.required && it.type == FormAttribute.Type.file
                } else {
                    it.required && it.type == FormAttribute.Type.file
                }
            }.map { it.id }

            // Written even when the list is empty, so this node's entry always exists after the
            // first emission, and containsAll on an empty list then passes.
            mapRequiredFileItems[nodeId] = requiredFileAttributesIds

            // Same rule as for single files, but only for fileMultiple attributes. These are
            // checked against cachedFiles rather than answersFiles.
            val requiredFileMultipleAttributesIds = fileFormAttributes.filter {
                val options = it.options
                if (options != null) {
                    !options.hideFormAttributeByOptions(answers ?: mapOf()) && it.required && it.type == FormAttribute.Type.fileMultiple
                } else {
                    it.required && it.type == FormAttribute.Type.fileMultiple
                }
            }.map { it.id }

            mapRequiredFileMultipleItems[nodeId] = requiredFileMultipleAttributesIds
        }
        answersObservers[recyclerView] = answersObserver
        viewModel.answers.observe(recyclerView.context as LifecycleOwner, answersObserver)
    }

    /**
     * Builds the main form list of a card. It creates a TemplateAdapter whose validator callbacks
     * close over this nodeId and attribute lists, attaches it through setUpFormAttributes, then
     * submits the document info fields followed by the mapped attributes.
     */
    @Suppress("LongParameterList")
    private fun updateAdapter(
        rvTemplates: RecyclerView,
        attributesItem: List<FormAttribute>,
        fileAttributes: List<FormAttribute>,
        nodeId: String,
        updateItemListener: TemplateAdapter.UpdateItemListener,
        documentInfoDisplayItem: DocumentInfoDisplayItem? = null,
        eventNode: EventNode,
        isFromMeta: Boolean
    ) {
        // Visibility follows whether the parent card list is non-empty, not whether this node has
        // any attributes.
        rvTemplates.visibility = if (templateList.isNotEmpty()) View.VISIBLE else View.GONE
        // The anonymous listener is how the nested form asks for node-specific validation and
        // navigation. Every callback routes back to the view model with the captured nodeId or
        // attributes.
        val adapter = TemplateAdapter(
            eventId,
            viewModel,
            listener,
            documentsListener,
            updateItemListener,
            object : TemplateAdapter.NeedShowValidatorsListener {
                override fun needShowMaxYearValidator(): Boolean {
                    return viewModel.needShowMaxYearRules(nodeId)
                }

                override fun needShowVacationCount(currentFormAttribute: FormAttributeDisplayItem) =
                    viewModel.isShowVacationDays(currentFormAttribute)

                // Opens the catalog search screen. Selection mode, lookup flags, available choices
                // and current selections travel as navigation arguments, with the lists serialised
                // to JSON strings.
                override fun showCatalog(currentFormAttribute: FormAttributeDisplayItem) {
                    // Multiple selection comes only from a multiple TextCatalog. needLoad2 is also
                    // set for options marked multiple and for every Employee field.
                    val multiple = currentFormAttribute is FormAttributeDisplayItem.TextCatalog &&
                        currentFormAttribute.isMultiple
                    val needLoad2 = currentFormAttribute.options?.isMultiple == true ||
                        currentFormAttribute is FormAttributeDisplayItem.Employee ||
                        multiple
                    // If serialisation throws, the error is reported and logged, and choices
                    // becomes null; navigation still goes ahead without the list.
                    val choices = runCatching {
                        Json.encodeToString(
                            ListSerializer(FormAttributeChoice.serializer()).nullable,
                            currentFormAttribute.options?.choices
                        )
                    }.onFailure { e ->
                        Providers.sentry?.capture(e)
                        Napier.d("Json#toStringOrNull ${e.message}")
                    }.getOrNull()
                    // Selections already chosen for this attribute come from answersCatalog, keyed
                    // by attribute id. With no prior selection the nullable serializer encodes
                    // null.
                    val selectedItems = viewModel.answersCatalog.value?.get(currentFormAttribute.id)
                    val selected = runCatching {
                        Json.encodeToString(
                            ListSerializer(MultipleSelectionAttributeDisplayItem.serializer()).nullable,
                            selectedItems
                        )
                    }.onFailure { e ->
                        Providers.sentry?.capture(e)
                        Napier.d("Json#toStringOrNull ${e.message}")
                    }.getOrNull()
                    val dir =
                        EventDetailFragmentDirections.actionEventDetailFragmentToAppendableListSearchFragment(
                            eventId,
                            currentFormAttribute.id,
                            currentFormAttribute.name,
                            currentFormAttribute is FormAttributeDisplayItem.TextFixedCatalog,
                            multiple,
                            needLoad2,
                            currentFormAttribute is FormAttributeDisplayItem.Employee,
                            currentFormAttribute is FormAttributeDisplayItem.AddressCatalog,
                            choices,
                            selected
                        )
                    viewModel.showCatalog(dir)
                }

                override fun showSelectorValidators() {
                    viewModel.showValidationRules(nodeId)
                }

                override fun showValidators() {
                    // This variant passes the card's full attribute set, while
                    // showSelectorValidators passes only the nodeId.
                    viewModel.showValidationRules(nodeId, attributesItem + fileAttributes)
                }

                override fun needShowVacationRules(currentFormAttribute: FormAttributeDisplayItem) =
                    viewModel.isShowVacationRulesCard(
                        nodeId,
                        currentFormAttribute,
                        attributesItem
                    )
            },
            eventNode,
            isFromMeta
        )
        // Theming is applied only when a theme state was given; otherwise the nested adapter keeps
        // its default look.
        appThemeState?.let { adapter.setAppTheme(it) }

        // The returned list is the regrouped attribute list: non-file fields first, then a divider
        // and the file fields when any exist.
        val allFormAttributes = setUpFormAttributes(
            rvTemplates,
            adapter,
            attributesItem,
            fileAttributes,
            isFromMeta
        )

        adapter.setUpdateFieldListener(updateItemListener)

        val filterItems = mutableListOf<FormAttributeDisplayItem>()
        // When document info is present, its date and number are the first two rows, ahead of
        // every form attribute.
        documentInfoDisplayItem?.let { documentInfo ->
            filterItems.add(documentInfo.documentDate)

            // A missing date answer is seeded with today's local date in yyyy-MM-dd form. Because
            // this writes into answers, it also triggers the answers observers.
            if (viewModel.answers.value?.get(documentInfo.documentDate.id) == null) {
                val helper = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                viewModel.putAnswers(documentInfo.documentDate.id, helper)
            }

            filterItems.add(documentInfo.documentNumber)
        }

        // Attributes are mapped to display items using the view model's default attributes, with
        // an empty list when those are null.
        val displayItems = allFormAttributes.mapFormAllAttribute(viewModel.getDefaultAttributes() ?: arrayListOf(), false)

        // Empty display items are dropped, so an attribute that maps to Empty takes no row in the
        // list.
        filterItems.addAll(
            displayItems.filter { it !is FormAttributeDisplayItem.Empty }
        )

        adapter.submitData(filterItems)
    }

    /**
     * Attaches the adapter with a vertical layout and nested scrolling turned off, which lets the
     * inner list scroll along with the outer card list. It returns the attributes regrouped for
     * display.
     */
    private fun setUpFormAttributes(
        rvTemplates: RecyclerView,
        adapter: TemplateAdapter,
        attributesItem: List<FormAttribute>,
        fileAttributes: List<FormAttribute>,
        isFromMeta: Boolean
    ): MutableList<FormAttribute> {
        rvTemplates.layoutManager =
            LinearLayoutManager(rvTemplates.context, RecyclerView.VERTICAL, false)
        rvTemplates.adapter = adapter
        rvTemplates.isNestedScrollingEnabled = false
        val mutableAttrList = (attributesItem + fileAttributes).toMutableList()
        return filterFormAttributes(mutableAttrList, isFromMeta)
    }

    /**
     * Same wiring as updateAdapter for the meta list, using a MetaEventAdapter bound to this event
     * and node. Every call is null-safe, so a layout without the meta list simply skips it.
     */
    private fun updateMetaAdapter(
        rvTemplates: RecyclerView?,
        attributesItem: List<FormMetaDisplayItem>,
        nodeId: String,
        updateItemListener: TemplateAdapter.UpdateItemListener
    ) {
        rvTemplates?.visibility = if (templateList.isNotEmpty()) View.VISIBLE else View.GONE
        val adapter =
            MetaEventAdapter(eventId, nodeId, viewModel, listener, documentsListener, appThemeState)
        rvTemplates?.layoutManager =
            LinearLayoutManager(rvTemplates?.context, RecyclerView.VERTICAL, false)
        rvTemplates?.adapter = adapter
        rvTemplates?.isNestedScrollingEnabled = false
        adapter.setUpdateFieldListener(updateItemListener)
        adapter.submitData(attributesItem)
    }

    /**
     * Moves every file and fileMultiple attribute to the end behind one divider row. For example,
     * [text A, file B, text C, fileMultiple D] becomes [A, C, divider, B, D]. A list without file
     * attributes is returned unchanged. The input list is mutated, and a copy is returned.
     */
    private fun filterFormAttributes(
        formAttributes: MutableList<FormAttribute>,
        isFromMeta: Boolean
    ): MutableList<FormAttribute> {
        val fileAttrList =
            formAttributes.filter { it.type == FormAttribute.Type.file || it.type == FormAttribute.Type.fileMultiple }

        if (fileAttrList.isNotEmpty()) {
            formAttributes.removeAll(fileAttrList)
            // The divider caption depends on isFromMeta, and the same flag is passed into the
            // divider attribute.
            val label = FormAttribute(
                "",
                FormAttribute.Type.divider,
                if (isFromMeta) {
                    "Платежный документ"
                } else {
                    "Загрузите фото или скан документов"
                },
                isFromMeta,
                false,
                ""
            )
            formAttributes.add(label)
            formAttributes.addAll(fileAttrList)
        }

        return formAttributes.toMutableList()
    }

    /**
     * Decides whether a node's confirm button may be enabled. It ANDs seven conditions: required
     * single files present, required fields filled and valid, required multi-files cached, the
     * document date filled, meta blocks and documents complete, no loading flag, and no optional
     * field failing its value
     * comparison. Every check reads the view model's live values at call time, so the result
     * changes as answers arrive.
     */
    @Suppress("CyclomaticComplexMethod", "ComplexMethod", "LongMethod")
    fun isEnabled(nodeId: String, isDisabled: Boolean): Boolean {
        // The flag starts false and only becomes true through the lookup, so a node whose map
        // entry is missing, or whose answersFiles value is null, keeps the button disabled.
        var needFillRequiredFileFields = false
        mapRequiredFileItems[nodeId]?.let { requiredFileItems ->
            needFillRequiredFileFields =
                viewModel.answersFiles.value?.keys?.containsAll(requiredFileItems) ?: false
        }

        var needFillRequiredFileMultipleFields = false

        // Multi-file readiness is judged from cachedFiles pairs by their first element, the
        // attribute id. answersFiles plays no part here.
        mapRequiredFileMultipleItems[nodeId]?.let { requiredFileItems ->
            needFillRequiredFileMultipleFields =
                viewModel.cachedFiles.value?.map { it.first }?.containsAll(requiredFileItems)
                    ?: false
        }

        var needFillRequiredFields = false

        // Having an entry sets the flag to true before the loop, so an empty required list passes.
        // Any failing attribute resets it to false and stops the loop.
        requiredAttributes[nodeId]?.let { requiredFormAttributesInForm ->
            needFillRequiredFields = true
            for (requiredAttribute: FormAttribute in requiredFormAttributesInForm) {
                val answers = viewModel.answers.value
                // Only answers with non-empty values count as filled, so a field cleared to an
                // empty string no longer satisfies its requirement.
                val answerKeys = answers?.filter { it.value.isNotEmpty() }?.keys
                val options = requiredAttribute.options
                val hidden = if (options != null) {
                    options.hideFormAttributeByOptions(answers ?: mapOf())
                } else {
                    false
                }
                // For an attribute with a value-comparison validator, both compared answers must
                // exist. A missing map or either missing value marks the form unfilled, and the
                // lambda's false result fails the attribute. Attributes without a validator count
                // as valid.
                val valid = viewModel.getValuesCompareValidator(nodeId, requiredAttribute.id)?.let {
                    if (answers == null) {
                        needFillRequiredFields = false
                        return@let false
                    }
                    var fromValue = answers.getOrElse(it.fromAttributeId) {
                        needFillRequiredFields = false
                        return@let false
                    }
                    var toValue = answers.getOrElse(it.toAttributeId) {
                        needFillRequiredFields = false
                        return@let false
                    }

                    // Date values are converted from yyyy-MM-dd to epoch milliseconds as strings
                    // before comparison. An unparsable date becomes an empty string.
                    if (requiredAttribute.type == FormAttribute.Type.date) {
                        fromValue =
                            DateFormatManager.dateFromString(fromValue, "yyyy-MM-dd")?.toEpochMilliseconds()
                                ?.toString() ?: ""

                        toValue =
                            DateFormatManager.dateFromString(toValue, "yyyy-MM-dd")?.toEpochMilliseconds()
                                ?.toString() ?: ""
                    }

                    val result = it.compareValues(
                        mapOf(
                            it.fromAttributeId to fromValue,
                            it.toAttributeId to toValue
                        ),
                        viewModel.getSelectedNodeValidators(nodeId)
                    )
                    result
                } ?: true

                // The match is a substring test on answer keys, so a key such as attributes[id][0]
                // counts as filling attribute id.
                val contains = answerKeys?.any { it.contains(requiredAttribute.id) } == true

                // An attribute passes when it is both filled and valid, or when its options hide
                // it. A hidden required field never blocks the button.
                if (!((contains && valid) || hidden)) {
                    needFillRequiredFields = false
                    break
                }
            }
        }
        // This flag is the reverse of the others: true means some optional attribute failed its
        // comparison, and the final result negates it.
        var needFillFieldInvalid = false

        // Only non-required attributes are checked here, and only while answers exist and the node
        // has both map entries.
        allAttributes[nodeId]?.let { allFormAttributesInForm ->
            requiredAttributes[nodeId]?.let { requiredAttribute ->
                for (formAttribute in allFormAttributesInForm.filter {
                    !requiredAttribute.contains(it)
                }) {

                    val answers = viewModel.answers.value
                    if (answers != null) {
                        val valid =
                            viewModel.getValuesCompareValidator(
                                nodeId,
                                formAttribute.id
                            )?.let {
                                // Значение ищется по id, затем по ключам attributes[id][0] и attributes[id]
                                val fromAttribute = answers[it.fromAttributeId]
                                    ?: answers["attributes[${it.fromAttributeId}][0]"]
                                    ?: answers["attributes[${it.fromAttributeId}]"]

                                val toAttribute = answers[it.toAttributeId]
                                    ?: answers["attributes[${it.toAttributeId}][0]"]
                                    ?: answers["attributes[${it.toAttributeId}]"]

                                // With neither side answered, the comparison is skipped and counts
                                // as valid, so an untouched optional range never blocks the
                                // button.
                                if (fromAttribute.isNullOrEmpty() && toAttribute.isNullOrEmpty()) {
                                    return@let true
                                }

                                val finalFromAttribute =
                                    if (formAttribute.type == FormAttribute.Type.date) {
                                        val values = runCatching {
                                            DateFormatManager.dateFromString(
                                                fromAttribute!!, "yyyy-MM-dd"
                                            )
                                        }

                                        values.getOrNull()?.toEpochMilliseconds()?.toString() ?: ""
                                    } else {
                                        fromAttribute
                                    }

                                val finalToAttribute =
                                    if (formAttribute.type == FormAttribute.Type.date) {
                                        val values = runCatching {
                                            DateFormatManager.dateFromString(
                                                toAttribute!!, "yyyy-MM-dd"
                                            )
                                        }

                                        values.getOrNull()?.toEpochMilliseconds()?.toString() ?: ""
                                    } else {
                                        toAttribute
                                    }

                                // The comparison receives the converted values together with the
                                // node's selected validators.
                                it.compareValues(
                                    mapOf(
                                        it.fromAttributeId to (finalFromAttribute ?: ""),
                                        it.toAttributeId to (finalToAttribute ?: "")
                                    ),
                                    viewModel.getSelectedNodeValidators(nodeId)
                                )
                            }
                                ?: true
                        if (!valid) {
                            needFillFieldInvalid = true
                            break
                        }
                    }
                }
            }
        }

        var needFillRequiredDates = true
        mapRequiredDatesItems[nodeId]?.let { requiredDatesItems ->
            for (item: String in requiredDatesItems) {
                val answers = viewModel.answers.value
                val notEmptyAnswers = answers?.filter { it.value.isNotEmpty() }?.keys
                if (notEmptyAnswers?.none { it.contains(item) } == true) {
                    needFillRequiredDates = false
                    break
                }
            }
        }

        // Проверка на заполнение требуемых блоков форм на мету
        var needFillRequiredMetaBlockFields = true
        // Every required block id must match a non-empty answer key by substring. With answers
        // null, all() returns false for any non-empty list.
        mapRequiredMetaBlockItems[nodeId]?.let { requiredMetaBlockItems ->
            needFillRequiredMetaBlockFields = requiredMetaBlockItems.all { blockAttrId ->
                val answers = viewModel.answers.value
                val notEmptyAnswers = answers?.filter { it.value.isNotEmpty() }?.keys
                notEmptyAnswers?.any { it.contains(blockAttrId) } == true
            }
            if (needFillRequiredMetaBlockFields) {
                // Если все требуемые аттрибуты в блоке заполнены, то проверяем заполненность требуемых документов
                needFillRequiredMetaBlockFields =
                    viewModel.formMetaProcessingDocuments.value?.isNotEmpty() == true
            }
        }

        // Кнопка блокируется, пока хоть один из документов не обработан успешно
        viewModel.formMetaProcessingDocuments.value?.forEach {
            // This loop runs for every node, with or without a block entry, so one document
            // outside the two completed statuses disables every card checked while it is
            // processing.
            if (it.documentProcessStatus != DocumentProcessStatus.COMPLETE &&
                it.documentProcessStatus != DocumentProcessStatus.RECOGNIZE_COMPLETE
            ) {
                needFillRequiredMetaBlockFields = false
            }
        }

        // Each stored data group is re-mapped with the current answers and its own index, so the
        // computed ids carry the group's index.
        viewModel.dataGroup.forEachIndexed { indexDataGroup, dataGroupItem ->
            val dataGroup = dataGroupItem as FormMetaDisplayItem.DataGroup
            val attributesList =
                (dataGroup.formAttributesForMeta + dataGroup.fileAttributesForMeta).toMutableList()
            val answers = viewModel.answers.value ?: mapOf()
            val defaultAttrs = viewModel.getDefaultAttributes() ?: arrayListOf()

            val displayItems = attributesList.mapAllFormAttributes(
                answers,
                defaultAttrs,
                false,
                emptyList(),
                emptyMap(),
                indexDataGroup
            )

            // Every attribute of every data group must be answered, whether or not it is marked
            // required.
            displayItems.mapWithIndex(indexDataGroup).forEach { formAttr ->
                when (formAttr.type) {
                    FormAttribute.Type.file -> {
                        // File attributes are checked in answersFiles, not in answers.
                        if (viewModel.answersFiles.value?.containsKey(formAttr.id) != true) {
                            needFillRequiredMetaBlockFields = false
                        }
                    }
                    FormAttribute.Type.employee -> {
                        // Employee answers sit under a nested key. The last three characters of
                        // the computed id are dropped and the rest is wrapped, so an id of abc123
                        // is looked up as attributes[abc][0][0]. An id shorter than three
                        // characters makes substring throw.
                        val employeeId = "attributes[${formAttr.id.substring(0, formAttr.id.length - 3)}][0][0]"
                        val answers = viewModel.answers.value
                        if (answers?.containsKey(employeeId) != true) {
                            needFillRequiredMetaBlockFields = false
                        }
                    }
                    else -> {
                        val answers = viewModel.answers.value
                        if (answers?.containsKey(formAttr.id) != true) {
                            needFillRequiredMetaBlockFields = false
                        }
                    }
                }
            }
        }

        // isDisabled is the loading flag passed in by the caller; any true value disables the
        // button whatever the form state.
        return needFillRequiredFileFields &&
            needFillRequiredFields &&
            needFillRequiredFileMultipleFields &&
            needFillRequiredMetaBlockFields &&
            needFillRequiredDates &&
            !isDisabled &&
            !needFillFieldInvalid
    }

    override fun getItemCount(): Int = templateList.size

    /**
     * Card for accept or decline steps. It also serves every action type without its own layout.
     * It is the form update listener for its nested lists, so field edits go straight into the
     * view model's answer stores.
     */
    inner class AcceptEventViewHolder(private val binding: AcceptEventItemBinding) :
        BaseViewHolder<EventNodeActionDisplayItem>(binding.root),
        TemplateAdapter.UpdateItemListener {
        private var attrsCompleted = false
        private var fileAttrsCompleted = false
        private var multiFileAttrsCompleted = false
        /**
         * The nodeId is kept on the holder so onUpdateOnlyButton, which gets no item, can call
         * isEnabled for the right node.
         */
        private var nodeId = ""

        /**
         * Binding order matters: setupGenerateFromAttributes first creates the answers observer
         * that fills the per-node maps, and only then are the button observers attached. Each bind
         * adds new observers to the shared LiveData objects, and every one of them keeps updating
         * this binding.
         */
        override fun onBind(item: EventNodeActionDisplayItem) {
            item as AcceptEventAction
            binding.tvTitle.text = item.node.name
            nodeId = item.node.nodeId
            (binding.root.context as LifecycleOwner).apply {
                setupGenerateFromAttributes(
                    recyclerView = binding.rvTemplates,
                    recyclerViewMeta = binding.rvMetaTemplates,
                    formAttributes = item.attributes,
                    fileFormAttributes = item.fileAttributes,
                    metaFormAttributes = item.processFormMeta(),
                    nodeId = item.node.nodeId,
                    updateListener = this@AcceptEventViewHolder,
                    node = item.node,
                    isFromMeta = (item.metaAttributes.isNotEmpty())
                )
                // A change in the loading flag re-evaluates the button with the emitted flag as
                // isDisabled.
                viewModel.isLoadingButton.observe(this) {
                    binding.nextButton.isEnabled =
                        this@EventActionsAdapter.isEnabled(nodeId, it)
                }
            }
            val mappedInfo = item.node.mapToNodeAction().type.toActionType().mapDeadlineInfo(true)
            binding.tvLabel.text = mappedInfo.deadlineDescription
            // Any change to the cached multi-file list re-evaluates the button.
            viewModel.cachedFiles.observe(binding.tvTitle.context as LifecycleOwner) { cached ->
                multiFileAttrsCompleted =
                    item.fileAttributes
                        .filter {
                            it.type == FormAttribute.Type.fileMultiple &&
                                it.required
                        }.all { attr -> cached.any { it.first == attr.id } }
                onUpdateOnlyButton()
            }
            // A non-null error reveals the error text, its trace id and a copy icon. Nothing here
            // hides them again when the value returns to null.
            viewModel.traceId.observe(binding.userNumber.context as LifecycleOwner) { error ->
                if (error != null) {
                    binding.userNumber.visibility = View.VISIBLE
                    binding.ivCopy.visibility = View.VISIBLE
                    binding.tvErrorDescription.visibility = View.VISIBLE
                    binding.tvErrorDescription.text = error.message
                    binding.userNumber.text = error.traceId
                    // A tap copies the trace id as plain text to the system clipboard and confirms
                    // with a long toast.
                    binding.ivCopy.setOnClickListener {
                        val clipboard =
                            binding.ivCopy.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("text", error.traceId)
                        clipboard.setPrimaryClip(clip)
                        val toast = Toast
                            .makeText(
                                binding.ivCopy.context,
                                "Код ошибки скопирован",
                                Toast.LENGTH_LONG
                            )
                        toast.show()
                    }
                }
            }
            viewModel.answersFiles.observe(binding.tvTitle.context as LifecycleOwner) { fileAnswers ->
                fileAttrsCompleted =
                    item.fileAttributes
                        .filter { it.type == FormAttribute.Type.file }
                        .none { it.required && fileAnswers?.containsKey(it.id) != true }
                onUpdateOnlyButton()
            }
            viewModel.answers.observe(binding.tvTitle.context as LifecycleOwner) { answers ->
                attrsCompleted =
                    item.attributes.none {
                        it.required && answers?.containsKey(it.id) != true &&
                            viewModel.getDefaultAttributes()?.none { test -> test.id == it.id } != false
                    }
                onUpdateOnlyButton()
            }

            val title =
                item.node.actions.find { it.isPrimary }
            // The button label comes from the NEXT action button's name, with the accept string
            // resource as the fallback.
            val nextButtonResId: String =
                item.actionButtonList.find { it.type == ActionButtonDisplayItem.ActionButtonType.NEXT }?.actionName
                    ?: binding.cancelButton.resources.getString(R.string.label_accept)
            binding.nextButton.text = nextButtonResId
            // While the primary action's signature is processing, the cancel button is left
            // exactly as it was, neither shown nor hidden.
            if (title?.signatureStatus != NodeAction.SignatureStatus.processing) {
                val cancelButton =
                    item.actionButtonList.find { it.type != ActionButtonDisplayItem.ActionButtonType.NEXT }
                if (cancelButton != null) {
                    binding.cancelButton.text = cancelButton.actionName
                    binding.cancelButton.visibility = View.VISIBLE
                    // Decline is sent with the found button's type, so the view model can tell
                    // which non-NEXT action was pressed.
                    binding.cancelButton.setOnClickListener {
                        viewModel.declineEvent(eventId, item.node.nodeId, cancelButton.type)
                    }
                } else {
                    binding.cancelButton.visibility = View.GONE
                }
            }

            // Submission runs in a fixed order. Cached multi-file form data is merged into
            // answers. Answers and files are snapshotted, cleared and written back under keys
            // rewritten by setAttributeWordAvoidBraces. Meta document values are added under fresh
            // indexed keys, and acceptEvent is called. The stores are then reset to the snapshot,
            // so the rewritten keys exist only for the duration of the submit call.
            binding.nextButton.setSafeOnClickListener {
                // For each multi-file attribute, the cached form data for this event is copied
                // into answers as key/value pairs.
                item.node.mapToNodeAction().formAttributes.filter { it.type == FormAttribute.Type.fileMultiple }
                    .forEach { formAttr ->
                        viewModel.cachedFilesFormDataList.value?.let {
                            val cachedRvData =
                                it.getCacheFileFormDataValue(formAttr.id, eventId)
                            cachedRvData?.forEach { attrData ->
                                viewModel.putAnswers(attrData.first, attrData.second)
                            }
                        }
                    }
                val answers = viewModel.answers.value
                val files = viewModel.answersFiles.value
                viewModel.clearAnswer()
                answers?.setAttributeWordAvoidBraces()?.forEach { (key, value) ->
                    viewModel.putAnswers(key, value)
                }
                files?.setAttributeWordAvoidBraces()?.forEach { (key, value) ->
                    viewModel.putFileAnswers(key, value)
                }
                val metaFileAttrsList = mutableMapOf<String, MutableList<Int>>()
                viewModel.formMetaProcessingDocuments.value?.forEach { processingDocument ->
                    processingDocument.savedFormValues.toMutableMap()
                        .setAttributeWordAvoidBraces()!!
                        .forEach { (key, _) ->
                            key.extractUuidAndIndexFormValue()?.let { (id, _) ->
                                val indexList = metaFileAttrsList[id]
                                if (indexList == null) {
                                    metaFileAttrsList[id] = listOf(0).toMutableList()
                                } else {
                                    metaFileAttrsList[id] =
                                        (indexList + listOf(indexList.last() + 1)).toMutableList()
                                }
                            }
                        }
                }
                // Each saved value of a processed meta document is placed under a key that is not
                // yet used in answers or answersFiles. Keys that extractUuidAndIndexFormValue
                // cannot parse, or whose id is not in metaDocuments, are skipped.
                viewModel.formMetaProcessingDocuments.value?.forEach { processingDocument ->
                    processingDocument.savedFormValues.toMutableMap()
                        .setAttributeWordAvoidBraces()!!
                        .forEach { (key, value) ->
                            var newKey = key
                            key.extractUuidAndIndexFormValue()?.let { (id, index) ->
                                metaDocuments.firstOrNull { it.id == id }
                                    ?.apply {
                                        // Ищется первый свободный индекс для значения атрибута
                                        var i = 0
                                        // Keys are tried in order. For example, when
                                        // attributes[id][0] plus the suffix is already taken in
                                        // either store, the loop tries [1], then [2], and uses the
                                        // first free one.
                                        newKey = "attributes[$id][0]$index"
                                        while (viewModel.answers.value?.containsKey(newKey) == true ||
                                            viewModel.answersFiles.value?.containsKey(newKey) == true
                                        ) {
                                            i++
                                            newKey = "attributes[$id][$i]$index"
                                        }
                                        // File values are turned back into File objects and stored
                                        // with their file name. Any other type goes into answers
                                        // as text.
                                        if (type == FormAttribute.Type.file) {
                                            val oldFile = File(value)
                                            viewModel.putFileAnswers(
                                                newKey,
                                                oldFile.fileName() to oldFile
                                            )
                                        } else {
                                            viewModel.putAnswers(newKey, value)
                                        }
                                    }
                            }
                        }
                }
                viewModel.acceptEvent(eventId, item.node.nodeId)
                viewModel.clearAnswer()
                // The snapshot taken before clearing is written back without key rewriting, so the
                // form shows what the user entered before submit.
                answers?.forEach { (key, value) ->
                    viewModel.putAnswers(key, value)
                }
                files?.forEach { (key, value) ->
                    viewModel.putFileAnswers(key, value)
                }
            }

            setDeadline(item.node, binding.tvLabel)
            appThemeState?.let {
                binding.cvRequest.themedCornersSizeL(it)
                binding.cvLabel.themedBgColorError(it)
                binding.cvLabel.themedCornersSizeS(it)
                binding.tvLabel.themedTextColorError(it)
                binding.tvLabel.themedDrawableEndColorError(it)
                binding.nextButton.themedColorPrimary(it)
                binding.cancelButton.themedColorSecondary(it)
                binding.tvErrorDescription.themedTextColorError(it)
                binding.ivCopy.themedIconPrimary(it)
            }
        }

        /**
         * Recomputes the button from isEnabled, using the store's current button loading state as
         * isDisabled. The nested adapters call this after each edit, and so do this holder's own
         * observers.
         */
        override fun onUpdateOnlyButton() {
            binding.nextButton.isEnabled =
                this@EventActionsAdapter.isEnabled(nodeId, viewModel.eventStore.state.buttonLoadState.isLoading)
        }

        override fun onItemValueUpdated(itemId: String, value: String) {
            viewModel.putAnswers(itemId, value)
        }

        override fun onItemValueUpdated(itemId: String, value: Pair<String, File>) {
            viewModel.putFileAnswers(itemId, value)
        }
    }

    /**
     * Card for signing steps. It lists the node's documents and can suggest an external signing
     * service. Signing can be blocked entirely when disabledSigningDisplayItem is present.
     */
    inner class SignEventViewHolder(private val binding: SignEventItemBinding) :
        BaseViewHolder<EventNodeActionDisplayItem>(binding.root),
        TemplateAdapter.UpdateItemListener {
        private var attrsCompleted = false
        private var fileAttrsCompleted = false
        /**
         * True when signing is disabled for this node; it forces the button off both at bind time
         * and in onUpdateOnlyButton.
         */
        private var isNoUnep = false
        private var isButtonEnabled = true

        override fun onBind(item: EventNodeActionDisplayItem) {
            item as SignEventAction
            val node = item.node
            binding.tvTitle.text = node.name
            // As in the other cards, visibility follows whether the parent card list is non-empty.
            binding.rvDocument.visibility =
                if (templateList.isNotEmpty()) View.VISIBLE else View.GONE
            // The isLoadingButton observer reads this holder field. Changes made further down in
            // onBind, by the signing-service or disabled-signing branches, are therefore seen on
            // later loading-flag emissions.
            isButtonEnabled = true

            (binding.root.context as LifecycleOwner).apply {
                setupGenerateFromAttributes(
                    recyclerView = binding.rvTemplates,
                    recyclerViewMeta = binding.rvMetaTemplates,
                    formAttributes = item.attributes,
                    fileFormAttributes = item.fileAttributes,
                    metaFormAttributes = item.formMeta.processFormMeta(item.metaAttributes),
                    nodeId = node.nodeId,
                    updateListener = this@SignEventViewHolder,
                    node = node,
                    isFromMeta = (item.metaAttributes.isNotEmpty())
                )
                viewModel.answersFiles.observe(binding.tvTitle.context as LifecycleOwner) { fileAnswers ->
                    fileAttrsCompleted =
                        item.fileAttributes
                            .filter { it.type == FormAttribute.Type.file }
                            .none { it.required && fileAnswers?.containsKey(it.id) != true }
                    onUpdateOnlyButton()
                }
                viewModel.answers.observe(binding.tvTitle.context as LifecycleOwner) { answers ->
                    attrsCompleted =
                        item.attributes.none { it.required && answers?.containsKey(it.id) != true }
                    onUpdateOnlyButton()
                }
                // Passing it || !isButtonEnabled as isDisabled keeps the button off during loading
                // and whenever this bind decided signing is unavailable.
                viewModel.isLoadingButton.observe(this) {
                    binding.nextButton.isEnabled =
                        this@EventActionsAdapter.isEnabled(node.nodeId, it || !isButtonEnabled)
                }
            }
            var documentAdapter: DocumentSignAdapter? = null

            isNoUnep = item.disabledSigningDisplayItem != null
            binding.tvLabelNoUnep.visibility = if (isNoUnep) View.VISIBLE else View.GONE
            binding.tvLabelNoUnep.text = item.disabledSigningDisplayItem?.description

            val goskeyButtonDisplayItem = item.goskeyButtonDisplayItem
            val isGoskeySuggested = goskeyButtonDisplayItem != null

            // Documents come from the node's mapped action. When they are null, no document
            // adapter is created, the list gets a null adapter, and the click handler sends
            // nothing.
            val documentList = node.mapToNodeAction().documents

            if (documentList != null) {
                // The counter appears only for two or more documents. Its text is set even for one
                // document, where it stays hidden.
                binding.nextButtonCounter.visibility = if (documentList.size > 1) View.VISIBLE else View.GONE
                binding.nextButtonCounter.text = documentList.size.toString()
                documentAdapter = DocumentSignAdapter(
                    documentList,
                    viewModel,
                    appThemeState
                )
            }
            // When the signing-service button is suggested, its text replaces the default label.
            // The info card is rendered from HTML with clickable links and styled from the button
            // item. The button is enabled only while the action's signature is not processing.
            if (isGoskeySuggested) {
                val goskeyBtn = goskeyButtonDisplayItem
                if (goskeyBtn != null) {
                    binding.nextButtonText.text = goskeyBtn.buttonText
                    binding.tvLabelGoskey.visibility = View.VISIBLE
                    binding.tvLabelGoskey.movementMethod = LinkMovementMethod.getInstance()
                    binding.tvLabelGoskey.text =
                        Html.fromHtml(goskeyBtn.infoCardText, Html.FROM_HTML_MODE_COMPACT)
                    binding.tvLabelGoskey.setBackgroundResource(goskeyBtn.getBackground())
                    TextViewCompat.setCompoundDrawableTintList(
                        binding.tvLabelGoskey,
                        ColorStateList.valueOf(goskeyBtn.getIconTint())
                    )
                    isButtonEnabled = node.mapToNodeAction().signatureStatus !=
                        NodeAction.SignatureStatus.processing
                    binding.nextButton.isEnabled = isButtonEnabled
                    // Enabled and disabled states also differ in text colour and counter
                    // background, so both are chosen from the same flag.
                    binding.nextButtonText.setTextColor(
                        binding.tvTitle.resources.getColor(
                            if (isButtonEnabled) {
                                R.color.colorBackgroundPrimary
                            } else {
                                R.color.colorTextTertiary
                            }
                        )
                    )
                    binding.nextButtonCounter.setTextColor(
                        binding.tvTitle.resources.getColor(
                            if (isButtonEnabled) {
                                R.color.colorBackgroundPrimary
                            } else {
                                R.color.colorTextTertiary
                            }
                        )
                    )
                    binding.nextButtonCounter.setBackgroundResource(
                        if (isButtonEnabled) R.drawable.ic_label_for_counter else R.drawable.ic_label_for_disabled_counter
                    )
                }
            } else {
                binding.tvLabelGoskey.visibility = View.GONE
            }

            // Applied after the signing-service branch, so disabled signing overrides an enabled
            // suggestion with the disabled colours and counter.
            if (isNoUnep) {
                isButtonEnabled = false
                binding.nextButton.isEnabled = isButtonEnabled
                binding.nextButtonText.setTextColor(
                    binding.tvTitle.resources.getColor(
                        if (isButtonEnabled) {
                            R.color.colorBackgroundPrimary
                        } else {
                            R.color.colorTextTertiary
                        }
                    )
                )
                binding.nextButtonCounter.setTextColor(
                    binding.tvTitle.resources.getColor(
                        if (isButtonEnabled) {
                            R.color.colorBackgroundPrimary
                        } else {
                            R.color.colorTextTertiary
                        }
                    )
                )
                binding.nextButtonCounter.setBackgroundResource(
                    if (isButtonEnabled) R.drawable.ic_label_for_counter else R.drawable.ic_label_for_disabled_counter
                )
            }

            binding.rvDocument.layoutManager =
                LinearLayoutManager(binding.rvDocument.context, RecyclerView.VERTICAL, false)
            // After merging cached multi-file data into answers, the signing code request is sent
            // with the node's actions, name and document type names. With no documents, the merge
            // still happens and nothing is sent.
            binding.nextButton.setSafeOnClickListener {
                item.fileAttributes.forEach { formAttr ->
                    if (formAttr.type == FormAttribute.Type.fileMultiple) {
                        viewModel.cachedFilesFormDataList.value?.let {
                            it.getCacheFileFormDataValue(formAttr.id, eventId)?.forEach {
                                viewModel.putAnswers(
                                    it.first,
                                    it.second
                                )
                            }
                        }
                    }
                }

                if (documentList != null) {
                    viewModel.sendEmployeeSignCode(
                        eventId,
                        node.nodeId,
                        node.actions,
                        node.name,
                        ArrayList(documentList.map { it.documentTypeName })
                    )
                }
            }
            binding.rvDocument.adapter = documentAdapter
            binding.rvDocument.isNestedScrollingEnabled = false
            setDeadline(node, binding.tvLabel)

            // The primary action's name, or the sign string resource, is used only when no
            // signing-service suggestion set the label earlier.
            if (!isGoskeySuggested) {
                val titleSuccess =
                    node.actions.find { it.isPrimary }?.name
                        ?: binding.cancelButton.resources.getString(R.string.label_sign)
                binding.nextButtonText.setText(
                    titleSuccess
                )
            }

            val title = node.actions.find { it.isPrimary }
            if (title?.signatureStatus != NodeAction.SignatureStatus.processing) {
                val cancelButton =
                    item.actionButtonList.find { it.type != ActionButtonDisplayItem.ActionButtonType.NEXT }
                if (cancelButton != null) {
                    binding.cancelButton.text = cancelButton.actionName
                    binding.cancelButton.visibility = View.VISIBLE
                    binding.cancelButton.setOnClickListener {
                        viewModel.declineEvent(eventId, node.nodeId, cancelButton.type)
                    }
                } else {
                    binding.cancelButton.visibility = View.GONE
                }
            }

            appThemeState?.let {
                binding.cvLabel.themedBgColorError(it)
                binding.cvLabel.themedCornersSizeS(it)
                binding.tvLabel.themedTextColorError(it)
                binding.tvLabel.themedDrawableEndColorError(it)
                binding.nextButton.themedColorPrimary(it)
                binding.cancelButton.themedColorSecondary(it)
            }
        }

        /**
         * This holder judges readiness from its own flags: filled attributes, required files,
         * disabled signing and a processing signature, plus the store's loading state. isEnabled
         * plays no part here, while the isLoadingButton observer above still uses isEnabled.
         */
        override fun onUpdateOnlyButton() {
            binding.nextButton.isEnabled = attrsCompleted && fileAttrsCompleted && !isNoUnep &&
                isButtonEnabled && !viewModel.eventStore.state.buttonLoadState.isLoading
        }

        override fun onItemValueUpdated(itemId: String, value: String) {
            viewModel.putAnswers(itemId, value)
        }

        override fun onItemValueUpdated(itemId: String, value: Pair<String, File>) {
            viewModel.putFileAnswers(itemId, value)
        }
    }

    /**
     * Card that fills a form and generates a document from a template. It can show document date
     * and number fields at the top. Every value update re-evaluates the button at once.
     */
    inner class GenerateFromTemplateEventViewHolder(
        private val binding: GenerateFromTemplateEventItemBinding
    ) :
        BaseViewHolder<EventNodeActionDisplayItem>(binding.root),
        TemplateAdapter.UpdateItemListener {
        var nodeId = ""

        override fun onBind(item: EventNodeActionDisplayItem) {
            item as GenerateEventAction
            val node = item.node
            nodeId = node.nodeId
            binding.tvTitle.text = node.name
            // The button is evaluated before setupGenerateFromAttributes runs, so the result
            // depends only on what the per-node maps already hold for this nodeId.
            onUpdateOnlyButton()
            (binding.root.context as LifecycleOwner).apply {
                setupGenerateFromAttributes(
                    recyclerView = binding.rvTemplates,
                    recyclerViewMeta = binding.rvMetaTemplates,
                    formAttributes = item.attributes,
                    fileFormAttributes = item.fileAttributes,
                    metaFormAttributes = item.processFormMeta(),
                    nodeId = nodeId,
                    updateListener = this@GenerateFromTemplateEventViewHolder,
                    node = node,
                    isFromMeta = (item.metaAttributes.isNotEmpty()),
                    documentInfoDisplayItem = item.documentInfoDisplayItem
                )
                viewModel.isLoadingButton.observe(this) {
                    binding.nextButton.isEnabled = this@EventActionsAdapter.isEnabled(nodeId, it)
                }
            }

            // Uses a plain click listener, unlike the other cards. After merging cached multi-file
            // data, it creates the event from the current answers, and does nothing when answers
            // are null.
            binding.nextButton.setOnClickListener {
                node.mapToNodeAction().formAttributes.filter { it.type == FormAttribute.Type.fileMultiple }
                    .forEach { formAttr ->
                        viewModel.cachedFilesFormDataList.value?.let {
                            it.getCacheFileFormDataValue(formAttr.id, eventId)?.forEach {
                                viewModel.putAnswers(it.first, it.second)
                            }
                        }
                    }
                val answers = viewModel.answers.value
                if (answers != null) {
                    viewModel.createEvent(
                        eventId,
                        node.nodeId,
                        node.name,
                        answers,
                        item.previewTitle
                    )
                }
            }
            val title = node.actions.find { it.isPrimary }
            // Label is the primary action's name, with the go-to-preview string resource as the
            // fallback.
            binding.nextButton.text =
                title?.name ?: binding.cancelButton.resources.getString(
                    R.string.label_go_to_preview
                )
            viewModel.traceId.observe(binding.userNumber.context as LifecycleOwner) { error ->
                if (error != null) {
                    binding.userNumber.visibility = View.VISIBLE
                    binding.ivCopy.visibility = View.VISIBLE
                    binding.tvErrorDescription.visibility = View.VISIBLE
                    binding.tvErrorDescription.text = error.message
                    binding.userNumber.text = error.traceId
                    binding.ivCopy.setOnClickListener {
                        val clipboard =
                            binding.ivCopy.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("text", error.traceId)
                        clipboard.setPrimaryClip(clip)
                        val toast = Toast
                            .makeText(
                                binding.ivCopy.context,
                                "Код ошибки скопирован",
                                Toast.LENGTH_LONG
                            )
                        toast.show()
                    }
                }
            }
            if (title?.signatureStatus != NodeAction.SignatureStatus.processing) {
                val cancelButton =
                    item.actionButtonList.find { it.type != ActionButtonDisplayItem.ActionButtonType.NEXT }
                if (cancelButton != null) {
                    binding.cancelButton.text = cancelButton.actionName
                    binding.cancelButton.visibility = View.VISIBLE
                    binding.cancelButton.setOnClickListener {
                        viewModel.declineEvent(eventId, node.nodeId, cancelButton.type)
                    }
                } else {
                    binding.cancelButton.visibility = View.GONE
                }
            }

            appThemeState?.let {
                binding.cvRequest.themedCornersSizeL(it)
                binding.nextButton.themedColorPrimary(it)
                binding.cancelButton.themedColorSecondary(it)
                binding.ivCopy.themedIconPrimary(it)
            }
        }

        /**
         * Besides storing the value, the button is recomputed right away. It does not wait for an
         * observer.
         */
        override fun onItemValueUpdated(itemId: String, value: String) {
            viewModel.putAnswers(itemId, value)
            binding.nextButton.isEnabled =
                this@EventActionsAdapter.isEnabled(nodeId, viewModel.eventStore.state.buttonLoadState.isLoading)
        }

        override fun onUpdateOnlyButton() {
            binding.nextButton.isEnabled =
                this@EventActionsAdapter.isEnabled(nodeId, viewModel.eventStore.state.buttonLoadState.isLoading)
        }

        override fun onItemValueUpdated(itemId: String, value: Pair<String, File>) {
            viewModel.putFileAnswers(itemId, value)
            binding.nextButton.isEnabled =
                this@EventActionsAdapter.isEnabled(nodeId, viewModel.eventStore.state.buttonLoadState.isLoading)
        }
    }

    /**
     * Card for a single document upload step. A document list drives the file picker.
     * nodeCompleted tracks whether the picked file passes the size check, and the button needs
     * that on top of isEnabled.
     */
    inner class UploadEventViewHolder(private val binding: UploadEventItemBinding) :
        BaseViewHolder<EventNodeActionDisplayItem>(binding.root),
        TemplateAdapter.UpdateItemListener {
        private var attrsCompleted = false
        private var nodeCompleted = false
        private var fileAttrsCompleted = false
        private var nodeId = ""

        override fun onBind(item: EventNodeActionDisplayItem) {
            item as UploadEventAction
            nodeId = item.node.nodeId
            val node = item.node
            binding.tvTitle.text = node.name
            binding.rvDocument.visibility =
                if (templateList.isNotEmpty()) View.VISIBLE else View.GONE

            (binding.root.context as LifecycleOwner).apply {
                setupGenerateFromAttributes(
                    recyclerView = binding.rvTemplates,
                    recyclerViewMeta = binding.rvMetaTemplates,
                    formAttributes = item.attributes,
                    fileFormAttributes = item.fileAttributes,
                    metaFormAttributes = item.processFormMeta(),
                    nodeId = node.nodeId,
                    updateListener = this@UploadEventViewHolder,
                    node = node,
                    isFromMeta = (item.metaAttributes.isNotEmpty()),
                    documentInfoDisplayItem = item.documentInfoDisplayItem
                )
                viewModel.isLoadingButton.observe(this) {
                    binding.nextButton.isEnabled = this@EventActionsAdapter.isEnabled(nodeId, it)
                }
            }
            // The document adapter gets only this node. Its callback re-evaluates the button
            // whenever its state changes.
            val documentAdapter =
                DocumentUploadAdapter(
                    arrayListOf(node),
                    documentsListener,
                    viewModel,
                    appThemeState
                ) {
                    onUpdateOnlyButton()
                }

            binding.rvDocument.layoutManager =
                LinearLayoutManager(binding.rvDocument.context, RecyclerView.VERTICAL, false)
            binding.rvDocument.adapter = documentAdapter
            binding.rvDocument.isNestedScrollingEnabled = false

            // The picked file for this node is looked up in nodeDocuments. Only a file that passes
            // checkMaxFileSize completes the node. A failing file shows the format and size error,
            // and no file clears both the error and the flag.
            viewModel.nodeDocuments.observe(binding.tvTitle.context as LifecycleOwner) {
                val fileList = it?.get(node.nodeId)
                if (fileList != null) {
                    if (fileList.second.checkMaxFileSize()
                    ) {
                        nodeCompleted = true
                        binding.tvFileError.visibility = View.GONE
                    } else {
                        binding.tvFileError.visibility = View.VISIBLE
                        binding.tvFileError.text =
                            "Загрузите файл формата .pdf или .docx не более 20MB"
                        nodeCompleted = false
                    }
                } else {
                    binding.tvFileError.visibility = View.GONE
                    nodeCompleted = false
                }
                onUpdateOnlyButton()
            }
            viewModel.cachedFiles.observe(binding.tvTitle.context as LifecycleOwner) { cached ->
                fileAttrsCompleted =
                    item.fileAttributes
                        .filter {
                            it.type == FormAttribute.Type.fileMultiple &&
                                it.required
                        }.all { attr -> cached.any { it.first == attr.id } }
                onUpdateOnlyButton()
            }
            viewModel.traceId.observe(binding.userNumber.context as LifecycleOwner) { error ->
                if (error != null) {
                    binding.userNumber.visibility = View.VISIBLE
                    binding.ivCopy.visibility = View.VISIBLE
                    binding.tvErrorDescription.visibility = View.VISIBLE
                    binding.tvErrorDescription.text = error.message
                    binding.userNumber.text = error.traceId
                    binding.ivCopy.setOnClickListener {
                        val clipboard =
                            binding.ivCopy.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("text", error.traceId)
                        clipboard.setPrimaryClip(clip)
                        val toast = Toast
                            .makeText(
                                binding.ivCopy.context,
                                "Код ошибки скопирован",
                                Toast.LENGTH_LONG
                            )
                        toast.show()
                    }
                }
            }
            viewModel.answersFiles.observe(binding.tvTitle.context as LifecycleOwner) { fileAnswers ->
                fileAttrsCompleted = node.mapToNodeAction().formAttributes
                    .filter { it.type == FormAttribute.Type.file }
                    .none { it.required && fileAnswers?.containsKey(it.id) != true }
                onUpdateOnlyButton()
            }
            viewModel.answers.observe(binding.tvTitle.context as LifecycleOwner) { answers ->
                attrsCompleted = node.mapToNodeAction().formAttributes
                    .filter { it.type != FormAttribute.Type.file }
                    .none { it.required && answers?.containsKey(it.id) != true }
                onUpdateOnlyButton()
            }
            // After merging cached multi-file data into answers, the upload is started with the
            // action's document type name. A missing one is sent as an empty string.
            binding.nextButton.setSafeOnClickListener {
                node.mapToNodeAction().formAttributes.filter { it.type == FormAttribute.Type.fileMultiple }
                    .forEach { formAttr ->
                        viewModel.cachedFilesFormDataList.value?.let {
                            it.getCacheFileFormDataValue(formAttr.id, eventId)?.forEach {
                                viewModel.putAnswers(it.first, it.second)
                            }
                        }
                    }
                viewModel.uploadDocument(
                    eventId,
                    node.nodeId,
                    node.mapToNodeAction().extra?.documentTypeName ?: ""
                )
            }

            val title =
                item.node.actions.find { it.isPrimary }
            // The label comes from the PRIMARY-priority action button rather than the NEXT-typed
            // one, with the accept string resource as the fallback.
            val nextButtonResId: String =
                item.actionButtonList.find { it.buttonPriority == ActionButtonDisplayItem.ButtonPriority.PRIMARY }?.actionName
                    ?: binding.cancelButton.resources.getString(R.string.label_accept)
            binding.nextButton.text = nextButtonResId
            if (title?.signatureStatus != NodeAction.SignatureStatus.processing) {
                val cancelButton =
                    item.actionButtonList.find { it.type != ActionButtonDisplayItem.ActionButtonType.NEXT }
                if (cancelButton != null) {
                    binding.cancelButton.text = cancelButton.actionName
                    binding.cancelButton.visibility = View.VISIBLE
                    binding.cancelButton.setOnClickListener {
                        viewModel.declineEvent(eventId, item.node.nodeId, cancelButton.type)
                    }
                } else {
                    binding.cancelButton.visibility = View.GONE
                }
            }
            setDeadline(node, binding.tvLabel)

            appThemeState?.let {
                binding.cvRequest.themedCornersSizeL(it)
                binding.nextButton.themedColorPrimary(it)
                binding.cancelButton.themedColorSecondary(it)
                binding.ivCopy.themedIconPrimary(it)
                binding.cvLabel.themedCornersSizeS(it)
                binding.cvLabel.themedBgColorError(it)
                binding.tvLabel.themedTextColorError(it)
                binding.tvLabel.themedDrawableEndColorError(it)
            }
        }

        /**
         * nodeCompleted is ANDed on top of isEnabled, so a valid form still needs an uploaded file
         * within the size limit.
         */
        override fun onUpdateOnlyButton() {
            binding.nextButton.isEnabled =
                this@EventActionsAdapter.isEnabled(nodeId, viewModel.eventStore.state.buttonLoadState.isLoading) &&
                nodeCompleted
        }

        override fun onItemValueUpdated(itemId: String, value: String) {
            viewModel.putAnswers(itemId, value)
        }

        override fun onItemValueUpdated(itemId: String, value: Pair<String, File>) {
            viewModel.putFileAnswers(itemId, value)
        }
    }

    /**
     * Card for uploading several documents in one step. Each upload block is a row of
     * DocumentUploadBatchAdapter, and the button also waits for every needed file of those blocks.
     */
    inner class UploadBatchEventViewHolder(private val binding: UploadBatchEventItemBinding) :
        BaseViewHolder<EventNodeActionDisplayItem>(binding.root),
        TemplateAdapter.UpdateItemListener {
        /**
         * Kept on the holder so onUpdateOnlyButton can check the blocks without the item.
         */
        private var listOfItems: List<UploadBatchEventAction.UploadBlockDisplayItem> = emptyList()
        private var nodeId = ""

        override fun onBind(item: EventNodeActionDisplayItem) {
            item as UploadBatchEventAction
            listOfItems = item.uploadDocumentsItems
            val node = item.node
            nodeId = node.nodeId
            binding.tvTitle.text = node.name
            binding.rvDocument.visibility =
                if (templateList.isNotEmpty()) View.VISIBLE else View.GONE

            (binding.root.context as LifecycleOwner).apply {
                setupGenerateFromAttributes(
                    recyclerView = binding.rvTemplates,
                    recyclerViewMeta = binding.rvMetaTemplates,
                    formAttributes = item.attributes,
                    fileFormAttributes = item.fileAttributes,
                    metaFormAttributes = item.processFormMeta(),
                    nodeId = node.nodeId,
                    updateListener = this@UploadBatchEventViewHolder,
                    node = node,
                    isFromMeta = (item.metaAttributes.isNotEmpty())
                )
                viewModel.isLoadingButton.observe(this) {
                    binding.nextButton.isEnabled = this@EventActionsAdapter.isEnabled(node.nodeId, it)
                }
            }
            // The holder is passed in as the update listener, so values edited inside upload
            // blocks land in the shared answer stores. The trailing callback re-evaluates the
            // button.
            val documentAdapter =
                DocumentUploadBatchAdapter(
                    item.uploadDocumentsItems,
                    eventId,
                    item.node,
                    listener,
                    documentsListener,
                    this@UploadBatchEventViewHolder,
                    viewModel
                ) {
                    onUpdateOnlyButton()
                }

            binding.rvDocument.layoutManager =
                LinearLayoutManager(binding.rvDocument.context, RecyclerView.VERTICAL, false)
            binding.rvDocument.adapter = documentAdapter
            binding.rvDocument.isNestedScrollingEnabled = false
            // Each of the three stores only triggers a re-check; readiness itself is computed in
            // onUpdateOnlyButton.
            viewModel.cachedFiles.observe(binding.tvTitle.context as LifecycleOwner) {
                onUpdateOnlyButton()
            }
            viewModel.answersFiles.observe(binding.tvTitle.context as LifecycleOwner) {
                onUpdateOnlyButton()
            }
            viewModel.answers.observe(binding.tvTitle.context as LifecycleOwner) {
                onUpdateOnlyButton()
            }
            binding.nextButton.setSafeOnClickListener {
                node.mapToNodeAction().formAttributes.filter { it.type == FormAttribute.Type.fileMultiple }
                    .forEach { formAttr ->
                        viewModel.cachedFilesFormDataList.value?.let {
                            it.getCacheFileFormDataValue(formAttr.id, eventId)?.forEach {
                                viewModel.putAnswers(it.first, it.second)
                            }
                        }
                    }
                // After merging cached multi-file data into answers, the batch upload is sent with
                // all of the card's upload blocks.
                viewModel.uploadBatch(eventId, node.nodeId, item.uploadDocumentsItems)
            }

            val title =
                item.node.actions.find { it.isPrimary }
            // As in the single upload card, the label follows the PRIMARY-priority action button.
            val nextButtonResId: String =
                item.actionButtonList.find { it.buttonPriority == ActionButtonDisplayItem.ButtonPriority.PRIMARY }?.actionName
                    ?: binding.cancelButton.resources.getString(R.string.label_accept)
            binding.nextButton.text = nextButtonResId

            if (title?.signatureStatus != NodeAction.SignatureStatus.processing) {
                val cancelButton =
                    item.actionButtonList.find { it.type != ActionButtonDisplayItem.ActionButtonType.NEXT }
                if (cancelButton != null) {
                    binding.cancelButton.text = cancelButton.actionName
                    binding.cancelButton.visibility = View.VISIBLE
                    binding.cancelButton.setOnClickListener {
                        viewModel.declineEvent(eventId, node.nodeId, cancelButton.type)
                    }
                } else {
                    binding.cancelButton.visibility = View.GONE
                }
            }

            appThemeState?.let {
                binding.cvRequest.themedCornersSizeL(it)
                binding.nextButton.themedColorPrimary(it)
                binding.cancelButton.themedColorSecondary(it)
            }
        }

        /**
         * The button needs both isEnabled for this node and checkAllNeededFilesLoaded over the
         * stored upload blocks.
         */
        override fun onUpdateOnlyButton() {
            binding.nextButton.isEnabled = this@EventActionsAdapter.isEnabled(nodeId, viewModel.eventStore.state.buttonLoadState.isLoading) &&
                listOfItems.checkAllNeededFilesLoaded()
        }

        override fun onItemValueUpdated(itemId: String, value: String) {
            viewModel.putAnswers(itemId, value)
        }

        override fun onItemValueUpdated(itemId: String, value: Pair<String, File>) {
            viewModel.putFileAnswers(itemId, value)
        }
    }
}
