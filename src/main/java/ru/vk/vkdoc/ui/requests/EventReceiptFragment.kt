/*
 * Shows and edits one document from a form's meta list, chosen by args.documentIndex and
 * args.nodeId. onViewCreated decodes the document meta from the navigation argument and restores
 * saved answers and catalog selections into the shared view model. It then builds the template
 * attribute list for rvDocuments and observes the document's processing status. When the form's
 * file attribute has the qrcode option, it shows recognized common attributes in rvAttrs and
 * positions in rvPositions. Adapter callbacks write user edits back through viewModel.putAnswers
 * or putFileAnswers, then call onUpdateOnlyButton to recompute the next button. Back, system back
 * and next all save the fragment's attributes, positions and templateAttributes into the view
 * model before popping.
 */
package ru.vk.vkdoc.ui.requests

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormAttributeChoice
import ru.vk.doc.redux.events.displayItems.DocumentProcessStatus
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem
import ru.vk.doc.redux.events.displayItems.FormMetaDisplayItem
import ru.vk.doc.redux.events.displayItems.FormMetaDocumentBlockDisplayItem
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.redux.events.mappers.getCachedFileId
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.mappers.FormAttributeMappers.mapAllFormAttributes
import ru.vk.doc.utils.mappers.FormAttributeMappers.mapFormAllAttribute
import ru.vk.doc.utils.mappers.FormAttributeMappers.mapToDocumentMetaAttributeWithIndex
import ru.vk.doc.utils.mappers.FormMetaMappers.findRecognizeQRBlock
import ru.vk.doc.utils.mappers.FormMetaMappers.findRecognizedCommonAttributes
import ru.vk.doc.utils.mappers.FormMetaMappers.findRecognizedPositionAttributes
import ru.vk.doc.utils.mappers.MultipleSelectionAttributeDisplayItem
import ru.vk.doc.utils.mappers.mapToDisplayItem
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.EventReceiptFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.requests.adapter.DocumentsPolicyAdapter
import ru.vk.vkdoc.ui.requests.adapter.EventActionsAdapter
import ru.vk.vkdoc.ui.requests.adapter.ReceiptPositionAdapter
import ru.vk.vkdoc.ui.requests.adapter.TemplateAdapter
import ru.vk.vkdoc.ui.requests.adapter.TextAttributeMetaAdapter
import ru.vk.vkdoc.utils.MimeTypes
import ru.vk.vkdoc.utils.getFileName
import ru.vk.vkdoc.utils.setSafeOnClickListener
import ru.vk.vkdoc.utils.sizeInMb
import ru.vk.vkdoc.utils.themedColorPrimary
import ru.vk.vkdoc.utils.themedIconPrimary
import timber.log.Timber
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Date
import kotlin.io.readBytes

