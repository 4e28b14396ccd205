/*
 * Shows a chat screen driven by ChatViewModel: the fragment observes the view model's LiveData
 * resources (message list, added, changed and removed messages, upload errors, operator typing,
 * session reload and initialization) and applies each to a ChatAdapter on a reversed RecyclerView.
 * After handling a SUCCESS value it calls the matching consume method so the event is not
 * replayed. Sending text goes straight to the view model. Attachments go through the
 * media-selection screen, whose choice comes back through the back stack's savedStateHandle and
 * leads to the camera or the document picker, both ending in uploadFile. The chat session follows
 * the lifecycle: the first view creation requests visitor fields, a successful initialization
 * starts the session after a delay, onStart resumes it, onStop pauses it and unregisters the
 * download receiver, and onDestroy ends it.
 */
package ru.vk.vkdoc.ui.chat

import android.app.Activity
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
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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

class ChatFragment : BaseFragment<ChatFragmentBinding, ChatViewModel>() {

    override val viewModel: ChatViewModel by viewModel()

    private lateinit var adapter: ChatAdapter

    val args: ChatFragmentArgs by navArgs()

    /**
     * Lives on the fragment instance, not the view, so it survives view recreation. While true,
     * onViewCreated keeps the existing adapter and its items, and onStart resumes the session; it
     * also decides whether initialize gets true.
     */
    private var chatInitialized = false

