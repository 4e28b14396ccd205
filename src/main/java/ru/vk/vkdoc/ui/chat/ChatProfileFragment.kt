/*
 * Runs the chat screen: a reversed RecyclerView of messages fed by the view model's LiveData
 * streams, a text input with a send button, and attachments taken by camera or picked as documents
 * and handed to the view model for upload. Each observer acts only on a SUCCESS resource and then
 * calls the matching consume method, so an event is not replayed when the view is recreated.
 * Session lifecycle is split across callbacks: the first view creation builds the adapter and
 * requests visitor fields, a chat-initialized event schedules the session start, onStart resumes
 * an initialized session, onStop pauses it and onDestroy ends it. A broadcast receiver for
 * finished downloads is registered while the fragment is started and removed in onStop.
 */
package ru.vk.vkdoc.ui.chat

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dev.marcelpinto.permissionktx.MultiplePermissionsLauncher
import dev.marcelpinto.permissionktx.registerForMultiplePermissionResult
import java.io.File
import java.util.Date
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.ChatFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.chat.adapter.ChatActionsListener
import ru.vk.vkdoc.ui.chat.adapter.ChatAdapter
import ru.vk.vkdoc.ui.chat.dto.AttachmentInfo
import ru.vk.vkdoc.ui.chat.dto.MessageDate
import ru.vk.vkdoc.ui.chat.dto.ResourceStatus
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageStream
import timber.log.Timber

/**
 * Chat screen opened either from the profile or as a standalone widget; args.fromProfile decides
 * which chrome is shown.
 */
class ChatProfileFragment : BaseFragment<ChatFragmentBinding, ChatViewModel>() {

    companion object {
        /**
         * MIME filters passed to openDocument; CHOOSE_UPLOAD_FILE is the request code that
         * onActivityResult matches.
         */
        const val IMAGE_TYPE = "image/*"
        const val PDF_TYPE = "application/pdf"
        const val DOCX_TYPE = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        const val CHOOSE_UPLOAD_FILE = 1
    }

    override val viewModel by viewModel<ChatViewModel>()

    /**
     * Injected through Koin and passed to the adapter.
     */
    val downloadManager by inject<DownloadManager>()

    /**
     * Created only while chatInitialized is false, so a retained fragment whose view is recreated
     * keeps the same adapter and its items.
     */
    private lateinit var adapter: ChatAdapter

    /**
     * Set true after the first chatInitialization; it decides whether onStart resumes the session
     * and is passed negated to viewModel.initialize.
     */
    private var chatInitialized = false

    /**
     * Holds the camera target between launching the capture and receiving its result, because the
     * result callback only gets a Boolean.
     */
    private var latestTmpUri: Uri? = null

    private var navigatedFromHistory = false

    private var attachmentToDownload: AttachmentInfo? = null

    private var downloadReceiverRegistered = false