class EventReceiptFragment :
    BaseFragment<EventReceiptFragmentBinding, EventDetailViewModel>(),
    DocumentsPolicyAdapter.DocumentViewListener,
    TemplateAdapter.UpdateItemListener,
    EventActionsAdapter.EventsDocumentPickedListener,
    EventActionsAdapter.EventsListener {

    /**
     * Resolved through Koin. Answers, catalog answers, cached files and processing status all live
     * in this view model, so the fragment mostly reads and writes that state rather than keeping
     * its own copies.
     */
    override val viewModel: EventDetailViewModel by viewModel()

    private val args: EventReceiptFragmentArgs by navArgs()

    /**
     * True only when the first file-type template attribute has options.qrcode equal to true. With
     * no file attribute or no options it is false. The value is recomputed on every read, so it
     * depends on templateAttributes having been filled in onViewCreated.
     */
    private val isQrcode: Boolean
        get() = templateAttributes
            .firstOrNull { it.type == FormAttribute.Type.file }
            ?.options?.qrcode == true

    /**
     * Id of the attribute waiting for a picked file. onPickReceiptFileDocument sets it and
     * saveSelectedDoc resets it. While it is empty, a picked file is copied but not stored as an
     * answer.
     */
    private var selectionDocumentMetaAttrItem = ""

    /**
     * Document picker launcher. A cancelled pick delivers a null uri, which is ignored.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            uri?.let { saveSelectedDoc(it) }
        }

    /**
     * Each entry is one receipt position: the base position attributes re-indexed by
     * mapToDocumentMetaAttributeWithIndex with that position's index.
     */
    private val positions = arrayListOf<List<FormAttribute>>()
    /**
     * Common attributes currently shown in rvAttrs. setupAttributesAdapter fills this list and
     * viewModel.save receives it.
     */
    private val attributes = arrayListOf<FormAttribute>()

    /**
     * Templates taken from the QR recognition block that matches the chosen choice value.
     * onUpdateOnlyButton falls back to them when attributes or positions are still empty.
     */
    private var recognizeCommonAttrs = listOf<FormAttribute>()
    private var basePositionAttrs = listOf<FormAttribute>()

    /**
     * Display items for rvDocuments, built in onViewCreated and passed to save and isMetaFilled.
     */
    private val templateAttributes = arrayListOf<FormAttributeDisplayItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated binding is kept in the base class field, and later accesses go through the
        // nullable binding.
        _binding = EventReceiptFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These lists are fragment fields that outlive the view, so they are cleared before being
        // rebuilt. Without this, recreating the view would append duplicates.
        positions.clear()
        attributes.clear()
        templateAttributes.clear()
        // args.meta is a JSON string of FormMetaDisplayItem.Document. Decoding is not wrapped
        // here, so malformed JSON throws.
        val meta = Json.decodeFromString(FormMetaDisplayItem.Document.serializer(), args.meta)
        // Keeps currentDocPosition equal to args.documentIndex, so the status observer and the
        // view-model methods address the same document.
        viewModel.currentDocPosition = args.documentIndex
        binding?.rlAddMorePos?.isVisible = false

        binding?.btnBack?.setOnClickListener {
            // Clearing selectedCatalogItem on the previous entry keeps an old catalog selection
            // from being applied again. Saving before popping keeps the edits made on this screen.
            navController?.previousBackStackEntry?.savedStateHandle?.set("selectedCatalogItem", null)
            viewModel
                .save(
                    args.documentIndex,
                    attributes,
                    positions,
                    templateAttributes,
                )
            viewModel.popBackstackWithoutBackActions()
            navController?.popBackStack()
        }

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // It repeats the back button's steps.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navController?.previousBackStackEntry?.savedStateHandle?.set("selectedCatalogItem", null)
                    viewModel
                        .save(
                            args.documentIndex,
                            attributes,
                            positions,
                            templateAttributes,
                        )
                    viewModel.popBackstackWithoutBackActions()
                    navController?.popBackStack()
                }
            }
        )

        // filesOnForm is used below to tell which saved keys hold file paths.
        val allAttrs = meta.formAttributesForMeta + meta.fileAttributesForMeta
        val filesOnForm = allAttrs.filter { it.type == FormAttribute.Type.file }
        // Without a choice attribute the method returns here. No listeners, observers or adapters
        // below are set up in that case.
        val choiceAttr = allAttrs.firstOrNull { it.type == FormAttribute.Type.choice } ?: return
        allAttrs.firstOrNull { it.type == FormAttribute.Type.choice }?.let { attr ->
            if (viewModel.formMetaProcessingDocuments.value?.getOrNull(args.documentIndex)?.savedFormValues != null) {
                viewModel.formMetaProcessingDocuments.value?.getOrNull(args.documentIndex)?.savedFormValues?.map {
                    if (it.key == "attributes[${attr.id}]") {
                        // Example: a saved value "3" under attributes[<choice id>] keeps the
                        // choices whose value is "3", converts them to display items and stores
                        // them as the catalog answer for that attribute.
                        attr.options?.choices?.filter { item ->
                            item.value == it.value
                        }?.mapToDisplayItem()?.let { items ->
                            viewModel.putCatalogAnswers(attr.id, items)
                        }
                        viewModel.putAnswers(it.key, it.value)
                    } else if (filesOnForm.any { file -> file.id == it.key }) {
                        // The saved value is treated as a file path. It is wrapped in File so the
                        // file answer carries both a name and the file.
                        val file = File(it.value)
                        viewModel.putFileAnswers(it.key, Pair(file.fileName(), file))
                        viewModel.putAnswers(it.key, it.value)
                    } else if (allAttrs.any { all -> it.key.contains(all.id) }){
                        viewModel.putAnswers(it.key, it.value)
                    }
                }
            }
            // Reads the JSON selection that the catalog screen left under selectedCatalogItem.
            // Decode failures are sent to Sentry and logged, and the selection is then skipped.
            navController?.let { controller ->
                controller.currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
                    "selectedCatalogItem"
                )?.value?.let { jsonItem ->
                    runCatching {
                        Json.decodeFromString(PairAlternative.serializer(), jsonItem)
                    }.onFailure { e ->
                        Providers.sentry?.capture(e)
                        Napier.d("Json#fromStringOrNull ${e.message}")
                    }.getOrNull()?.let { result ->
                        if (viewModel.answersCatalog.value?.get(result.id) != result.list) {
                            viewModel.clearAnswer()
                            viewModel.putCatalogAnswers(result.id, result.list)
                            for(answer in result.list)
                                viewModel.putAnswers("attributes[${result.id}]", answer.id)
                        }
                    }
                }
            }
            navController?.previousBackStackEntry?.savedStateHandle?.set("selectedWay", null)
            // Default choices are those with default == true. They are applied only when
            // answersCatalog has no entry for this attribute, so a restored or user-made selection
            // is never overwritten.
            val defaultChoice = attr.options?.choices?.filter { it.default == true }
            val defaultItem = defaultChoice?.mapToDisplayItem()

            if (defaultItem != null &&
                (viewModel.answersCatalog.value == null || viewModel.answersCatalog.value?.containsKey(attr.id) == false)
            ) {
                viewModel.putCatalogAnswers(attr.id, defaultItem)
                defaultItem.forEach {
                    viewModel.putAnswers("attributes[${attr.id}]", it.id)
                }
            }
        }
        // The first selected choice id, parsed with toInt, picks the QR block in meta.objects, so
        // choice ids must be numeric strings. With no selection, 0 is passed.
        val choseItem = viewModel.answersCatalog.value?.get(choiceAttr.id)
        val contractMetaModel = meta.objects.findRecognizeQRBlock(
            choseItem?.first()?.id?.toInt() ?: 0
        )
        // When no block matches, both template lists stay empty and the recognition views have
        // nothing to show.
        recognizeCommonAttrs = contractMetaModel?.let {
            it.findRecognizedCommonAttributes()
        } ?: arrayListOf()
        basePositionAttrs = contractMetaModel?.let {
            it.findRecognizedPositionAttributes()
        } ?: arrayListOf()

        // nodeId must match a node of the loaded event. Otherwise the method returns here, and the
        // adapters and observers below are never attached.
        val currentNode = viewModel.event?.nodes?.firstOrNull { it.nodeId == args.nodeId } ?: return
        viewModel.nodeId = args.nodeId
        // For each file attribute, the cached file id is looked up from the attribute id, the
        // event id ("" if absent) and the current answer. It is added to sentToRecognize only if
        // missing, so that list holds no duplicates.
        viewModel.cachedFilesFormDataList.value?.let { cachedFormDataModels ->
            filesOnForm.map { filesOnForm ->
                val fileCached = cachedFormDataModels.getCachedFileId(
                    filesOnForm.id,
                    viewModel.event?.id ?: "",
                    viewModel.answers.value?.get(filesOnForm.id) ?: ""
                )
                if (!viewModel.sentToRecognize.contains(fileCached)) {
                    viewModel.sentToRecognize.add(fileCached)
                }
            }
        }
        // Merges the attributes with current answers, defaults, the recognized meta attributes and
        // the saved values of this document into the display items for rvDocuments.
        templateAttributes.addAll(
            allAttrs.toMutableList().mapAllFormAttributes(
                viewModel.answers.value ?: emptyMap(),
                viewModel.getDefaultAttributes(),
                true,
                contractMetaModel?.formAttributesForMeta ?: emptyList(),
                viewModel.formMetaProcessingDocuments.value?.getOrNull(
                    viewModel.currentDocPosition
                )?.savedFormValues ?: emptyMap(),
                args.documentIndex
            )
        )
        updateAdapter(
            binding?.rvDocuments,
            meta.formAttributesForMeta,
            meta.fileAttributesForMeta,
            viewModel.nodeId.toString(),
            this,
            templateAttributes,
            currentNode,
            true
        )

        // Appends an empty position whose index is the current count. For example, with two
        // positions the new one uses index 2. The whole list is then resubmitted to the positions
        // adapter.
        binding?.rlAddMorePos?.setSafeOnClickListener {
            positions.add(
                basePositionAttrs.mapToDocumentMetaAttributeWithIndex(
                    positions.size
                )
            )
            binding?.rvPositions?.adapter?.let {
                (it as? ReceiptPositionAdapter)?.submitData(
                    positions
                )
            }
        }

        // distinctUntilChanged skips emissions equal to the previous one. Only the entry at
        // currentDocPosition is examined, and a null list or a missing entry changes nothing.
        viewModel.formMetaProcessingDocuments.distinctUntilChanged().observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                val documentBlockItem = it.getOrNull(viewModel.currentDocPosition) ?: return@observe
                val documentProcessStatus = documentBlockItem.documentProcessStatus
                when (documentProcessStatus) {
                    DocumentProcessStatus.PROCESSING -> {
                        // nothing to update while the document is being processed
                    }
                    // After recognition completes, the recognized data is shown but adding
                    // positions stays hidden. FAILED and COMPLETE also show the add-more row.
                    DocumentProcessStatus.RECOGNIZE_COMPLETE -> {
                        if (isQrcode) {
                            setupAttributesAdapter(documentBlockItem, recognizeCommonAttrs)
                            setupPositionsAdapter(documentBlockItem, basePositionAttrs)

                            binding?.rvAttrs?.isVisible = true
                            binding?.rvPositions?.isVisible = true
                            binding?.rlAddMorePos?.isVisible = false
                        } else {
                            binding?.rvAttrs?.isVisible = false
                            binding?.rvPositions?.isVisible = false
                            binding?.rlAddMorePos?.isVisible = false
                        }
                        onUpdateOnlyButton()
                    }
                    DocumentProcessStatus.FAILED -> {
                        if (isQrcode) {
                            // The cannot-recognize banner appears on the first failure, while the
                            // flag is still null. Once onItemClicked sets the flag to false, the
                            // banner is not shown again while the view model keeps that flag.
                            if (viewModel.shouldShowCantRecognize == null || viewModel.shouldShowCantRecognize == true) {
                                viewModel.shouldShowCantRecognize = true
                                binding?.rlCantRecognize?.isVisible = true
                            }
                            setupAttributesAdapter(documentBlockItem, recognizeCommonAttrs)
                            setupPositionsAdapter(documentBlockItem, basePositionAttrs)
                            binding?.rlAddMorePos?.isVisible = true
                            binding?.rvAttrs?.isVisible = true
                            binding?.rvPositions?.isVisible = true
                        } else {
                            binding?.rvAttrs?.isVisible = false
                            binding?.rvPositions?.isVisible = false
                            binding?.rlAddMorePos?.isVisible = false
                        }
                        onUpdateOnlyButton()
                    }
                    DocumentProcessStatus.COMPLETE -> {
                        if (isQrcode) {
                            setupAttributesAdapter(documentBlockItem, recognizeCommonAttrs)
                            setupPositionsAdapter(documentBlockItem, basePositionAttrs)
                            binding?.rlAddMorePos?.isVisible = true
                            binding?.rvAttrs?.isVisible = true
                            binding?.rvPositions?.isVisible = true
                        } else {
                            binding?.rvAttrs?.isVisible = false
                            binding?.rvPositions?.isVisible = false
                            binding?.rlAddMorePos?.isVisible = false
                        }
                        onUpdateOnlyButton()
                    }
                    DocumentProcessStatus.NEED_TO_FILL -> {
                        // In NEED_TO_FILL the recognition views appear only when more than one
                        // answer already exists. With a single answer, for example only the
                        // choice, everything stays hidden.
                        val filledAttrs = viewModel.answers.value
                        if (isQrcode && filledAttrs != null && filledAttrs.size > 1) {
                            setupAttributesAdapter(documentBlockItem, recognizeCommonAttrs)
                            setupPositionsAdapter(documentBlockItem, basePositionAttrs)
                            binding?.rlAddMorePos?.isVisible = true
                            binding?.rvAttrs?.isVisible = true
                            binding?.rvPositions?.isVisible = true
                        } else {
                            binding?.rvAttrs?.isVisible = false
                            binding?.rvPositions?.isVisible = false
                            binding?.rlAddMorePos?.isVisible = false
                        }
                        onUpdateOnlyButton()
                    }
                }
            }
        }
        // In QR mode, once the file answer for the form's file attribute becomes null, every
        // answer tied to positions and common attributes is removed and both lists are cleared.
        // This ties the recognized data to the file that is currently attached.
        viewModel.answersFiles.observe(viewLifecycleOwner) {
            templateAttributes.firstOrNull { it.type == FormAttribute.Type.file }?.let { item ->
                if (it[item.id] == null && isQrcode && (positions.isNotEmpty() || attributes.isNotEmpty())) {
                    positions.map { list ->
                        list.map { attr ->
                            viewModel.removeAnswer(attr.id)
                        }
                    }
                    positions.clear()
                    attributes.map { attr ->
                        viewModel.removeAnswer(attr.id)
                    }
                    attributes.clear()
                    binding?.rlAddMorePos?.isVisible = false
                    binding?.rvAttrs?.isVisible = false
                    binding?.rvPositions?.isVisible = false
                }
            }
        }
        navController?.run {
            // The date picker returns an attribute id paired with an optional File. A non-null
            // value is stored in its string form, and null removes the answer.
            currentBackStackEntry?.savedStateHandle?.getLiveData<Pair<String, File?>>("day")
                ?.observe(viewLifecycleOwner) { item ->
                    if (item.second != null) {
                        viewModel.putAnswers(item.first, item.second.toString())
                    } else {
                        viewModel.removeAnswer(item.first)
                    }
                }
        }
        navController?.run {
            currentBackStackEntry?.savedStateHandle?.getLiveData<String>("selectedWay")
                ?.observe(viewLifecycleOwner) { way ->
                    if (way != "") {
                        navController?.previousBackStackEntry?.savedStateHandle?.set("selectedWay", "")
                        when (way) {
                            getString(R.string.chat_attach_camera) -> takePicture()
                            getString(R.string.chat_attach_image) -> openDocument(arrayOf("image/*"))
                            getString(R.string.chat_attach_file) -> openDocument(
                                arrayOf(
                                    "application/pdf",
                                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                                )
                            )
                        }
                    }
                }
        }
        // The result listener is registered before the confirmation dialog opens, so it is already
        // in place when the dialog answers on meta_document_start_delete. On confirmation the
        // parent is told through meta_document_deleted, the meta at documentIndex is removed and
        // the screen pops.
        binding?.btnDelete.setSafeOnClickListener {
            setFragmentResultListener(
                "meta_document_start_delete"
            ) { _, _ ->
                parentFragmentManager.setFragmentResult(
                    "meta_document_deleted",
                    bundleOf()
                )
                viewModel.removeMeta(args.documentIndex)
                viewModel.popBackstack()
                navController?.popBackStack()
            }
            viewModel.showCatalog(
                EventReceiptFragmentDirections.actionEventReceiptFragmentToDeleteOrCancelDialog(
                    "Удалить платежный документ?",
                    "meta_document_start_delete"
                )
            )
        }
        // Saves like the back paths, but pops through viewModel.popBackstack rather than
        // popBackstackWithoutBackActions.
        binding?.nextButton?.setSafeOnClickListener {
            navController?.previousBackStackEntry?.savedStateHandle?.set("selectedCatalogItem", null)
            viewModel.save(
                args.documentIndex,
                attributes,
                positions,
                templateAttributes,
            )
            viewModel.popBackstack()
            navController?.popBackStack()
        }

        // Sets the initial button state before any observer has emitted.
        onUpdateOnlyButton()

        // The theme flow is collected in the view's lifecycle scope, so collection stops with the
        // view.
        viewModel.appThemeStore.observeState()
            .onEach(::handleAppTheme)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun statusBarColorResId(): Int {
        return R.color.colorBackgroundSecondary
    }

    private fun handleAppTheme(theme: AppThemeState) {
        binding?.btnBack?.themedIconPrimary(theme)
        binding?.btnDelete?.themedIconPrimary(theme)

        binding?.ivCantRecognize?.themedIconPrimary(theme)

        binding?.nextButton?.themedColorPrimary(theme)

        // Reading posAdapter here creates it even if positions are never shown.
        posAdapter.setAppTheme(theme)
        (binding?.rvDocuments?.adapter as? TemplateAdapter)?.setAppTheme(theme)
    }

    /**
     * Opens the document viewer for a policy item, passing null for the two middle arguments.
     */
    override fun showDocument(item: PolicyListMapper.PolicyListDisplayItem) {
        viewModel.navigate(
            LNADetailFragmentDirections.actionPolicyDetailFragmentToDocViewFragment(
                item.name,
                item.policyId,
                item.policyVersionId,
                null,
                null,
                item.company.employeeDownloadPdfAccess,
            )
        )
    }

    /**
     * The status observer passes recognizeCommonAttrs as the second parameter. The parameter fills
     * attributes, and each attribute is shown with a value.
     */
    private fun setupAttributesAdapter(
        recognizedDoc: FormMetaDocumentBlockDisplayItem,
        basePositionAttrs: List<FormAttribute>
    ) {
        val filledAttrs = viewModel.answers.value
        // Recognized common values are copied into answers only when exactly two answers exist.
        // With any other count, the existing answers are left as they are.
        if (filledAttrs?.size == 2) {
            if (recognizedDoc.recognizedFormValues?.attributes != null) {
                recognizedDoc.recognizedFormValues?.attributes?.forEach {
                    viewModel.putAnswers(it.id, it.value)
                }
            }
        }
        // Each value lines up by index with attributes: the recognized value first, then the
        // current answer, then "". For example, an attribute with recognized "120.00" shows that,
        // and one with only an answer "5" shows "5".
        val values = arrayListOf<String>()
        attributes.clear()
        attributes.addAll(basePositionAttrs)
        values.addAll(attributes.map {
            recognizedDoc.recognizedFormValues?.attributes?.find { recognized ->
                recognized.id == it.id
            }?.value ?: viewModel.answers.value?.get(it.id) ?: ""
        })
        textAttributeMetaAdapter.isRecognized = recognizedDoc.recognizedFormValues != null
        binding?.rvAttrs?.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        binding?.rvAttrs?.adapter = textAttributeMetaAdapter
        binding?.rvAttrs?.isNestedScrollingEnabled = false
        // values[index] assumes mapFormAllAttribute returns one item per attribute, in the same
        // order.
        val allAttributesList = attributes.toMutableList().mapFormAllAttribute(
            viewModel.getDefaultAttributes(),
            true
        )
        textAttributeMetaAdapter.submitData(
            allAttributesList.mapIndexed { index, formAttributeDisplayItem ->
                formAttributeDisplayItem to values[index]
            }
        )
    }

    /**
     * Rebuilds positions from scratch on every status update. The adapter is reset with the new
     * list.
     */
    private fun setupPositionsAdapter(
        recognizedDoc: FormMetaDocumentBlockDisplayItem,
        basePositionAttrs: List<FormAttribute>
    ) {
        positions.clear()
        if (recognizedDoc.recognizedFormValues?.multiAttributesPositions == null) {
            // With no recognized positions, indices 0, 1, 2 and so on are probed. A position is
            // kept while any of its attributes has an answer, and the loop stops at the first
            // empty index. For example, answers at indices 0 and 1 give two positions, and index 2
            // ends the loop.
            var isFull = true
            var i = 0
            while (isFull) {
                val next = basePositionAttrs.mapToDocumentMetaAttributeWithIndex(i)
                val hasFilledValue = next.any { viewModel.answers.value?.get(it.id) != null }
                if (hasFilledValue) {
                    positions.add(next)
                } else {
                    isFull = false
                }
                i++
            }
            // Guarantees at least one position row, index 0, for the user to fill.
            if (positions.isEmpty()) {
                positions.add(
                    basePositionAttrs.mapToDocumentMetaAttributeWithIndex(
                        0
                    )
                )
            }
        } else {
            val filledAttrs = viewModel.answers.value
            // Recognized positions are copied into answers only when the answer count equals 2
            // plus the number of recognized common attributes. For example, with three recognized
            // attributes, copying happens only at exactly five answers.
            if (filledAttrs?.size == 2 + (recognizedDoc.recognizedFormValues?.attributes?.size
                    ?: 0)
            ) {
                recognizedDoc.recognizedFormValues?.multiAttributesPositions?.forEach {
                    it.forEach { attr ->
                        viewModel.putAnswers(attr.id, attr.value)
                    }
                }
            }
            // Only recognized indices that have at least one answer become positions. When the
            // copy above was skipped, these are the ones the user already filled.
            recognizedDoc.recognizedFormValues?.multiAttributesPositions?.forEachIndexed { index, _ ->
                val next = basePositionAttrs.mapToDocumentMetaAttributeWithIndex(index)
                val hasFilledValue = next.any { viewModel.answers.value?.get(it.id) != null }
                if (hasFilledValue) {
                    positions.add(
                        basePositionAttrs.mapToDocumentMetaAttributeWithIndex(
                            index
                        )
                    )
                }
            }
        }
        binding?.rvPositions?.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        binding?.rvPositions?.adapter = posAdapter
        binding?.rvPositions?.isNestedScrollingEnabled = false
        // Tells the adapter whether its values came from recognition.
        posAdapter.setIsRecognised(recognizedDoc.recognizedFormValues != null)
        posAdapter.submitData(positions)
    }

    /**
     * Text edits from the adapters land here, and the button state is recomputed after each one.
     */
    override fun onItemValueUpdated(itemId: String, value: String) {
        viewModel.putAnswers(itemId, value)
        onUpdateOnlyButton()
    }

    /**
     * File edits store the title and file pair, then recompute the button.
     */
    override fun onItemValueUpdated(itemId: String, value: Pair<String, File>) {
        viewModel.putFileAnswers(itemId, value)
        onUpdateOnlyButton()
    }

    /**
     * In QR mode with empty lists, the template lists are checked in place of the empty ones. A
     * single template position stands in for no positions.
     */
    override fun onUpdateOnlyButton() {
        val shownAttributes = if (attributes.isEmpty() && isQrcode) {
            recognizeCommonAttrs
        } else {
            attributes
        }
        val shownPositions = if(positions.isEmpty() && isQrcode) {
            listOf(basePositionAttrs)
        } else {
            positions
        }
        binding?.nextButton?.isEnabled = viewModel.isMetaFilled(
            shownAttributes,
            shownPositions,
            templateAttributes
        )
        val docStatus = viewModel.formMetaProcessingDocuments.value?.getOrNull(
            args.documentIndex
        )?.documentProcessStatus
        // In QR mode the button is hidden while the status is null, processing or
        // recognize-complete. Otherwise it is shown only when the form's first file attribute has
        // a file answer. Outside QR mode it is always shown.
        if (isQrcode) {
            if (docStatus == null || docStatus == DocumentProcessStatus.RECOGNIZE_COMPLETE || docStatus == DocumentProcessStatus.PROCESSING) {
                binding?.nextButton?.isVisible = false
            } else {
                val needShowNextButton =
                    viewModel.answersFiles.value?.get(templateAttributes.firstOrNull { it.type == FormAttribute.Type.file }?.id ?: "") != null
                binding?.nextButton?.isVisible = needShowNextButton
            }
        } else {
            binding?.nextButton?.isVisible = true
        }
    }

    /**
     * Any item interaction dismisses the cannot-recognize banner once and records that choice in
     * the view model.
     */
    override fun onItemClicked() {
        if (viewModel.shouldShowCantRecognize == true) {
            viewModel.shouldShowCantRecognize = false
            binding?.rlCantRecognize?.isVisible = false
        }
    }

    /**
     * Both adapters are created lazily on first use. The node id or event id is captured as a
     * string at that moment.
     */
    private val posAdapter by lazy {
        ReceiptPositionAdapter(
            viewModel,
            viewModel.nodeId.toString(),
            this,
            this
        )
    }

    private val textAttributeMetaAdapter by lazy {
        TextAttributeMetaAdapter(
            viewModel.event?.id.toString(),
            viewModel,
            this,
            this
        )
    }

    /**
     * Picking a date also dismisses the banner before delegating to the view model.
     */
    override fun onSelectDateClicked(formAttrId: String, title: String) {
        onItemClicked()
        viewModel.onSelectDateClickedFromReceipt(formAttrId, title)
    }

    /**
     * Remembers which attribute receives the file, then opens the media chooser. The chosen way
     * comes back through selectedWay.
     */
    override fun onPickReceiptFileDocument(attrId: String) {
        selectionDocumentMetaAttrItem = attrId
        navController?.run {
            navigate(
                EventReceiptFragmentDirections.actionEventDetailFragmentToSelectMediaFragment(
                    true
                )
            )
        }
    }

    private var latestTmpUri: Uri? = null

    /**
     * The camera writes into latestTmpUri. Only a successful capture with a non-empty uri is
     * saved.
     */
    private val takePictureActivityResult =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess && latestTmpUri != Uri.EMPTY) {
                latestTmpUri?.let { saveSelectedDoc(it) }
            }
        }

    private fun takePicture() {
        // launchWhenStarted delays creating the file and launching the camera until the lifecycle
        // is at least STARTED.
        lifecycleScope.launchWhenStarted {
            getTmpFileUri().let { uri ->
                latestTmpUri = uri
                takePictureActivityResult.launch(uri)
            }
        }
    }

    private fun openDocument(types: Array<String>) {
        resultLauncher.launch(types)
    }

    private fun getTmpFileUri(): Uri {
        // The empty JPEG file in cacheDir is shared through FileProvider as a content uri, so the
        // camera app can write into it. deleteOnExit marks it for removal when the JVM exits.
        val tmpFile = java.io.File.createTempFile("tmp_image_file", ".jpeg", requireContext().cacheDir).apply {
            createNewFile()
            deleteOnExit()
        }
        return FileProvider.getUriForFile(
            requireContext(),
            "ru.vk.hrtek.provider",
            tmpFile
        )
    }

    /**
     * Builds a TemplateAdapter for the given list, hides the RecyclerView when the list is empty,
     * and wires validator, catalog and vacation callbacks to the view model.
     */
    private fun updateAdapter(
        recyclerView: RecyclerView?,
        formAttributes: List<FormAttribute>,
        fileFormAttributes: List<FormAttribute>,
        nodeId: String,
        updateListener: TemplateAdapter.UpdateItemListener,
        allAttrs: List<FormAttributeDisplayItem>,
        eventNode: EventNode,
        isFromMeta: Boolean
    ) {
        val eventId = viewModel.event?.id.toString()
        recyclerView?.isVisible = allAttrs.isNotEmpty()
        val adapter = TemplateAdapter(
            eventId,
            viewModel,
            this,
            this,
            updateListener,
            object : TemplateAdapter.NeedShowValidatorsListener {
                override fun showValidators() {
                    // The validation rules cover the node's form attributes and file attributes
                    // together.
                    viewModel.showValidationRules(nodeId, formAttributes + fileFormAttributes)
                }

                override fun showSelectorValidators() {
                    viewModel.showValidationRules(nodeId)
                }

                override fun showCatalog(currentFormAttribute: FormAttributeDisplayItem) {
                    // A selection counts as multiple for multi-option attributes, employees and
                    // multiple text catalogs. The choices and the current selection are serialized
                    // to JSON, and serialization failures are reported and replaced by null. The
                    // catalog screen returns its result through selectedCatalogItem, which
                    // onViewCreated reads.
                    val isMultipleCatalog =
                        (currentFormAttribute as? FormAttributeDisplayItem.TextCatalog)?.isMultiple ?: false
                    val isMultipleChoice = currentFormAttribute.options?.isMultiple == true
                        || currentFormAttribute is FormAttributeDisplayItem.Employee
                        || isMultipleCatalog
                    val chooseLists = runCatching {
                        Json.encodeToString(
                            ListSerializer(FormAttributeChoice.serializer()).nullable,
                            currentFormAttribute.options?.choices
                        )
                    }.onFailure { e ->
                        Providers.sentry?.capture(e)
                        Napier.d("Json#toStringOrNull ${e.message}")
                    }.getOrNull()
                    val selectedLists = runCatching {
                        Json.encodeToString(
                            ListSerializer(MultipleSelectionAttributeDisplayItem.serializer()).nullable,
                            viewModel.answersCatalog.value?.get(currentFormAttribute.id)
                        )
                    }.onFailure { e ->
                        Providers.sentry?.capture(e)
                        Napier.d("Json#toStringOrNull ${e.message}")
                    }.getOrNull()
                    viewModel.showCatalog(
                        EventReceiptFragmentDirections.actionEventDetailFragmentToAppendableListSearchFragment(
                            eventId,
                            currentFormAttribute.id,
                            currentFormAttribute.name,
                            currentFormAttribute is FormAttributeDisplayItem.TextFixedCatalog,
                            isMultipleCatalog,
                            isMultipleChoice,
                            currentFormAttribute is FormAttributeDisplayItem.Employee,
                            currentFormAttribute is FormAttributeDisplayItem.AddressCatalog,
                            chooseLists,
                            selectedLists,
                        )
                    )
                }

                override fun needShowVacationRules(currentFormAttribute: FormAttributeDisplayItem): Boolean {
                    return viewModel.isShowVacationRulesCard(
                        nodeId,
                        currentFormAttribute,
                        formAttributes
                    )
                }

                override fun needShowMaxYearValidator(): Boolean {
                    return viewModel.needShowMaxYearRules(nodeId)
                }

                override fun needShowVacationCount(currentFormAttribute: FormAttributeDisplayItem): Boolean {
                    return viewModel.isShowVacationDays(
                        currentFormAttribute
                    )
                }
            },
            eventNode,
            isFromMeta
        )
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(
                it.context,
                RecyclerView.VERTICAL,
                false
            )
        }
        recyclerView?.adapter = adapter
        recyclerView?.isNestedScrollingEnabled = false
        adapter.setUpdateFieldListener(updateListener)
        adapter.submitData(allAttrs.toMutableList())
    }

    /**
     * This screen uses none of these listener callbacks, so they do nothing.
     */
    override fun onPickFileDocument(nodeId: String) {}

    override fun onSelectItem(
        formAttrId: String,
        title: String,
        choseItems: List<FormAttributeChoice>
    ) {}

    override fun onPickFileDocumentAttr(attrId: String) {}

    override fun onPickMultiFileDocumentAttr(attrId: String) {}

    /**
     * Copies the stream into a temp file in cacheDir. The file is named by fileName or the current
     * time in milliseconds, and the extension comes from the MIME type. The whole stream is read
     * into memory before writing, and an IOException is logged and gives null.
     */
    private fun tempFileFromStream(
        stream: InputStream,
        mimeType: String?,
        fileName: String? = null
    ): java.io.File? {
        return try {
            val tempFile = java.io.File.createTempFile(
                fileName ?: "${Date().time}",
                ".${MimeTypes.getDefaultExt(mimeType)}",
                requireContext().cacheDir
            )
            FileOutputStream(tempFile).use { fileOS ->
                fileOS.write(stream.readBytes())
                fileOS.flush()
            }
            tempFile
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }

    /**
     * Opening the uri may give null, and then nothing happens. The file is copied before the
     * pending attribute is checked.
     */
    private fun saveSelectedDoc(uri: Uri) {
        requireContext().contentResolver.openInputStream(uri)?.use { stream ->
            val mimeType = getMimeType(uri)
            val title = uri.getFileName(requireActivity())
            tempFileFromStream(
                stream,
                mimeType
            )?.let { tempFile ->
                if (selectionDocumentMetaAttrItem.isNotEmpty()) {
                    val selectedFile =
                        File(tempFile.absolutePath).apply {
                            setMimeType(mimeType)
                        }
                    // Files under 20 MB are stored as the answer path and cached. The file answer
                    // with its display title, or "" when there is none, is registered whatever the
                    // size. The pending id is then reset, so a later pick needs a new request.
                    if (selectedFile.sizeInMb() < 20) {
                        viewModel.putAnswers(
                            selectionDocumentMetaAttrItem,
                            selectedFile.path
                        )
                        viewModel.cacheFile(selectionDocumentMetaAttrItem, selectedFile)
                    }
                    viewModel.putFileAnswers(
                        selectionDocumentMetaAttrItem,
                        Pair(title ?: "", selectedFile)
                    )
                    selectionDocumentMetaAttrItem = ""
                }
            }
        }
    }
}
