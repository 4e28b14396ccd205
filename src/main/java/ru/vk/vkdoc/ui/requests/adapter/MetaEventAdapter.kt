/*
 * Shows an event form's meta section as a vertical list of three row kinds: attribute blocks,
 * repeatable data groups and uploaded documents. getItemViewType picks the kind by layout id, and
 * submitData replaces the whole list. Each row's holder builds its own nested RecyclerView and
 * adapter, and reads or writes answers through the shared EventDetailViewModel. Attribute blocks
 * go through setupGenerateFromAttributes, which fills a TemplateAdapter and records the node's
 * attribute ids in requiredItems, so isEnabled can later check them against the view model's
 * answers. Holders observe view model LiveData with a view's context cast to LifecycleOwner, so
 * the list must live inside a context that is one.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.aakira.napier.Napier
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormMetaObjectType
import ru.vk.doc.redux.events.displayItems.DocumentInfoDisplayItem
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem
import ru.vk.doc.redux.events.displayItems.FormMetaDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.mappers.FormAttributeMappers.mapFormAllAttribute
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.AttributesMetaItemBinding
import ru.vk.vkdoc.databinding.DataGroupMetaItemBinding
import ru.vk.vkdoc.databinding.DocumentMetaItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailFragmentDirections
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.ui.requests.EventPreviewFragment
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.setSafeOnClickListener

/**
 * The listeners and appThemeState given here are passed on to the nested adapters the holders
 * create. eventId and nodeId identify the event and node whose answers those holders edit.
 */
