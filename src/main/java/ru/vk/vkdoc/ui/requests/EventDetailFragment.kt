/*
 * Shows one event as a list of display items built from the view model's detail data, and turns
 * actions in that list into picker launches, navigation and view-model calls. Loading starts with
 * a storage permission request, and its callback starts observing detail data. The skeleton shown
 * in onViewCreated is replaced once the first item carries an event name. Results from other
 * screens arrive through saved-state keys on the current back-stack entry and are written into the
 * view model's answers. A file pick takes two steps: a listener callback records its target in a
 * selection field, then saveSelectedDoc copies the content into a cache file and routes it by
 * whichever field is set.
 */
package ru.vk.vkdoc.ui.requests

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.createSkeleton
import dev.marcelpinto.permissionktx.registerForMultiplePermissionResult
import io.github.aakira.napier.Napier
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.events.displayItems.EventHeaderDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.mappers.mapToFormValues
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.EventDetailFragmentBinding
import ru.vk.vkdoc.extentions.dp
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.requests.adapter.EventActionsAdapter
import ru.vk.vkdoc.ui.requests.adapter.EventDetailsDisplayItemAdapter
import ru.vk.vkdoc.utils.MimeTypes
import ru.vk.vkdoc.utils.getFileName
import ru.vk.vkdoc.utils.shareFile
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.getColorIconPrimary
import timber.log.Timber

/**
 * [Fragment] where displayed single event.
 */