    val args: ChatProfileFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ChatFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }


    /**
     * Registered as a property initializer so it exists before the fragment is created, which the
     * Activity Result API requires; true means the camera wrote the picture to latestTmpUri.
     */
    private val takePictureActivityResult =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess && latestTmpUri != Uri.EMPTY) {
                latestTmpUri?.let { viewModel.uploadFile(it) }
            }
        }

    /**
     * launchWhenStarted defers the launch until the fragment is at least STARTED; the URI is
     * stored before launch so the callback can find it.
     */
    private fun takeImage() {
        lifecycleScope.launchWhenStarted {
            getTmpFileUri().let { uri ->
                latestTmpUri = uri
                takePictureActivityResult.launch(uri)
            }
        }
    }

    /**
     * createTempFile already creates the file with a unique name in the cache directory, such as
     * tmp_image_file plus random digits plus .png; the content URI lets the camera app write into
     * it.
     */
    private fun getTmpFileUri(): Uri {
        val tmpFile = File.createTempFile("tmp_image_file", ".png", requireContext().cacheDir).apply {
            createNewFile()
            deleteOnExit()
        }

        return FileProvider.getUriForFile(requireContext(), "ru.vk.hrtek.provider", tmpFile)
    }

    /**
     * The paper clip opens the media selection screen; the option chosen there comes back through
     * the "selectedWay" saved-state entry observed in onViewCreated.
     */
    private fun setupAttachBottomDialog() {

        binding?.paperClip?.setOnClickListener {
            navController?.navigate(
                ChatProfileFragmentDirections.actionChatFragmentToSelectMediaFragment()
            )
        }

        binding?.messageEditText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            // The send button is visible only while the field holds text, and every change,
            // including clearing it, is reported as the visitor's typing state.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding?.ivSendMessage?.visibility = View.GONE
                } else {
                    binding?.ivSendMessage?.visibility = View.VISIBLE
                }
                viewModel.setVisitorTyping(s?.toString())
            }
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // False on the first view creation and again after a chat-initialized event resets it;
        // otherwise the existing adapter is reused.
        if (!chatInitialized) {
            adapter = ChatAdapter(
                arrayListOf(),
                requireContext(),
                ChatActionsListenerImpl(),
                downloadManager
            )
            // Only requests visitor fields; the session itself is started later from
            // observeChatInitialization.
            reloadChatCredentials()
        }
        /* if to profile or to widget - different UI. */
        binding?.bottomSpacer?.visibility = if (args.fromProfile) View.GONE else View.VISIBLE
        binding?.ivLogo?.visibility = if (args.fromProfile) View.GONE else View.VISIBLE
        binding?.btnBack?.visibility = if (args.fromProfile) View.VISIBLE else View.GONE

        binding?.btnBack?.setOnClickListener { goBack() }
        // Tied to viewLifecycleOwner, so the callback is removed together with the view and is not
        // added twice.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        // reverseLayout is true, so position 0 sits at the bottom; showData reverses the list so
        // the newest message lands there.
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, true)

        binding?.recyclerView?.adapter = adapter

        // With the reversed layout, the last completely visible position is the topmost fully
        // visible row; when it is a date separator, the floating day card shows that date.
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = binding?.recyclerView?.layoutManager as LinearLayoutManager
                val lastPos = lm.findLastCompletelyVisibleItemPosition()
                // no item is completely visible
                if (lastPos == RecyclerView.NO_POSITION) return
                val item = adapter.items[lastPos]
                when (item) {
                    is MessageDate -> {
                        binding?.cwDay?.isVisible = true
                        binding?.dayTextView?.text = item.text
                    }
                }
            }
        })

        // Asks for storage permissions on each view creation; the result handler takes no action
        // on the grants.
        filePermissionRequest.launchUnit()

        observeMessages()
        observeNeedReload()
        observeUploadError()
        observeNotifications()
        observeChatInitialization()

        // Blank input is ignored; clearing the field runs afterTextChanged, which hides the button
        // again and reports empty typing.
        binding?.ivSendMessage?.setOnClickListener {
            val text = binding?.messageEditText?.text.toString()
            if (text.isNotBlank()) {
                viewModel.sendMessage(text)
                binding?.messageEditText?.setText("")
            }
        }
        // Hidden until the first character is typed.
        binding?.ivSendMessage?.visibility = View.GONE
        setupAttachBottomDialog()

        // Only the widget mode reacts: the navigation bar and bottom spacer are hidden while the
        // keyboard is open so the input stays above it.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                if (args.fromProfile) return
                getHomeActivity()?.showNavbar(!isOpen)
                binding?.bottomSpacer?.visibility = if (isOpen) View.GONE else View.VISIBLE
            }
        })

        // A successful pair result is forwarded to publishMessage; this observer has no consume
        // call.
        viewModel.messageAddedPairData.observe(viewLifecycleOwner) { pairResource ->
            when (pairResource?.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    viewModel.publishMessage(pairResource.requiredData)
                }
                else -> { }
            }
        }
        // An empty string means no pending choice; the value is compared with localized string
        // resources, so anything else is ignored.
        navController?.currentBackStackEntry?.savedStateHandle?.getLiveData<String>("selectedWay")?.observe(
            viewLifecycleOwner) { way ->
            if (way != "") {
                // Cleared right after reading so the same choice is not acted on again.
                navController?.previousBackStackEntry?.savedStateHandle?.set("selectedWay", "")

                if (way == getString(R.string.chat_attach_camera)) {
                    takeImage()
                } else if (way == getString(R.string.chat_attach_image)) {
                    openDocument(IMAGE_TYPE)
                } else if (way == getString(R.string.chat_attach_file)) {
                    openDocument(PDF_TYPE)
                }
            }
        }
        modifyLayoutBasedOnTheme()
    }

    /**
     * Dark theme shows the bottom separator, light theme the top one.
     */
    private fun modifyLayoutBasedOnTheme() {
        binding?.bottomSeparator?.isVisible = isDarkThemeOn(requireContext())
        binding?.separator?.isVisible = !isDarkThemeOn(requireContext())
    }
    /**
     * The infix and binds tighter than ==, so the night bits are masked first; for example uiMode
     * 0x21 masked with 0x30 gives 0x20, which equals UI_MODE_NIGHT_YES.
     */
    private fun isDarkThemeOn(ctx: Context): Boolean {
        return ctx.resources
            .configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * isInvisible rather than isVisible keeps the notification's space reserved, so the layout
     * does not jump when the operator starts or stops typing.
     */
    private fun observeNotifications() {
        viewModel.operatorTypingData.observe(viewLifecycleOwner) { operatorTypingNotification ->
            binding?.tvNotification?.text = operatorTypingNotification?.text
            binding?.tvNotification?.isInvisible = !operatorTypingNotification.isTyping
        }
    }

    /**
     * A successful reload event re-requests visitor fields, then is consumed so it fires once.
     */
    private fun observeNeedReload() {
        viewModel.needReloadSessionData.observe(viewLifecycleOwner) { pairResource ->
            when (pairResource.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    reloadChatCredentials()
                    viewModel.consumeNeedReload()
                }
                else -> {}
            }
        }
    }

    private fun reloadChatCredentials() {
        viewModel.getChatVisitorFields()
    }

    /**
     * The failed upload's placeholder message is removed by its local id, the SDK error type is
     * mapped to a message (unknown types get the generic one) and the event is consumed.
     */
    private fun observeUploadError() {
        viewModel.uploadFileErrorData.observe(viewLifecycleOwner) { fileErrorPairResource ->
            when (fileErrorPairResource.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    adapter.removeMessageById(fileErrorPairResource.requiredData.id)
                    val errorMessageResourceId = when(fileErrorPairResource.requiredData.error.errorType) {
                        MessageStream.SendFileCallback.SendFileError.FILE_TYPE_NOT_ALLOWED -> {
                            R.string.chat_upload_error_type_not_allowed
                        }
                        MessageStream.SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED -> {
                            R.string.chat_upload_error_size_exceeded
                        }
                        MessageStream.SendFileCallback.SendFileError.FILE_NAME_INCORRECT -> {
                            R.string.chat_upload_error_name_incorrect
                        }
                        else -> {
                            R.string.chat_upload_error
                        }
                    }

                    Toast.makeText(requireContext(), getString(errorMessageResourceId), Toast.LENGTH_SHORT).show()
                    viewModel.consumeUploadError()
                }
                else -> {}
            }
        }
    }

    /**
     * Each stream updates the adapter on SUCCESS and then calls its consume method; other statuses
     * are ignored.
     */
    private fun observeMessages() {
        viewModel.messagesData.observe(viewLifecycleOwner) { messageListResource ->
            Timber.d("messages: ${messageListResource.resourceStatus}")
            when (messageListResource?.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    showData(messageListResource.requiredData)
                }
                else -> {

                }
            }
        }
        viewModel.messageAddedData.observe(viewLifecycleOwner) {
            when (it?.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    // addItem returns the inserted position; 0 is the newest row at the bottom, so
                    // the list scrolls there, while older inserts leave the scroll position alone.
                    if (adapter.addItem(it.requiredData.message, it.requiredData.before) == 0) {
                        binding?.recyclerView?.layoutManager?.scrollToPosition(0)
                    }
                    viewModel.consumeMessageAdded()
                }
                else -> {}
            }
        }
        viewModel.messageChangedData.observe(viewLifecycleOwner) {
            Timber.d("changed message: ${it.resourceStatus}")
            when (it?.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    // The item is replaced with the new version carried in the change event.
                    adapter.updateItem(it.requiredData.to)
                    viewModel.consumeMessageChanged()
                }
                else -> {}
            }
        }
        viewModel.messageRemovedData.observe(viewLifecycleOwner) {
            when (it?.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    // Removal goes by the server-side id as a string, unlike upload errors, which
                    // remove by local id.
                    adapter.removeMessageByServerSideId(it.requiredData.serverSideId.toString())
                    viewModel.consumeMessageRemoved()
                }
                else -> {}
            }
        }
        viewModel.newMessageData.observe(viewLifecycleOwner) {
            when (it?.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    // Fills the input with text supplied by the view model, which also shows the
                    // send button through the text watcher.
                    binding?.messageEditText?.setText(it.requiredData)
                    viewModel.consumeNewMessage()
                }
                else -> {}
            }
        }
    }

    /**
     * Hides the list, the input area and the progress bar.
     */
    private fun showError(error: String) {
        binding?.progressBar?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.GONE
        binding?.bottomLayout?.visibility = View.GONE
    }

    /**
     * Reveals the list and input; an empty list leaves the adapter's existing items untouched. For
     * example [m1, m2, m3], oldest first, becomes [m3, m2, m1], so m3 is drawn at the bottom.
     */
    private fun showData(messages: List<Message>) {
        binding?.recyclerView?.visibility = View.VISIBLE
        binding?.bottomLayout?.visibility = View.VISIBLE
        binding?.progressBar?.visibility = View.GONE

        Timber.d("showData: messages count = ${messages.size}")

        if (messages.isNotEmpty()) {
            adapter.setItems(messages.reversed())
        }
        viewModel.consumeMessages()
    }

    /**
     * Wraps the local file in a content URI, asks the content resolver for its MIME type and
     * grants the viewer read access; any exception, including no app able to open it, ends in a
     * short toast.
     */
    fun openFile(file: File) {
        try {
            //Build the URI using a FileProvider. file is a java.io.File object.
            val u = FileProvider.getUriForFile(requireContext(), "ru.vk.hrtek.provider",file)
            //Setup a new ACTION_VIEW intent with the generated URI and mimetype, then show to the user.
            val type = requireContext().contentResolver?.getType(u) ?: "application/octet-stream"
            val i = Intent()
            i.action = Intent.ACTION_VIEW
            i.setDataAndType(u, type)
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(i)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Невозможно открыть файл", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hands the download to the view model and tells the user it has started; completion is
     * reported by onComplete.
     */
    private fun startAttachmentDownload(attachmentInfo: AttachmentInfo) {
        viewModel.downloadAttachment(attachmentInfo)
        Toast.makeText(
            requireContext(),
            getString(R.string.chat_download_start),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Reacts to every DownloadManager completion broadcast without checking the download id.
     */
    private val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context?, intent: Intent?) {
            Toast.makeText(
                requireContext(),
                getString(R.string.chat_download_finish),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * A chat-initialized event clears the flag first so that chatInitialization passes true to
     * viewModel.initialize.
     */
    private fun observeChatInitialization() {
        viewModel.chatInitializedData.observe(viewLifecycleOwner) {
            when (it.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    resetChatInitialisationFlag()
                    resumeAndInitializeChat(true)
                    viewModel.consumeChatInitialized()
                }
                else -> {}
            }
        }
    }

    /**
     * The session start is posted 500 ms later on the fragment's view, then the download receiver
     * is registered unless it already is; Android 13 and later need the explicit not-exported flag.
     */
    private fun resumeAndInitializeChat(fromObserve: Boolean) {
        Timber.d("resumeAndInitializeChat: fromObserve = $fromObserve")
        requireView().postDelayed({
            chatInitialization()
        }, 500)
        if (downloadReceiverRegistered) return
        downloadReceiverRegistered = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(
                onComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(
                onComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }
    }

    /**
     * initialize gets true on the first run after a reset and false when resuming; the flag is
     * then set so later onStart calls resume.
     */
    private fun chatInitialization() {
        viewModel.startChatSession()
        viewModel.initialize(!chatInitialized)
        chatInitialized = true
    }

    private fun resetChatInitialisationFlag() {
        chatInitialized = false
    }

    /**
     * On a return to the foreground an already initialized chat is resumed; on the first start it
     * waits for the chat-initialized event instead.
     */
    override fun onStart() {
        super.onStart()
        if (chatInitialized) {
            resumeAndInitializeChat(false)
        }
        if (downloadReceiverRegistered) return
        downloadReceiverRegistered = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(
                onComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(
                onComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }
    }

    /**
     * Pauses the session and removes the download receiver while the screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        viewModel.chatSessionPause()
        requireActivity().unregisterReceiver(onComplete)
        downloadReceiverRegistered = false
    }

    /**
     * Tied to the fragment rather than its view, so the session outlives view recreation on the
     * back stack.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.chatSessionDestroy()
    }

    /**
     * Registered at construction, like the camera launcher, and launched from onViewCreated.
     */
    private val filePermissionRequest: MultiplePermissionsLauncher = registerForMultiplePermissionResult(
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    ) {
        if (it.isNotEmpty()) {
            for (entry in it) {

            }
        }
    }

    /**
     * CATEGORY_OPENABLE limits the picker to documents that can be opened as streams; the chosen
     * URI returns through onActivityResult under CHOOSE_UPLOAD_FILE.
     */
    private fun openDocument(docType: String) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = docType
        startActivityForResult(intent, CHOOSE_UPLOAD_FILE)
    }

    /**
     * Only a successful result for the upload request code is used; its URI is passed straight to
     * the view model for upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CHOOSE_UPLOAD_FILE && resultCode == RESULT_OK) {
            Log.i("onActivityResult:", data?.data.toString())
            if (data != null) {
                data.data?.let { viewModel.uploadFile(it) }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Receives row actions from the adapter: file attachments open in an external viewer, images
     * open in the in-app preview.
     */
    inner class ChatActionsListenerImpl : ChatActionsListener {

        override fun onAttachmentClicked(file: File) {
            openFile(file)
        }

        override fun onImageClicked(attachment: AttachmentInfo, name: String, date: Date) {
            navController?.navigate(
                ChatProfileFragmentDirections.actionChatFragmentToImagePreviewFragment(
                    attachment, name, date)
            )
        }

        override fun onSuggestionClicked(messageRequestId: String, buttonId: String) {

        }
    }

    /**
     * Used by both the on-screen back button and the system back callback.
     */
    private fun goBack() {
        navController?.popBackStack()
    }

    /**
     * Status bar color applied by the base fragment.
     */
    override fun statusBarColorResId(): Int {
        return R.color.colorBackgroundSecondary
    }

}