class MetaEventAdapter(
    val eventId: String,
    val nodeId: String,
    var viewModel: EventDetailViewModel,
    var listener: EventActionsAdapter.EventsListener,
    var documentsListener: EventActionsAdapter.EventsDocumentPickedListener,
    val appThemeState: AppThemeState?,
) :
    RecyclerView.Adapter<BaseViewHolder<FormMetaDisplayItem>>() {

    /**
     * Backing list for the rows, only ever replaced as a whole by submitData.
     */
    private val templateList = mutableListOf<FormMetaDisplayItem>()
    /**
     * Attribute ids per node id, filled by setupGenerateFromAttributes and read by isEnabled; a
     * later call for the same node overwrites the earlier list.
     */
    var requiredItems: MutableMap<String, List<String>> = mutableMapOf()
    /**
     * Ids of single-file attributes per node id that must all be keys of the view model's
     * answersFiles before isEnabled returns true.
     */
    var requiredFileItems: Map<String, List<String>> = mutableMapOf()
    /**
     * Ids of multi-file attributes per node id, matched against the first element of each
     * cachedFiles pair.
     */
    var requiredFileMultipleItems: Map<String, List<String>> = mutableMapOf()

    fun setUpdateFieldListener(listener: TemplateAdapter.UpdateItemListener) {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        position: Int
    ): BaseViewHolder<FormMetaDisplayItem> {
        // The second argument carries the view type from getItemViewType, which is a layout
        // resource id; any id other than the two checked here falls through to the document
        // holder.
        return if (position == R.layout.attributes_meta_item) {
            val view = AttributesMetaItemBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)

            BlockMetaViewHolder(view)
        } else if (position == R.layout.data_group_meta_item) {
            val view = DataGroupMetaItemBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)

            DataGroupMetaViewHolder(view)
        } else {
            val view = DocumentMetaItemBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)

            DocumentMetaViewHolder(view)
        }
    }

    /**
     * Clears and refills in place, then redraws every row, so all holders rebind even when the new
     * list equals the old one.
     */
    fun submitData(list: List<FormMetaDisplayItem>) {
        templateList.clear()
        templateList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<FormMetaDisplayItem>, position: Int) {
        val currentItem = templateList[position]

        holder.onBind(currentItem)
    }

    /**
     * DataGroup is checked first, so a data group is never shown as a document even if its
     * metaObjectType is document; every other non-document item becomes an attribute block.
     */
    override fun getItemViewType(position: Int): Int {
        return if (templateList[position] is FormMetaDisplayItem.DataGroup) {
            R.layout.data_group_meta_item
        } else if (templateList[position].metaObjectType == FormMetaObjectType.document) {
            R.layout.document_meta_item
        } else R.layout.attributes_meta_item
    }

    /**
     * Wires one attribute block in four steps. It points the view model's answer data at this
     * node, creating it if absent. It then builds and fills the nested form list, passes the
     * attributes to the view model for range checks, and records the ids. The recorded list holds
     * every attribute id, required or not, plus the document date id when a document info item is
     * given: attributes a and b with date d give [a, b, d].
     */
    fun setupGenerateFromAttributes(
        recyclerView: RecyclerView,
        formAttributes: List<FormAttribute>,
        nodeId: String,
        updateListener: TemplateAdapter.UpdateItemListener,
        node: EventNode,
        isFromMeta: Boolean,
        documentInfoDisplayItem: DocumentInfoDisplayItem? = null,
    ) {
        viewModel.answerData?.apply {
            this.eventId = this@MetaEventAdapter.eventId
            this.nodeId = nodeId
        } ?: let {
            viewModel.answerData = EventPreviewFragment.AnswerData(
                eventId = eventId, nodeId = nodeId
            )
        }

        updateAdapter(
            recyclerView = recyclerView,
            formAttributes = formAttributes,
            nodeId = nodeId,
            updateListener = updateListener,
            documentInfoDisplayItem = documentInfoDisplayItem,
            node = node,
            isFromMeta = isFromMeta,
        )

        viewModel.setRangeAttributes(formAttributes)

        requiredItems[nodeId] = formAttributes.map { it.id }.toMutableList().apply {
            documentInfoDisplayItem?.documentDate?.let {
                add(it.id)
            }
        }
    }

    /**
     * Builds a fresh TemplateAdapter on each call and installs it with a new layout manager on the
     * given RecyclerView, replacing whatever it showed before.
     */
    private fun updateAdapter(
        recyclerView: RecyclerView?,
        formAttributes: List<FormAttribute>,
        nodeId: String,
        updateListener: TemplateAdapter.UpdateItemListener,
        documentInfoDisplayItem: DocumentInfoDisplayItem? = null,
        node: EventNode,
        isFromMeta: Boolean,
    ) {
        // Hidden when there are no form attributes, even though document date and number rows may
        // still be submitted below.
        recyclerView?.visibility = when (formAttributes.isNotEmpty()) {
            true -> {
                View.VISIBLE
            }
            false -> {
                View.GONE
            }
        }

        val mAdapter = TemplateAdapter(
            eventId,
            viewModel,
            listener,
            documentsListener,
            updateListener,
            object : TemplateAdapter.NeedShowValidatorsListener {
                // Each validator callback closes over this call's nodeId and formAttributes, so
                // the listener answers for the block it was built for.
                override fun needShowVacationRules(currentFormAttribute: FormAttributeDisplayItem): Boolean {
                    return viewModel.isShowVacationRulesCard(nodeId, currentFormAttribute, formAttributes)
                }

                override fun needShowMaxYearValidator(): Boolean {
                    return viewModel.needShowMaxYearRules(nodeId)
                }

                override fun needShowVacationCount(currentFormAttribute: FormAttributeDisplayItem): Boolean {
                    return viewModel.isShowVacationDays(currentFormAttribute)
                }

                override fun showValidators() {
                    viewModel.showValidationRules(nodeId, formAttributes)
                }

                override fun showSelectorValidators() {
                    viewModel.showValidationRules(nodeId)
                }

                override fun showCatalog(currentFormAttribute: FormAttributeDisplayItem) {
                    // A catalog opens in multi-select mode when its options say so, when it is an
                    // employee picker, or when it is a text catalog flagged as multiple.
                    val isMultipleTextCtalog =
                        (currentFormAttribute as? FormAttributeDisplayItem.TextCatalog)?.isMultiple == true
                    val isMultiple =
                        currentFormAttribute.options?.isMultiple == true || currentFormAttribute is FormAttributeDisplayItem.Employee || isMultipleTextCtalog
                    // Serialization errors are reported and the value is passed on as null
                    val choices = runCatching {
                        Json.encodeToString(currentFormAttribute.options?.choices)
                    }.onFailure { e ->
                        Providers.sentry?.capture(e)
                        Napier.d("Json#toStringOrNull ${e.message}")
                    }.getOrNull()
                    val selectListInput = runCatching {
                        Json.encodeToString(viewModel.answersCatalog.value?.get(currentFormAttribute.id))
                    }.onFailure { e ->
                        Providers.sentry?.capture(e)
                        Napier.d("Json#toStringOrNull ${e.message}")
                    }.getOrNull()
                    // Navigates to the appendable list search screen; the available choices and
                    // the current selection travel as JSON strings, either of which may be null.
                    viewModel.showCatalog(
                        EventDetailFragmentDirections.actionEventDetailFragmentToAppendableListSearchFragment(
                            eventId,
                            currentFormAttribute.id,
                            currentFormAttribute.name,
                            currentFormAttribute is FormAttributeDisplayItem.TextFixedCatalog,
                            isMultipleTextCtalog,
                            isMultiple,
                            currentFormAttribute is FormAttributeDisplayItem.Employee,
                            currentFormAttribute is FormAttributeDisplayItem.AddressCatalog,
                            choices,
                            selectListInput,
                        )
                    )
                }
            },
            node = node,
            isFromMeta = isFromMeta,
        )
        appThemeState?.let {
            mAdapter.setAppTheme(it)
        }
        recyclerView?.layoutManager =
            LinearLayoutManager(recyclerView?.context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = mAdapter
        // Nested scrolling is off so the inner list moves with the outer list instead of scrolling
        // on its own.
        recyclerView?.isNestedScrollingEnabled = false
        mAdapter.setUpdateFieldListener(updateListener)

        // Row order is document date, document number, then the mapped form attributes, with file
        // attributes last.
        val adapterList = mutableListOf<FormAttributeDisplayItem>()

        documentInfoDisplayItem?.let {
            adapterList.add(it.documentDate)

            // Only fills a missing answer, so a date already chosen survives rebinding. The
            // default is today's local date in year-month-day form, which also makes the date
            // count as answered in isEnabled.
            if (viewModel.answers.value?.get(it.documentDate.id) == null) {
                LocalDate.now()
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    .toString().also { nowDate ->
                        viewModel.putAnswers(it.documentDate.id, nowDate)
                    }
            }
            adapterList.add(it.documentNumber)
        }

        // mapFormAllAttribute receives the reordered attributes plus the view model's default
        // attributes, or an empty list if there are none.
        adapterList.addAll(
            filterFormAttributes(formAttributes.toMutableList(), isFromMeta).mapFormAllAttribute(
                viewModel.getDefaultAttributes().orEmpty(),
                false
            )
        )
        mAdapter.submitData(adapterList)
    }

    /**
     * Moves every file and fileMultiple attribute to the end, behind one divider whose title
     * depends on isFromMeta, while other attributes keep their order. For [text A, file F, text B]
     * the result is [A, B, divider, F]; with no file attributes the order is unchanged and no
     * divider is added.
     */
    private fun filterFormAttributes(
        formAttributes: MutableList<FormAttribute>,
        isFromMeta: Boolean,
    ): MutableList<FormAttribute> {
        val fileAttributes = formAttributes.filter {
            it.type == FormAttribute.Type.file || it.type == FormAttribute.Type.fileMultiple
        }

        if (fileAttributes.isNotEmpty()) {
            // removeAll mutates the list it is given, which is why updateAdapter passes in a copy
            // made with toMutableList.
            formAttributes.removeAll(fileAttributes)
            val block = FormAttribute(
                "",
                FormAttribute.Type.divider,
                if (isFromMeta) "Платежный документ" else "Загрузите фото или скан документов",
                isFromMeta,
                false,
                "",
            )
            formAttributes.add(block)
            formAttributes.addAll(fileAttributes)
        }
        // Returns a new copy rather than the mutated argument.
        return formAttributes.toMutableList()
    }

    /**
     * True only when all three checks for the node pass. A node with no entry in requiredFileItems
     * or requiredFileMultipleItems, or whose matching LiveData has no value yet, counts as not
     * ready, because each check compares a nullable result with true.
     */
    fun isEnabled(nodeId: String): Boolean {
        // Файлы
        val isFilesReady = requiredFileItems[nodeId]?.let { requiredFileItemsList ->
            viewModel.answersFiles.value?.let { answersFiles ->
                answersFiles.keys.containsAll(requiredFileItemsList)
            }
        } == true

        // Файлы (множественная загрузка)
        val isMultipleFilesReady = requiredFileMultipleItems[nodeId]?.let { requiredFileItemsList ->
            viewModel.cachedFiles.value?.let { answersFiles ->
                answersFiles.map { it.first }.containsAll(requiredFileItemsList)
            }
        } == true

        // Each id must be contained in some answer key whose value is non-empty. The match is by
        // substring, so a key "date_1" satisfies the id "date". An empty id list passes, while a
        // null or empty answers map fails every id.
        val isNodeReady = requiredItems[nodeId]?.let { requiredList ->
            requiredList.all { value ->
                viewModel.answers.value?.filter {
                    it.value.isNotEmpty()
                }?.keys?.any { key ->
                    key.contains(value)
                } == true
            }
        } == true

        return isNodeReady && isFilesReady && isMultipleFilesReady
    }

    override fun getItemCount(): Int {
        return templateList.size
    }

    /**
     * Row holder for a Block item; it is also the update listener handed to the block's nested
     * TemplateAdapter, so edited values go straight to the view model.
     */
    inner class BlockMetaViewHolder(private val viewBinding: AttributesMetaItemBinding) :
        BaseViewHolder<FormMetaDisplayItem>(viewBinding.root), TemplateAdapter.UpdateItemListener {

        /**
         * Completion flags recomputed by the LiveData observers registered in onBind.
         */
        var attrsCompleted = false
        var fileAttrsCompleted = false
        var multiFileAttrsCompleted = false
        private val observerRemovals = mutableListOf<() -> Unit>()

        override fun onBind(item: FormMetaDisplayItem) {
            observerRemovals.forEach { it() }
            observerRemovals.clear()
            (item as FormMetaDisplayItem.Block).run {
                viewBinding.tvTitle?.isVisible = false

                // Binding stops here if the loaded event has no node with the adapter's nodeId,
                // which leaves the nested list and observers unset.
                val eventNode =
                    viewModel.event?.nodes?.firstOrNull { eventNode -> eventNode.nodeId == this@MetaEventAdapter.nodeId }
                        ?: return

                // The block's own id, not the adapter's nodeId, becomes the key in requiredItems.
                setupGenerateFromAttributes(
                    viewBinding.rvTemplates,
                    formAttributesForMeta,
                    id,
                    this@BlockMetaViewHolder,
                    eventNode,
                    isFromMeta = true,
                )

                // The lifecycle owner comes from a view's context, and the cast throws if that
                // context is not a LifecycleOwner. Each onBind first removes the observers added
                // by the previous bind.
                observeBound(viewBinding.tvTitle.context as LifecycleOwner, viewModel.cachedFiles, observerRemovals) { m ->
                    multiFileAttrsCompleted = fileAttributesForMeta.filter {
                        it.type == FormAttribute.Type.fileMultiple
                    }.all {
                        // A multi-file attribute is complete when it is optional or when some
                        // cached file pair has its id as first element.
                        it.required.not() || m.map { pair -> pair.first }.contains(it.id)
                    }
                    onUpdateOnlyButton()
                }


                observeBound(viewBinding.tvTitle.context as LifecycleOwner, viewModel.answersFiles, observerRemovals) { m ->
                    fileAttrsCompleted = fileAttributesForMeta.filter {
                        it.type == FormAttribute.Type.file
                    }.all {
                        // A single-file attribute needs a key in answersFiles; a null map leaves
                        // required ones incomplete.
                        it.required.not() || m?.containsKey(it.id) == true
                    }
                    onUpdateOnlyButton()
                }

                observeBound(viewBinding.tvTitle.context as LifecycleOwner, viewModel.answers, observerRemovals) { m ->
                    attrsCompleted = formAttributesForMeta.all {
                        // Unlike isEnabled, only the key has to exist here, so an empty value
                        // still counts, and an attribute that has a default also counts as
                        // answered.
                        it.required.not() ||
                                m?.containsKey(it.id) == true ||
                                viewModel.getDefaultAttributes()?.any { defAttr ->
                                    defAttr.id == it.id
                                } == true
                    }

                    onUpdateOnlyButton()
                }
            }
        }

        override fun onUpdateOnlyButton() {}

        override fun onItemValueUpdated(itemId: String, value: String) {
            viewModel.putAnswers(itemId, value)
        }

        override fun onItemValueUpdated(itemId: String, value: Pair<String, File>) {
            viewModel.putFileAnswers(itemId, value)
        }

        override fun onItemClicked() {
            super.onItemClicked()
        }
    }

    /**
     * Row holder for a DataGroup item. Every bind shares viewModel.dataGroup, so each group row
     * shows that same list.
     */
    inner class DataGroupMetaViewHolder(private val viewBinding: DataGroupMetaItemBinding) :
        BaseViewHolder<FormMetaDisplayItem>(viewBinding.root), TemplateAdapter.UpdateItemListener {

        override fun onBind(item: FormMetaDisplayItem) {
            (item as FormMetaDisplayItem.DataGroup).run {

                // Seeds the shared list with this group once; later binds see it non-empty and
                // leave it as is.
                if (viewModel.dataGroup.isEmpty()) {
                    viewModel.dataGroup.add(item)
                }

                val mAdapter = DataGroupMetaItemAdapter(
                    nodeId,
                    item,
                    viewModel,
                    listener,
                    documentsListener,
                    this@DataGroupMetaViewHolder
                )
                viewBinding.rvDataGroup.layoutManager = LinearLayoutManager(
                    viewBinding.rvDataGroup.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                viewBinding.rvDataGroup.adapter = mAdapter
                viewBinding.rvDataGroup.isNestedScrollingEnabled = false

                mAdapter.submitData(viewModel.dataGroup)

                // Each tap appends the same item instance again and resubmits the whole list, so
                // the nested adapter shows one more copy of the group.
                viewBinding.rlAddGroup.setSafeOnClickListener {
                    viewModel.dataGroup.add(item)
                    mAdapter.submitData(viewModel.dataGroup)
                }
                appThemeState?.let {
                    viewBinding.rlAddGroup.setCornerAll(it.getCornersL())
                }
            }
        }

        override fun onItemValueUpdated(itemId: String, value: String) {
            viewModel.putAnswers(itemId, value)
        }

        override fun onItemValueUpdated(itemId: String, value: Pair<String, File>) {
            viewModel.putFileAnswers(itemId, value)
        }

        override fun onItemClicked() {
            super.onItemClicked()
        }

        override fun onUpdateOnlyButton() {}
    }

    inner class DocumentMetaViewHolder(private val viewBinding: DocumentMetaItemBinding) :
        BaseViewHolder<FormMetaDisplayItem>(viewBinding.root), TemplateAdapter.UpdateItemListener {

        private val observerRemovals = mutableListOf<() -> Unit>()

        override fun onBind(item: FormMetaDisplayItem) {
            observerRemovals.forEach { it() }
            observerRemovals.clear()
            (item as FormMetaDisplayItem.Document).run {

                viewBinding.tvTitle?.text = title
                viewBinding.rvDocument?.isVisible = templateList.isNotEmpty()
                // The first document upload opens the receipt screen with index 0.
                viewBinding.rlEventType.setOnClickListener {
                    viewModel.openReceiptScreen(item, nodeId, 0)
                }

                // distinctUntilChanged drops emissions equal to the previous list, so the nested
                // adapter is rebuilt only when the document list changes.
                observeBound(
                    viewBinding.rvDocument.context as LifecycleOwner,
                    viewModel.formMetaProcessingDocuments.distinctUntilChanged(),
                    observerRemovals,
                ) { list ->
                        viewBinding.rlAddMoreDoc.setOnClickListener {
                            viewModel.openReceiptScreen(item, nodeId, list.size)
                        }

                        // The initial upload button shows only while the list is empty, and the
                        // add-more button only once it has entries.
                        viewBinding.rlEventType.isVisible = list.isEmpty()
                        viewBinding.rlAddMoreDoc.isVisible = list.isNotEmpty()

                        // A new DocumentMetaUploadAdapter is made for every emission with the
                        // latest list, instead of updating the previous one.
                        val mAdapter =
                            DocumentMetaUploadAdapter(nodeId, item, list, viewModel, appThemeState)

                        viewBinding.rvDocument?.layoutManager = LinearLayoutManager(
                            viewBinding.rvDocument.context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                        viewBinding.rvDocument?.adapter = mAdapter
                        viewBinding.rvDocument?.isNestedScrollingEnabled = false
                    }
                appThemeState?.let {
                    viewBinding.rlEventType.setCornerAll(it.getCornersL())
                    viewBinding.rlAddMoreDoc.setCornerAll(it.getCornersL())
                }
            }
        }

        /**
         * Text edits from nested rows go to the view model's answers, and file edits go to its
         * file answers.
         */
        override fun onItemValueUpdated(itemId: String, value: String) {
            viewModel.putAnswers(itemId, value)
        }

        override fun onItemValueUpdated(itemId: String, value: Pair<String, File>) {
            viewModel.putFileAnswers(itemId, value)
        }

        override fun onItemClicked() {
            super.onItemClicked()
        }

        override fun onUpdateOnlyButton() {}
    }
}

/**
 * Observes data for a row holder and records how to stop, so that the holder's next bind first
 * drops the observers it registered for the item it showed before.
 */
internal fun <T> observeBound(
    owner: LifecycleOwner,
    data: LiveData<T>,
    removals: MutableList<() -> Unit>,
    observer: Observer<T>,
) {
    data.observe(owner, observer)
    removals.add { data.removeObserver(observer) }
}