class EventDetailFragment():
    BaseFragment<EventDetailFragmentBinding, EventDetailViewModel>(),
    EventActionsAdapter.EventsDocumentPickedListener,
    PopupMenu.OnMenuItemClickListener,
    EventDetailsDisplayItemAdapter.CreateEventListener {
    /**
     * Created over clZeroScreen in showSkeleton and switched back to the real content in
     * hideSkeleton; null until the view is first created.
     */
    var skeleton: Skeleton? = null
    /**
     * Kept because the TakePicture callback reports only success, not where the camera wrote the
     * photo.
     */
    private var latestTmpUri: Uri? = null
    override val viewModel: EventDetailViewModel by viewModel()
    private lateinit var eventDetailAdapter: EventDetailsDisplayItemAdapter
    val args: EventDetailFragmentArgs by navArgs()
    /**
     * Node id waiting for a picked document; empty means no pending node pick. Set by
     * onPickFileDocument, reset by saveSelectedDoc after use or by clearAttrs.
     */
    private var selectionDocumentItem: String = ""
    /**
     * Attribute id waiting for a single-file answer, set by onPickFileDocumentAttr and
     * onPickReceiptFileDocument.
     */
    private var selectionDocumentAttrItem: String = ""
    /**
     * Attribute id whose picked file is cached through viewModel.cacheFile rather than stored as
     * an answer.
     */
    private var selectionMultiFileAttrItem: String = ""
    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Read and write storage are requested together. Whatever the user grants, the callback calls
     * observeDetailEvent, so detail data starts rendering only after this request completes.
     */
    private val filePermissionRequest =
        registerForMultiplePermissionResult(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        ) { garanted ->
            if (garanted.isNotEmpty()) {
                garanted.forEach { _ -> }
            }
            observeDetailEvent()
        }

    /**
     * Activity result listener to take a photo.
     */
    private val takePictureActivityResult = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess ->
        if (isSuccess && latestTmpUri != Uri.EMPTY) {
            latestTmpUri?.let {
                saveSelectedDoc(it)
            }
        }
    }

    /**
     * Activity result listener to select a document.
     */
    private var resultLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        uri?.let { saveSelectedDoc(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EventDetailFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A deleted meta document is reported under this key, and the fragment responds by
        // navigating to the payment-deleted destination through the view model.
        setFragmentResultListener("meta_document_deleted") { _, _ ->
            viewModel.showCatalog(EventDetailFragmentDirections.actionEventDetailFragmentToPaymentDeleted())
        }
        // Shown before any data arrives; observeDetailEvent calls hideSkeleton once a named header
        // item is present.
        showSkeleton()
        binding?.swipeRefresh?.setOnRefreshListener {
            viewModel.refreshEvent()
        }
        // A non-null value holds the archive requested by downloadZips. After sharing, the
        // overlay, disabled refresh and touch lock set in onMenuItemClick are undone, and the
        // value is cleared so it is not shared again.
        viewModel.documentZips.observe(viewLifecycleOwner) { shareEvent ->
            shareEvent?.let {
                context?.let { context ->
                    context.shareFile(it.file) {
                        binding?.apply {
                            flBlockingLoadingScreen.visibility = View.GONE
                            swipeRefresh.isEnabled = true
                            rvDisplayItems.setOnTouchListener(null)
                        }
                        viewModel.clearDocumentZips()
                    }
                }
            }
        }

        viewModel.link.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                // Encoding and then decoding gives back the original text, which is what gets
                // parsed as the page to open.
                val urlString = Uri.encode(it, "UTF-8")
                val webpage: Uri = Uri.parse(Uri.decode(urlString))
                // The constructor's first argument is an action, and setAction below replaces it,
                // so the intent started is a plain ACTION_VIEW for the page.
                val browserIntent = Intent(Intent.CATEGORY_BROWSABLE, webpage)
                browserIntent.setAction(Intent.ACTION_VIEW)
                startActivity(browserIntent)
            }
        }

        // When the flag is true, this launches the app with the hard-coded package, or opens its
        // market details page if the package manager has no launch intent for it.
        viewModel.goskeyIntent.observe(viewLifecycleOwner) {
            if (it) {
                // Launch intent
                val intent = requireActivity().packageManager
                    .getLaunchIntentForPackage("ru.gosuslugi.goskey") ?: run {
                        val marketIntent = Intent(Intent.ACTION_VIEW)
                        marketIntent.data = Uri.parse("market://details?id=ru.gosuslugi.goskey")
                        marketIntent
                    }

                intent.apply {
                    // Set so the target activity starts in its own task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // Any failure to start the activity is swallowed, and the flag below is consumed
                // either way, so the launch is not retried.
                runCatching {
                    requireActivity().startActivity(intent)
                }

                viewModel.consumeGoskeyIntent()
            }
        }

        // Its result callback is what starts observeDetailEvent.
        filePermissionRequest.launch()

        // A result pairs an attribute id with a date string or null. If the range's stored end
        // date is earlier than the new start date, the end answer is removed first. For example, a
        // start ten days after the stored end compares positive and clears the end.
        navController?.currentBackStackEntry?.savedStateHandle?.getLiveData<Pair<String, String?>>("day")?.observe(viewLifecycleOwner) {
            val rangeAttributes = viewModel.answerData?.let { viewModel.getRangeAttributes(it.nodeId, it.formAttributeList, viewModel.answerData?.formAttrId)}
            viewModel.answers.value?.get(rangeAttributes?.toAttributeId)?.let {str ->
                val dateToString = DateFormatManager.dateFromString(str, "yyyy-MM-dd")
                // A failed parse on either side falls back to 0, so nothing is removed.
                if ((dateToString?.let { endDate -> it.second?.let { startDate -> isStartVacationAttributeGreater(startDate, endDate) } } ?: 0) > 0 && rangeAttributes != null) {
                    rangeAttributes.toAttributeId?.let { toAttributeId -> viewModel.removeAnswer(toAttributeId) }
                }
            }
            // A null date clears the attribute's answer instead of storing one.
            if (it.second != null) {
                viewModel.putAnswers(it.first, it.second.toString())
            } else {
                viewModel.removeAnswer(it.first)
            }
        }

        // Pairs chosen on a selection screen are stored as answer key and value unchanged.
        navController?.currentBackStackEntry?.savedStateHandle?.getLiveData<Pair<String, String>>("selectedItem")?.observe(viewLifecycleOwner) {
            viewModel.putAnswers(it.first, it.second)
        }

        // The value is JSON for a PairAlternative. The same key on the current back-stack entry
        // is reset to null once a value arrives, before decoding.
        navController?.currentBackStackEntry?.savedStateHandle?.getLiveData<String>("selectedCatalogItem")?.observe(viewLifecycleOwner) { catalogItem ->
            if (catalogItem != null) navController?.currentBackStackEntry?.savedStateHandle?.set("selectedCatalogItem", null)
            // Malformed JSON is reported to Sentry and logged, and it yields null, so no answers
            // change.
            val pairCatalogAlternative = catalogItem?.let { json ->
                runCatching {
                    Json.decodeFromString(PairAlternative.serializer(), json)
                }.onFailure { e ->
                    Providers.sentry?.capture(e)
                    Napier.d("Json#fromStringOrNull ${e.message}")
                }.getOrNull()
            }

            if (pairCatalogAlternative != null) {
                viewModel.putCatalogAnswers(pairCatalogAlternative.id, pairCatalogAlternative.list)
                // Order matters: every existing answer whose key contains the catalog id is
                // dropped before the flattened values from mapToFormValues are written. Reversing
                // the two steps would delete the fresh values.
                viewModel.answers.value?.keys?.filter { it.contains(pairCatalogAlternative.id) }?.forEach {
                    viewModel.removeAnswer(it)
                }
                val formValues = pairCatalogAlternative.list.mapToFormValues(pairCatalogAlternative.id)
                formValues.forEach { (key, value) ->
                    viewModel.putAnswers(key, value)
                }
            }
        }

        // The value is a label chosen on the media screen, matched against localized strings. Any
        // other label is ignored, and an empty string means nothing is pending.
        navController?.currentBackStackEntry?.savedStateHandle?.getLiveData<String>("selectedWay")?.observe(viewLifecycleOwner) {
            if (it != "") {
                // Reset to "" so the same choice is not handled twice.
                navController?.previousBackStackEntry?.savedStateHandle?.set("selectedWay", "")
                when (it) {
                    getString(R.string.chat_attach_camera) -> {
                        takePicture()
                    }
                    getString(R.string.chat_attach_image) -> {
                        openDocument(arrayOf("image/*"))
                    }
                    getString(R.string.chat_attach_file) -> {
                        openDocument(
                            arrayOf(
                                "application/pdf",
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                            )
                        )
                    }
                }
            }
        }

        // Event detail state and form meta are cleared before both back stacks are popped, the
        // same sequence as the system back callback added in onResume.
        binding?.btnBack?.setOnClickListener {
            viewModel.eventStore.resetEventDetailState()
            viewModel.clearFormMeta()
            viewModel.popBackstack()
            navController?.popBackStack()
        }

        binding?.btnOptions?.setOnClickListener {
            val popup = PopupMenu(requireContext(), it)
            popup.setOnMenuItemClickListener(this)
            popup.inflate(R.menu.events_options_menu)
            popup.show()
            // Each item is visible only when the view model allows that action.
            popup.menu.findItem(R.id.cancelEvent)?.isVisible =  viewModel.isEventCanCancel()
            popup.menu.findItem(R.id.toWork)?.isVisible =  viewModel.isEventReturnable()
            popup.menu.findItem(R.id.downloadDocs)?.isVisible =  viewModel.isEventHasDocuments()
        }

        // Every theme emission restyles the toolbar icons and the loader tint.
        viewModel.appThemeStore.observeState().onEach {
            handleAppTheme(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

    }

    private fun handleAppTheme(state: AppThemeState) {
        binding?.btnBack?.themedIconPrimary(state)
        binding?.btnOptions?.themedIconPrimary(state)

        binding?.pbLoader?.indeterminateTintList = ColorStateList.valueOf(state.getColorIconPrimary())
    }

    override fun onResume() {
        super.onResume()
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        backPressedCallback?.remove()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.eventStore.resetEventDetailState()
                viewModel.clearFormMeta()
                viewModel.popBackstack()
                navController?.popBackStack()
            }
        }.also { backPressedCallback = it })
    }

    /**
     * Saving the image to a file and adding it to the list of answers to the questions.
     */
    private fun takePicture() {
        // Runs once the lifecycle is at least STARTED. The uri is stored before launching so the
        // result callback can read it.
        lifecycleScope.launchWhenStarted {
            getTmpFileUri().let { uri ->
                latestTmpUri = uri
                takePictureActivityResult.launch(uri)
            }
        }
    }

    /**
     * Launch document picker.
     *
     * @param types list of available types to select of document.
     */
    private fun openDocument(types: Array<String>) = resultLauncher.launch(types)
    /**
     * Creates an empty JPEG in cacheDir, marked for deletion on exit. FileProvider then exposes it
     * under the fixed authority so the camera app can write into it.
     */
    private fun getTmpFileUri(): Uri {
        val tmpFile = java.io.File.createTempFile("tmp_image_file", ".jpeg", requireContext().cacheDir).apply {
            createNewFile()
            deleteOnExit()
        }
        return FileProvider.getUriForFile(requireContext(), "ru.vk.hrtek.provider", tmpFile)
    }

    @Throws(IOException::class)
    private fun saveFileUsingMediaStore(context: Context, file: File) {
        // Used only below Q, where the copy goes to a file in the public Downloads folder.
        val fileDownloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val uri: Uri?
        val contentValues: ContentValues
        val contentResolver = context.contentResolver

        // On Q and later a Downloads row is inserted with a timestamp-prefixed name and the file's
        // type. Earlier versions use a FileProvider uri under the package-name authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, getCurrentDateTime().toFormattedString() + file.fileName())
                put(MediaStore.Downloads.MIME_TYPE, file.fileTypeName())
            }

            uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            val authority = "${context.packageName}.provider"
            uri = FileProvider.getUriForFile(context, authority, java.io.File(fileDownloadDir, DateFormatManager.formatDeadlineDatetime(System.currentTimeMillis().toString()) + file.fileName()))
        }

        // A null uri, such as a failed insert, means nothing is written.
        uri?.let {
            contentResolver.openOutputStream(it).use { outputStream ->
                val buff = ByteArray( 1024)
                var read = 0
                val bm = BufferedInputStream(FileInputStream(file.file.absoluteFile))
                // read returns -1 at end of stream, and also captures the count, so only bytes
                // actually read are written from the 1 KB buffer.
                while (bm.read(buff, 0, buff.size).also { read = it } != -1) {
                    outputStream?.write(buff, 0, read)
                }

                outputStream?.flush()
                bm.close()
            }
        }
    }

    /**
     * The pattern gives year/month/day, a dash, then 24-hour time, in the given locale.
     */
    fun Date.toFormattedString(locale: Locale = Locale.getDefault()): String {
        val formatter = SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", locale)
        return formatter.format(this)
    }

    fun getCurrentDateTime(): Date {
        return Calendar.getInstance().time
    }

    @Throws(IOException::class)
    private fun saveFileToExternalStorage(file: File) {
        val contentResolver = context?.contentResolver
        // Сохраняем файл во внешнюю память устройства
        val outputFile = java.io.File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file.fileName())


        // Copies the content behind file.uri into Downloads under the file's own name, and use
        // closes both streams.
        contentResolver?.openInputStream(file.uri).use { inputStream ->
            FileOutputStream(outputFile).use {
                inputStream?.copyTo(it)
            }
        }
    }

    /**
     * Subscribe on [viewModel] events changes, and fill in [eventDetailAdapter] data.
     */
    private fun observeDetailEvent() {
        // combine emits again when either the list or the theme changes, so the adapter is rebuilt
        // on theme changes as well. Rendering happens only when the list is non-empty and its
        // first item is a header with a non-empty name. Otherwise the skeleton stays up.
        viewModel.detailEvent.asFlow().combine(
            viewModel.appThemeStore.observeState(),
        ) { detailEvent, _ ->
            if (detailEvent.isNotEmpty() && !(detailEvent.firstOrNull() as? EventHeaderDisplayItem)?.eventName.isNullOrEmpty()) {
                val eventId = viewModel.event?.id.toString()
                val eventTypeName = viewModel.event?.eventType?.name.toString()
                // A new adapter is created on each qualifying emission. The fragment is passed as
                // both the document-pick and the create-event listener.
                eventDetailAdapter =
                    EventDetailsDisplayItemAdapter(eventId, eventTypeName, viewModel, this, binding?.rvDisplayItems, this)
                binding?.rvDisplayItems?.layoutManager = LinearLayoutManager(binding?.root?.context, LinearLayoutManager.VERTICAL, false)
                binding?.rvDisplayItems?.adapter = eventDetailAdapter
                binding?.rvDisplayItems?.isNestedScrollingEnabled = true
                eventDetailAdapter.appendData(detailEvent)
                eventDetailAdapter.setAppTheme(viewModel.appThemeStore.state)
                hideSkeleton()
                // Hidden when the view model reports no available action, so an empty menu is
                // never offered.
                binding?.btnOptions?.visibility = if (viewModel.isAnyActionAvailable()) View.VISIBLE else View.GONE
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Display skeleton while loading.
     */
    private fun showSkeleton() {
        // The list stays hidden while the zero screen carries the skeleton.
        binding?.rvDisplayItems?.visibility = View.GONE
        binding?.clZeroScreen?.visibility = View.VISIBLE
        val config = SkeletonConfig.default(requireContext())
        config.maskCornerRadius = 12f.dp
        config.showShimmer = true
        config.maskColor = ContextCompat.getColor(requireContext(), R.color.colorBrandGray)
        skeleton = binding?.clZeroScreen?.createSkeleton(config)
        skeleton?.showSkeleton()
    }

    /**
     * Compares the start date of the vacation with the end date.
     *
     * @param startDate start date in "yyyy-MM-dd" format.
     * @param endDate end date.
     * @return a positive value if the start date is later than the end date, zero if they are equal,
     * a negative value otherwise, or null if the start date can't be parsed.
     */
    private fun isStartVacationAttributeGreater(startDate: String, endDate: Instant): Int? {
        // The start string is parsed the same way as the stored end date, so both sides compare as
        // the same type.
        val dateToString = DateFormatManager.dateFromString(startDate, "yyyy-MM-dd")
        return dateToString?.compareTo(endDate)
    }

    /**
     * Hide skeleton.
     */
    private fun hideSkeleton() {
        binding?.apply {
            // The refresh spinner is also stopped here, because new data ending a swipe refresh
            // arrives through this path.
            swipeRefresh.isRefreshing = false
            rvDisplayItems.visibility = View.VISIBLE
            clZeroScreen.visibility = View.GONE
        }
        skeleton?.showOriginal()
    }

    /**
     * The status bar takes the secondary background colour while this screen is shown.
     */
    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary

    /**
     * Load the selected document into a temporary file for sending,
     */
    private fun saveSelectedDoc(uri: Uri) {
        // Nothing happens if the stream cannot be opened or the temp copy fails. Each non-empty
        // selection field receives its own File wrapper and is reset after use.
        requireContext().contentResolver.openInputStream(uri)?.use {
            val mimeType = getMimeType(uri)
            val fileName = uri.getFileName(requireActivity())
            val fileTmp = tempFileFromStream(it, mimeType = mimeType, fileName = fileName)
            if (fileTmp != null) {
                if (selectionDocumentItem.isNotEmpty()) {
                    val file = File(fileTmp.absolutePath)
                    file.setMimeType(mimeType)
                    // A missing display name is passed on as an empty string.
                    viewModel.putNodeDocument(Triple(selectionDocumentItem, fileName?: "", file))
                    selectionDocumentItem = ""
                }
                if (selectionDocumentAttrItem.isNotEmpty()) {
                    val file = File(fileTmp.absolutePath)
                    file.setMimeType(mimeType)
                    viewModel.putFileAnswers(selectionDocumentAttrItem, Pair(fileName?: "", file))
                    selectionDocumentAttrItem = ""
                }
                if (selectionMultiFileAttrItem.isNotEmpty()) {
                    val file = File(fileTmp.absolutePath)
                    file.setMimeType(mimeType)
                    viewModel.cacheFile(selectionMultiFileAttrItem, file)
                    selectionMultiFileAttrItem = ""
                }
            }
        }
    }

    /**
     * Node documents skip the media-selection screen and open the picker directly, limited to PDF
     * and DOCX.
     */
    override fun onPickFileDocument(nodeId: String) {
        selectionDocumentItem = nodeId
        openDocument(
            arrayOf(
                "application/pdf",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
        )
    }

    override fun onPickFileDocumentAttr(attrId: String) {
        // All three fields are cleared first, so only this attribute receives the next picked
        // file. The media screen's choice comes back through "selectedWay".
        clearAttrs()
        selectionDocumentAttrItem = attrId
        navController?.let {
            it.navigate(
                EventDetailFragmentDirections.actionEventDetailFragmentToSelectMediaFragment(
                    true
                )
            )
        }
    }

    override fun onPickMultiFileDocumentAttr(attrId: String) {
        // Same flow as the single-file case, but the result is routed to viewModel.cacheFile.
        clearAttrs()
        selectionMultiFileAttrItem = attrId
        navController?.let {
            it.navigate(
                EventDetailFragmentDirections.actionEventDetailFragmentToSelectMediaFragment(
                    true
                )
            )
        }
    }

    private fun clearAttrs() {
        selectionDocumentAttrItem = ""
        selectionMultiFileAttrItem = ""
        selectionDocumentItem = ""
    }

    override fun onPickReceiptFileDocument(attrId: String) {
        // Uses the same single-file field, so a receipt is stored through putFileAnswers like any
        // file attribute.
        clearAttrs()
        selectionDocumentAttrItem = attrId
        navController?.let {
            it.navigate(
                EventDetailFragmentDirections.actionEventDetailFragmentToSelectMediaFragment(
                    true
                )
            )
        }
    }

    private fun tempFileFromStream(inputStream: InputStream, mimeType: String?, fileName: String? = null): java.io.File? {
        return try {
            // The prefix is the display name, or the current epoch millis if there is none. The
            // suffix comes from the MIME type's default extension. The whole stream is read into
            // memory before being written.
            java.io.File.createTempFile(fileName ?: Date().time.toString(), "." + MimeTypes.getDefaultExt(mimeType), requireContext().cacheDir).apply {
                FileOutputStream(this).use { outputStream ->
                    outputStream.write(inputStream.readBytes())
                    outputStream.flush()
                }
            }
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }

    /**
     * Returns true only for the three known items. For downloadDocs, touches are swallowed and
     * refresh is disabled until the share callback in the documentZips observer restores them.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.cancelEvent -> {
                viewModel.cancelEvent()
                return true
            }
            R.id.downloadDocs -> {
                viewModel.downloadZips()
                binding?.apply {
                    flBlockingLoadingScreen.visibility = View.VISIBLE
                    swipeRefresh.isEnabled = false
                    rvDisplayItems.setOnTouchListener(View.OnTouchListener { _, _ -> true })
                }
                return true
            }
            R.id.toWork -> {
                viewModel.returnEventToWork()
                return true
            }
        }
        return false
    }

    override fun onEventCreate(parentId: String) {
        // Does nothing when no home activity is available.
        getHomeActivity()?.createEvent(parentId)
    }
}