    /**
     * The TakePicture contract only reports a Boolean, so the URI given to the camera is kept here
     * for the result callback to upload.
     */
    private var latestTmpUri: Uri? = null
    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is started.
     */
    private val takeImageResult = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
        if (isSuccess && latestTmpUri != Uri.EMPTY) {
            latestTmpUri?.let { uri -> viewModel.uploadFile(uri) }
        }
    }
    private var navigatedFromHistory = false

    private var receiverRegistered = false

    private var attachmentToDownload: AttachmentInfo? = null

    /**
     * Supplied by Koin and handed to the adapter when it is built.
     */
    val downloadManager: DownloadManager by inject()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = ChatFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * launchWhenStarted delays the work until the fragment is at least STARTED, because this is
     * called from a LiveData observer and the launcher must not run earlier.
     */
    private fun takeImage() {
        lifecycleScope.launchWhenStarted {
            getTmpFileUri().let { uri ->
                latestTmpUri = uri
                takeImageResult.launch(uri)
            }
        }
    }

    /**
     * The file is placed in the cache directory, and FileProvider turns it into a content URI that
     * the camera app can write to. The authority is the same one openFile uses.
     */
    private fun getTmpFileUri(): Uri {
        val tmpFile = File.createTempFile("tmp_image_file", ".png", requireContext().cacheDir).apply {
            createNewFile()
            deleteOnExit()
        }
        return FileProvider.getUriForFile(requireContext(), "ru.vk.hrtek.provider", tmpFile)
    }

    /**
     * The paper clip only opens the selection screen; what the user picks there is handled by the
     * selectedWay observer in onViewCreated.
     */
    private fun setupAttachBottomDialog() {

        binding?.paperClip?.setOnClickListener {
            navController?.navigate(ChatFragmentDirections.actionChatFragmentToSelectMediaFragment())
        }

        binding?.messageEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // For example, typing "a" shows the send button and clearing the field hides it
                // again; the same text, or null, is then reported as visitor typing.
                binding?.ivSendMessage?.visibility = if (!s.isNullOrEmpty()) VISIBLE else GONE

                viewModel.setVisitorTyping(s?.toString())
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On a view recreated from the back stack the flag is already true, so the adapter and its
        // items are reused and credentials are not requested again.
        if (!chatInitialized) {
            adapter = ChatAdapter(arrayListOf(), requireContext(), ChatActionsListenerImpl(), downloadManager)
            reloadChatCredentials()
        }

        // When opened from the profile a back button replaces the logo and the bottom spacer.
        binding?.bottomSpacer?.visibility = if (!args.fromProfile) VISIBLE else GONE
        binding?.ivLogo?.visibility = if (!args.fromProfile) VISIBLE else GONE
        binding?.btnBack?.visibility = if (args.fromProfile) VISIBLE else GONE
        binding?.btnBack?.setOnClickListener {
            goBack()
        }

        binding?.recyclerView?.apply {
            // reverseLayout puts position 0 at the bottom. This is why showData reverses the list
            // and why a message added at position 0 triggers a scroll to 0.
            layoutManager = LinearLayoutManager(this@ChatFragment.context, LinearLayoutManager.VERTICAL, true)
            adapter = this@ChatFragment.adapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Show the day header for the last fully visible date item
                    val lastVisible =
                        (binding?.recyclerView?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    // findLastCompletelyVisibleItemPosition returns -1 when no item is fully
                    // visible, and the adapter may hold fewer items than the layout reports. For
                    // example, -1 or 10 with 10 items is skipped. Once shown, the day header is
                    // only retitled, never hidden here.
                    if (lastVisible >= 0 && lastVisible < this@ChatFragment.adapter.items.size) {
                        val item = this@ChatFragment.adapter.items[lastVisible]
                        if (item is MessageDate) {
                            binding?.cwDay?.visibility = VISIBLE
                            binding?.dayTextView?.text = item.text
                        }
                    }
                }
            })
        }

        // All observers use viewLifecycleOwner, so registering them again on each new view does
        // not stack duplicates.
        observeMessages()
        observeNeedReload()
        observeUploadError()
        observeNotifications()
        observeChatInitialization()



        // Blank text is not sent. Clearing the field afterwards goes through the text watcher,
        // which hides the button and reports the new typing state.
        binding?.ivSendMessage?.setOnClickListener {
            val text = "${binding?.messageEditText?.text}"
            if (text.isNotBlank()) {
                viewModel.sendMessage(text)
                binding?.messageEditText?.setText("")
            }
        }
        // Starts hidden because the field starts empty; the text watcher shows it later.
        binding?.ivSendMessage?.visibility = GONE
        setupAttachBottomDialog()

        //observe keyboard
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner,
            object : KeyboardVisibilityEventListener {
                // Only outside the profile flow does an open keyboard hide the home activity's
                // navbar and the spacer.
                override fun onVisibilityChanged(isOpen: Boolean) {
                    if (!args.fromProfile) {
                        getHomeActivity()?.showNavbar(!isOpen)
                        binding?.bottomSpacer?.visibility = if (!isOpen) VISIBLE else GONE
                    }
                }
            },
        )

        // Only SUCCESS is acted on, and its data is passed straight to publishMessage.
        viewModel.messageAddedPairData.observe(viewLifecycleOwner) { result ->
            result?.let {
                when (result.resourceStatus) {
                    ResourceStatus.SUCCESS -> {
                        viewModel.publishMessage(result.requiredData)
                    }
                    ResourceStatus.LOADING -> {
                        // Nothing to do
                    }
                    else -> {
                    }
                }
            }
        }

        // The selection screen writes its choice under "selectedWay"; a non-empty value is a
        // pending choice. It is matched against localized string resources, so the sender must
        // post exactly those strings. Any other value is ignored.
        navController?.currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>("selectedWay")
            ?.observe(viewLifecycleOwner) { response ->
                if (response != "") {
                navController?.previousBackStackEntry
                    ?.savedStateHandle?.set("selectedWay", "")
                    when (response) {
                        getString(R.string.chat_attach_camera) -> {
                            takeImage()
                        }
                        getString(R.string.chat_attach_image) -> {
                            openDocument(IMAGE_TYPE)
                        }
                        getString(R.string.chat_attach_file) -> {
                            openDocument(PDF_TYPE)
                        }
                    }
                }
            }

        modifyLayoutBasedOnTheme()
    }


    /**
     * Dark theme shows bottomSeparator and hides separator; light theme does the opposite.
     */
    private fun modifyLayoutBasedOnTheme() {
        binding?.bottomSeparator?.visibility = if (isDarkThemeOn(requireContext())) VISIBLE else GONE
        binding?.separator?.visibility = if (isDarkThemeOn(requireContext())) GONE else VISIBLE
    }
    private fun isDarkThemeOn(ctx: Context): Boolean {
        // Only the night bits of uiMode are compared, so UI_MODE_NIGHT_NO or
        // UI_MODE_NIGHT_UNDEFINED both give false.
        return ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    private fun observeNotifications() {
        viewModel.operatorTypingData.observe(viewLifecycleOwner) { notification ->
            binding?.tvNotification?.text = notification?.text
            // INVISIBLE rather than GONE keeps the notification's space in the layout, so toggling
            // it does not resize the views around it.
            binding?.tvNotification?.visibility = if (notification.isTyping) VISIBLE else INVISIBLE
        }
    }

    /**
     * Consuming after the reload matters because LiveData gives its last value to every new
     * observer, and without it each view recreation would reload again.
     */
    private fun observeNeedReload() {
        viewModel.needReloadSessionData.observe(viewLifecycleOwner) { result ->
            if (result.resourceStatus == ResourceStatus.SUCCESS) {
                reloadChatCredentials()
                viewModel.consumeNeedReload()
            }
        }
    }

    private fun reloadChatCredentials() {
        viewModel.getChatVisitorFields()
    }

    /**
     * A failed upload removes its pending message by id, then maps the SendFileError to a message.
     * Error types other than the three listed get the generic text.
     */
    private fun observeUploadError() {
        viewModel.uploadFileErrorData.observe(viewLifecycleOwner) { result ->
            when (result.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    adapter.removeMessageById(result.requiredData.id)
                    val messageTextId = when (result.requiredData.error.errorType as MessageStream.SendFileCallback.SendFileError) {
                        MessageStream.SendFileCallback.SendFileError.FILE_TYPE_NOT_ALLOWED -> R.string.chat_upload_error_type_not_allowed
                        MessageStream.SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED -> R.string.chat_upload_error_size_exceeded
                        MessageStream.SendFileCallback.SendFileError.FILE_NAME_INCORRECT -> R.string.chat_upload_error_name_incorrect
                        else -> R.string.chat_upload_error
                    }
                    val messageText = getString(messageTextId)
                    Toast.makeText(requireContext(), messageText, Toast.LENGTH_SHORT).show()
                    viewModel.consumeUploadError()
                }
                else -> {}
            }
        }
    }

    /**
     * Each stream below applies its change to the adapter and then consumes it, so a re-attached
     * observer does not apply the same change twice.
     */
    private fun observeMessages() {
        viewModel.messagesData.observe(viewLifecycleOwner) { result ->
            Timber.d("messages: ${result.resourceStatus}")

            when (result.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    showData(result.requiredData)
                }

                ResourceStatus.LOADING -> {
                    // Nothing to do
                }

                else -> {
                }
            }
        }

        viewModel.messageAddedData.observe(viewLifecycleOwner) { result ->
            when (result.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    // addItem reports where the message landed, and only an insertion at 0 (the
                    // newest slot, at the bottom) scrolls. For example, position 0 scrolls, while
                    // an older message placed at 25 leaves the scroll as it is.
                    val position = adapter.addItem(result.requiredData.message, result.requiredData.before)
                    if (position == 0) {
                        binding?.recyclerView?.layoutManager?.scrollToPosition(0)
                    }
                    viewModel.consumeMessageAdded()
                }

                ResourceStatus.LOADING -> {
                }

                else -> {
                }
            }
        }

        viewModel.messageChangedData.observe(viewLifecycleOwner) { result ->
            Timber.d("changed message: ${result.resourceStatus}")
            when (result.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    adapter.updateItem(result.requiredData.to)
                    viewModel.consumeMessageChanged()
                }

                ResourceStatus.LOADING -> {
                }

                else -> {
                }
            }
        }

        viewModel.messageRemovedData.observe(viewLifecycleOwner) { result ->
            when (result.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    // The adapter looks messages up by server-side id as a string, so the id is
                    // converted first.
                    adapter.removeMessageByServerSideId(result.requiredData.serverSideId.toString())
                    viewModel.consumeMessageRemoved()
                }

                ResourceStatus.LOADING -> {
                }

                else -> {
                }
            }
        }

        viewModel.newMessageData.observe(viewLifecycleOwner) { result ->
            when (result.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    // Putting the text into the field also fires the text watcher, which shows the
                    // send button and reports typing.
                    binding?.messageEditText?.setText(result.requiredData)
                    viewModel.consumeNewMessage()
                }
                else -> {}
            }
        }
    }

    /**
     * Hides the progress bar, the list and the input row together.
     */
    private fun showError(error: String) {
        binding?.progressBar?.visibility = GONE
        binding?.recyclerView?.visibility = GONE
        binding?.bottomLayout?.visibility = GONE
    }

    /**
     * An empty list leaves the adapter's current items in place. Reversing maps the last element
     * to position 0, which the reversed layout draws at the bottom; for example, [m1, m2, m3]
     * becomes [m3, m2, m1].
     */
    private fun showData(messages: List<Message>) {
        binding?.recyclerView?.visibility = VISIBLE
        binding?.bottomLayout?.visibility = VISIBLE
        binding?.progressBar?.visibility = GONE

        Timber.d("showData: messages count = ${messages.size}")
        if (messages.isNotEmpty()) {
            adapter.setItems(messages.reversed())
        }

        viewModel.consumeMessages()
    }

    /**
     * The read-permission flag lets the viewer app open the content URI, and the MIME type comes
     * from the content resolver. Any exception, such as no app to handle the intent, ends in a
     * short toast instead of a crash.
     */
    fun openFile(file: File) {
        try {
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "ru.vk.hrtek.provider",
                file
            )

            val type =requireContext().contentResolver?.getType(uri) ?: "application/octet-stream"

            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                setDataAndType(uri, type)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Невозможно открыть файл", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * An inner class, so adapter callbacks can reach the fragment's nav controller and openFile.
     * Image taps open the preview with the attachment, name and date; other attachments open in an
     * external viewer.
     */
    inner class ChatActionsListenerImpl : ChatActionsListener {
        override fun onSuggestionClicked(messageRequestId: String, buttonId: String) {
        }

        override fun onImageClicked(attachment: AttachmentInfo, name: String, date: Date) {
            navController?.navigate(ChatFragmentDirections.actionChatFragmentToImagePreviewFragment(attachment, name, date))
        }

        override fun onAttachmentClicked(file: File) {
            openFile(file)
        }
    }

    /**
     * Resetting the flag before resuming makes chatInitialization pass true to initialize, which
     * marks a fresh initialization.
     */
    private fun observeChatInitialization() {
        viewModel.chatInitializedData.observe(viewLifecycleOwner) { result ->
            when (result.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    resetChatInitialisationFlag()

                    resumeAndInitializeChat(true)
                    viewModel.consumeChatInitialized()
                }

                ResourceStatus.LOADING -> {
                }

                else -> {
                }

            }
        }
    }

    /**
     * Session start is posted 500 ms later on the view, and requireView throws if no view exists
     * yet. From Tiramisu the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps
     * cannot send it broadcasts.
     */
    private fun resumeAndInitializeChat(fromObserve: Boolean) {
        Timber.d("resumeAndInitializeChat: fromObserve = $fromObserve")
        // Start the chat session after a short delay
        requireView().postDelayed({
            chatInitialization()
        }, 500)
        if (!receiverRegistered && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_NOT_EXPORTED)
        } else if (!receiverRegistered) {
            requireActivity().registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
        receiverRegistered = true
    }

    /**
     * Order matters: the session is started before initialize, and the flag is set last so
     * initialize sees its old value. For example, the first run calls initialize(true) and sets
     * the flag; a later onStart leads to initialize(false).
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
     * The view model is told first, then the navigation back stack is popped.
     */
    private fun goBack() {
        viewModel.popBackstack()
        navController?.popBackStack()
    }

    override fun statusBarColorResId(): Int {
        return R.color.colorBackgroundSecondary
    }

    override fun onStart() {
        super.onStart()
        // Only a chat that has already been initialized is resumed here; the first start waits for
        // chatInitializedData.
        if (chatInitialized) {
            resumeAndInitializeChat(false)
        }

        if (!receiverRegistered && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_NOT_EXPORTED)
        } else if (!receiverRegistered) {
            requireActivity().registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
        receiverRegistered = true
    }

    /**
     * Pausing here and resuming in onStart ties the session to visibility. The receiver registered
     * in onStart is unregistered here.
     */
    override fun onStop() {
        super.onStop()
        viewModel.chatSessionPause()
        requireActivity().unregisterReceiver(onComplete)
        receiverRegistered = false
    }

    /**
     * The session ends only when the fragment itself is destroyed, not when its view is, so going
     * back through the back stack keeps the session.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.chatSessionDestroy()
    }

    /**
     * CATEGORY_OPENABLE limits the picker to documents that can be opened as streams; the result
     * returns through onActivityResult under CHOOSE_UPLOAD_FILE.
     */
    private fun openDocument(type: String) {
        val i = Intent(Intent.ACTION_OPEN_DOCUMENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = type
        startActivityForResult(i, CHOOSE_UPLOAD_FILE)
    }
    companion object {
        const val CHOOSE_UPLOAD_FILE = 1
        const val IMAGE_TYPE = "image/*"
        const val PDF_TYPE = "application/pdf"
        const val DOCX_TYPE = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    }

    /**
     * Only OK results for the picker's request code are used, and a result without data is
     * ignored. The picked URI is uploaded the same way as a camera photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        if (requestCode == CHOOSE_UPLOAD_FILE && resultCode == Activity.RESULT_OK) {
            Log.i("onActivityResult:", "${resultData?.data}")
            resultData?.data?.let { uri ->
                viewModel.uploadFile(uri)
            }
        }

        super.onActivityResult(requestCode, resultCode, resultData)
    }

    /**
     * Every ACTION_DOWNLOAD_COMPLETE delivered while registered shows the toast; the intent is not
     * inspected.
     */
    private val onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            Toast.makeText(requireContext(), getString(R.string.chat_download_finish), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The view model starts the download, and a toast tells the user it has begun.
     */
    private fun startAttachmentDownload(attachment: AttachmentInfo) {
        viewModel.downloadAttachment(attachment)

        Toast.makeText(requireContext(), getString(R.string.chat_download_start), Toast.LENGTH_SHORT)
            .show()
    }

}
