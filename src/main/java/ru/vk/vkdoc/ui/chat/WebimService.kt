/*
 * Connects the Webim chat SDK to the UI. It builds a session from visitor credentials fetched
 * through UserService, listens to the SDK's message stream and fatal errors, and republishes
 * everything as LiveData of MessageResource values, which observers read and then reset through
 * the consume methods. Until a session is built, sessionDestroyed stays true, and the send, start
 * and typing calls return without effect. History is filtered by restricted and interleaved with
 * day separators; the nextDay field carries the day boundary from the history load into
 * publishMessage, so live messages continue the same grouping. Uploads copy the content URI into a
 * cache temp file, send it and delete it afterwards.
 */
package ru.vk.vkdoc.ui.chat

import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.services.UserService
import ru.vk.vkdoc.ui.chat.dto.AttachmentInfo
import ru.vk.vkdoc.ui.chat.dto.FileInformation
import ru.vk.vkdoc.ui.chat.dto.MessageAdded
import ru.vk.vkdoc.ui.chat.dto.MessageChanged
import ru.vk.vkdoc.ui.chat.dto.MessageDate
import ru.vk.vkdoc.ui.chat.dto.MessageDateId
import ru.vk.vkdoc.ui.chat.dto.MessageResource
import ru.vk.vkdoc.ui.chat.dto.OperatorTypingNotification
import ru.vk.vkdoc.ui.chat.dto.UploadFileError
import ru.vk.vkdoc.ui.chat.dto.executeCatching
import ru.webim.android.sdk.FatalErrorHandler
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageListener
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.MessageTracker
import ru.webim.android.sdk.Operator
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimError
import ru.webim.android.sdk.WebimSession
import timber.log.Timber

/**
 * Serves as the session's fatal error handler (onError), the tracker's MessageListener and the
 * ChatService the UI calls. Every LiveData write uses value, which LiveData only accepts on the
 * main thread, so SDK callbacks and callers must arrive there.
 */
class WebimService(
    val application: Context,
    val userService: UserService,
    val downloadManager: DownloadManager,
    val prefs: SharedPreferences
) : FatalErrorHandler, MessageListener, ChatService {

    /**
     * Null until initializeSession builds it. chatSessionDestroy destroys the SDK session but
     * leaves this reference set, so the other methods check sessionDestroyed instead.
     */
    private var session: WebimSession? = null
    private var messageTracker: MessageTracker? = null
    /**
     * Replaced by the current-operator listener and null before any operator is assigned.
     */
    private var operator: Operator? = null

    /**
     * Starts true, so nothing is sent before initialization. It turns false once a session is
     * built and back to true in onError or chatSessionDestroy. initialize reads it to decide
     * whether to build a new session.
     */
    override var sessionDestroyed: Boolean = true
    private var sessionPaused: Boolean = true

    /**
     * Holds the full history with day separators, or the error text from onError. Each pair below
     * keeps the mutable side private and exposes a read-only view.
     */
    private val messagesMutableData = MutableLiveData<MessageResource<List<Message>>>()
    override val messagesData: LiveData<MessageResource<List<Message>>> = messagesMutableData

    private val messageAddedMutableData = MutableLiveData<MessageResource<MessageAdded>>()
    override val messageAddedData: LiveData<MessageResource<MessageAdded>> = messageAddedMutableData

    /**
     * Carries the raw previous/new pair from messageAdded, with no filtering or separators, unlike
     * messageAddedData, which publishMessage feeds.
     */
    private val messageAddedPairMutableData = MutableLiveData<MessageResource<Pair<Message?, Message>>>()
    override val messageAddedPairData: LiveData<MessageResource<Pair<Message?, Message>>> = messageAddedPairMutableData

    private val messageChangedMutableData = MutableLiveData<MessageResource<MessageChanged>>()
    override val messageChangedData: LiveData<MessageResource<MessageChanged>> = messageChangedMutableData

    private val messageRemovedMutableData = MutableLiveData<MessageResource<Message>>()
    override val messageRemovedData: LiveData<MessageResource<Message>> = messageRemovedMutableData

    private val operatorTypingMutableData = MutableLiveData<OperatorTypingNotification>()
    override val operatorTypingData: LiveData<OperatorTypingNotification> = operatorTypingMutableData

    private val newMessageMutableData = MutableLiveData<MessageResource<String>>()
    override val newMessageData: LiveData<MessageResource<String>> = newMessageMutableData

    /**
     * Set by the sendFile failure callback with the message id and the SDK error.
     */
    internal val uploadFileErrorMutableData = MutableLiveData<MessageResource<UploadFileError>>()
    override val uploadFileErrorData: LiveData<MessageResource<UploadFileError>> =
        uploadFileErrorMutableData

    private val needReloadSessionMutableData = MutableLiveData<MessageResource<String>>()
    override val needReloadSessionData: LiveData<MessageResource<String>> =
        needReloadSessionMutableData

    private val chatInitializedMutableData = MutableLiveData<MessageResource<Boolean>>()
    override val chatInitializedData: LiveData<MessageResource<Boolean>> =
        chatInitializedMutableData

    /**
     * Start of the day after the last separator emitted; a message at or past this time opens a
     * new day. It is initialised to the construction time, so before any history loads, a live
     * message dated later than that moment gets a separator.
     */
    private var nextDay: Long = Date().time

    /**
     * executeCatching turns a failed fetch into an error result instead of an exception. On
     * failure the error is logged and the session is still built, only without visitor fields.
     */
    override suspend fun getChatVisitorFields() {
        val chatCredentials = executeCatching { userService.getChatCredentials() }
        if (chatCredentials.isError)
            Timber.e("getChatVisitorFields: ${chatCredentials.requiredThrowable}")
        initializeSession(
            if (chatCredentials.isSuccess)
                chatCredentials.requiredData.content
            else
                null
        )
    }

    /**
     * Builds a session, registers the stream listeners and then resumes it.
     */
    private fun initializeSession(chatFields: String?) {
        Timber.d("initializeSession: $chatFields")
        // The debug_webim preference selects the test account only when NetworkClient is not on
        // the production host; on production it is ignored.
        val useTestNew = prefs.getBoolean("debug_webim", false)
        val builder =
            Webim.newSessionBuilder()
                .setContext(application)
                .setErrorHandler(this)
        val accountName =
            if (!NetworkClient.shared.isProdHost() && useTestNew)
                "YOUR_WEBIM_TEST_ACCOUNT"
            else
                "YOUR_WEBIM_ACCOUNT"
        builder
            .setAccountName(accountName)
            .setTitle("HRTek чат")
            .setLocation("hr_box")
            .setPushToken("")
            .setPushSystem(Webim.PushSystem.FCM)
            .setLogger(
                { message -> logWebImMessage(message) },
                Webim.SessionBuilder.WebimLogVerbosityLevel.DEBUG
            )
        if (chatFields != null) {
            builder.setVisitorFieldsJson(chatFields)
        }
        // sessionDestroyed is cleared right after build, so the tracker and listeners below, and
        // every later call, see a live session.
        session = builder.build()
        sessionDestroyed = false
        // The tracker routes live updates to this object's MessageListener methods, and initialize
        // later asks it for the full history.
        messageTracker = session?.stream?.newMessageTracker(this)
        session?.stream?.setCurrentOperatorChangeListener { previousOperatorId, operatorId ->
            Timber.d("Operator change: $previousOperatorId -> $operatorId")
            operator = operatorId
        }
        session?.stream?.setVisitSessionStateListener { previousState, visitSessionState ->
            Timber.d("Visit state change: $previousState -> $visitSessionState")
        }
        // Each typing change is forwarded with the SDK's value and a fixed text.
        session?.stream?.setOperatorTypingListener {
            // The operator's name is looked up, but the notification keeps a generic text
            val name = operator?.name ?: "Оператор"
            operatorTypingMutableData.value =
                OperatorTypingNotification(
                    it,
                    "Оператор печатает"
                )
        }
        session?.resume()
        // Tells observers a session exists; they reset this with consumeChatInitialized.
        chatInitializedMutableData.value = MessageResource.success(true)
    }

    private fun logWebImMessage(message: String) {
        Timber.d(message)
    }

    /**
     * With no live session it only builds one, and history is requested on a later call. With a
     * session, firstTime asks the tracker for the full history; otherwise it publishes an empty
     * success list.
     */
    override suspend fun initialize(firstTime: Boolean) {
        Timber.d("initialize: firstTime = $firstTime")
        if (sessionDestroyed)
            getChatVisitorFields()
        else {
            if (firstTime)
                messageTracker?.getAllMessages { messages ->
                    handleMessages(messages)
                }
            else {
                messagesMutableData.value = MessageResource.success(emptyList())
            }
        }
    }

    /**
     * Hands the URL to the system DownloadManager, which saves the file under the public Downloads
     * folder with the attachment's name and shows a notification on completion. enqueue returns at
     * once and the download id is not kept.
     */
    override fun downloadAttachment(attachment: AttachmentInfo) {
        val request = DownloadManager.Request(Uri.parse(attachment.url))
            .setTitle(attachment.fileName)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, attachment.fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        downloadManager.enqueue(request)
    }

    /**
     * A fatal error marks the session destroyed, so sends are ignored and the next initialize
     * builds a new session. The error text goes to the history LiveData.
     */
    override fun onError(error: WebimError<FatalErrorHandler.FatalErrorType>) {
        Timber.e("onError: %s", error)
        sessionDestroyed = true
        messagesMutableData.value = MessageResource.error(error.errorString)
    }

    /**
     * Resumes the session, opens the chat and marks it read, in that order. Does nothing when the
     * session is destroyed.
     */
    override fun startChatSession() {
        Timber.d("chatSessionInit")
        if (sessionDestroyed)
            return
        chatSessionResume()
        session?.stream?.startChat()
        session?.stream?.setChatRead()
    }

    fun chatSessionResume() {
        Timber.d("chatSessionResume")
        if (sessionDestroyed)
            return
        sessionPaused = false
        session?.resume()
    }

    override fun sendMessage(message: String) {
        if (sessionDestroyed)
            return
        session?.stream?.sendMessage(message)
    }

    /**
     * Presses a button on the given keyboard message. The callback only logs the outcome and
     * publishes nothing.
     */
    fun sendKeyboardRequest(requestMessageId: String, buttonId: String) {
        if (sessionDestroyed)
            return
        session?.stream?.sendKeyboardRequest(
            requestMessageId,
            buttonId,
            object : MessageStream.SendKeyboardCallback {
                override fun onSuccess(messageId: Message.Id) {
                    Timber.d("success sending button")
                }

                override fun onFailure(
                    messageId: Message.Id,
                    error: WebimError<MessageStream.SendKeyboardCallback.SendKeyboardError>
                ) {
                    Timber.d(error.errorString)
                }

            })
    }

    private fun handleMessages(messages: List<Message>) {
        messagesMutableData.value = MessageResource.success(addDateSeparators(messages))
    }

    /**
     * Drops restricted messages, then adds a separator before the first message and before each
     * message at or after the next midnight, assuming ascending time order. For example, messages
     * at 10:00 and 18:00 on 3 May and 09:00 on 5 May give [3 May, msg, msg, 5 May, msg], with
     * nothing for the empty 4 May, and nextDay ends at midnight of 6 May for publishMessage to
     * continue from. An empty or fully filtered list returns empty and leaves nextDay unchanged.
     */
    private fun addDateSeparators(messages: List<Message>): List<Message> {
        val resMessages = mutableListOf<Message>()
        messages.filter { !restricted(it) }.let { msgs ->
            if (msgs.isNotEmpty()) {
                val firstMessage = msgs.first()
                resMessages.add(getDaySeparatorMessage(firstMessage.time))
                nextDay = getNextDayStartTime(firstMessage.time)
                msgs.forEach { msg ->
                    if (msg.time >= nextDay) {
                        resMessages.add(getDaySeparatorMessage(msg.time))
                        nextDay = getNextDayStartTime(msg.time)
                    }
                    resMessages.add(msg)
                }
            }
        }
        return resMessages
    }

    /**
     * Builds a synthetic MessageDate whose text is the day and Russian month name, such as "5 мая"
     * for any time on 5 May. The other constructor arguments are the same for every separator.
     */
    private fun getDaySeparatorMessage(ts: Long): MessageDate {
        val date =
            SimpleDateFormat("d MMMM", Locale("ru")).format(Date(ts))
        return MessageDate("", MessageDateId("2"), "name", date, 1, null)
    }

    /**
     * Returns local midnight at the start of the following day in the device's default time zone.
     * For example, 23:59 on 31 December maps to 00:00 on 1 January, since Calendar.add rolls the
     * month and year over.
     */
    private fun getNextDayStartTime(ts: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.time = Date(ts)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time.time
    }

    /**
     * Pauses without touching sessionDestroyed, so sends still reach the paused session.
     */
    override fun chatSessionPause() {
        sessionPaused = true
        session?.pause()
    }

    /**
     * After this, initialize builds a fresh session.
     */
    override fun chatSessionDestroy() {
        session?.destroy()
        sessionDestroyed = true
    }

    /**
     * Each consume method writes a consumed marker. LiveData replays its last value to new
     * observers, so without the marker a re-subscribing observer would handle the same event
     * again.
     */
    override fun consumeMessageAdded() {
        messageAddedMutableData.value = MessageResource.consumed()
    }

    override fun consumeUploadError() {
        uploadFileErrorMutableData.value = MessageResource.consumed()
    }

    override fun consumeMessageChanged() {
        messageChangedMutableData.value = MessageResource.consumed()
    }

    override fun consumeMessageRemoved() {
        messageRemovedMutableData.value = MessageResource.consumed()
    }

    override fun consumeMessages() {
        messagesMutableData.value = MessageResource.consumed()
    }

    override fun consumeNewMessage() {
        newMessageMutableData.value = MessageResource.consumed()
    }

    override fun consumeChatInitialized() {
        chatInitializedMutableData.value = MessageResource.consumed()
    }

    override fun consumeNeedReload() {
        needReloadSessionMutableData.value = MessageResource.consumed()
    }

    /**
     * Reads the name and type first, then copies the whole stream into a temp file and sends it.
     * If the stream cannot be opened or the copy fails, nothing is sent and no error is published.
     */
    override fun uploadFile(uri: Uri) {
        val fileInformation: FileInformation = getFileInformation(uri)
        application.contentResolver.openInputStream(uri)?.use {
            tempFileFromStream(it)?.let { tmpFile ->
                sendFile(tmpFile, fileInformation)
            }
        }
    }

    /**
     * File.delete signals failure by returning false, which is ignored here; only a
     * SecurityException is caught and logged.
     */
    private fun deleteFile(file: File) {
        Timber.d("deleteFile: $file")
        try {
            file.delete()
        } catch (exception: SecurityException) {
            Timber.e(exception)
        }
    }

    /**
     * The temp file is deleted on both success and failure, and progress is only logged. Does
     * nothing when no session has been built.
     */
    private fun sendFile(
        tmpFile: File,
        fileInformation: FileInformation
    ) {
        session?.stream?.sendFile(
            tmpFile,
            fileInformation.displayName,
            fileInformation.type,
            object :
                MessageStream.SendFileCallback {
                override fun onSuccess(id: Message.Id) {
                    Timber.d("onSuccess: $id")
                    deleteFile(tmpFile)
                }

                override fun onFailure(
                    id: Message.Id,
                    error: WebimError<MessageStream.SendFileCallback.SendFileError>
                ) {
                    Timber.d("onFailure: ${error.errorString} ${error.errorType}")
                    uploadFileErrorMutableData.value =
                        MessageResource.success(UploadFileError(
                            id,
                            error
                        ))
                    deleteFile(tmpFile)
                }

                override fun onProgress(id: Message.Id, sentBytes: Long) {
                    Log.d("onProgress", "$id $sentBytes")
                }
            })
    }

    /**
     * Holds the whole content in memory via readBytes before writing. The name prefix is the
     * current date string; createTempFile adds a unique part and, since the suffix is null, the
     * default .tmp extension.
     */
    private fun tempFileFromStream(inputStream: InputStream): File? {
        return try {
            val tmpFile = File.createTempFile(
                Date().toString(),
                null,
                application.cacheDir
            )
            val fileOutputStream = FileOutputStream(tmpFile)
            try {
                fileOutputStream.use {
                    it.write(inputStream.readBytes())
                    it.flush()
                }
            } catch (e: IOException) {
                deleteFile(tmpFile)
                throw e
            }
            tmpFile
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }

    /**
     * The MIME type comes from the resolver, falling back to octet-stream. Name and size come from
     * the first cursor row, with size null when that column is null. If the query returns null or
     * no rows, the fallback name is used with the resolved type.
     */
    private fun getFileInformation(uri: Uri): FileInformation {
        val mimeType = application.contentResolver.getType(uri) ?: DUMMY_TYPE
        application.contentResolver.query(uri, null, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                val name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                val size =
                    if (!cursor.isNull(sizeIndex)) {
                        cursor.getInt(sizeIndex)
                    } else {
                        null
                    }
                return FileInformation(name, mimeType, size)
            } else {
                null
            }
        }
        return FileInformation(DUMMY_FILE_NAME, mimeType)
    }

    /**
     * Ignored once the session is destroyed; the draft is passed to the SDK as given.
     */
    override fun setVisitorTyping(draft: String?) {
        if (!sessionDestroyed)
            session?.stream?.setVisitorTyping(draft)
    }

    // Info messages and keyboards that are no longer pending are hidden from the chat
    private fun restricted(message: Message): Boolean {
        // A KEYBOARD message whose keyboard is null counts as restricted, because null differs
        // from PENDING. Messages of any other type are always kept.
        return (message.type == Message.Type.INFO ||
            message.type == Message.Type.KEYBOARD) &&
            message.keyboard?.state != Message.Keyboard.State.PENDING
    }

    /**
     * Only logged; observers are not told about removals from the SDK.
     */
    override fun messageRemoved(item: Message) {
        Timber.d("messageRemoved: message: $item")
    }

    /**
     * Unfiltered: restricted messages and day changes reach observers of this pair unchanged.
     */
    override fun messageAdded(
        messagePrevious: Message?,
        message: Message
    ) {
        Timber.d("messageAdded $messagePrevious $message")
        messageAddedPairMutableData.value = MessageResource.success(Pair(messagePrevious, message))
    }

    override fun publishMessage(
        messagePrevious: Message?,
        message: Message
    ) {
        // A separator is emitted only when the message is appended at the end (no previous
        // message) and falls on or after nextDay, even if the message itself is then filtered out.
        // For example, with nextDay at midnight of 6 May, a message at 08:00 on 6 May posts "6
        // мая" first, then moves nextDay to midnight of 7 May. Both values go to the same LiveData
        // back to back, so only active observers see both.
        if (messagePrevious == null && message.time >= nextDay) {
            messageAddedMutableData.value = MessageResource.success(
                MessageAdded(
                    null,
                    getDaySeparatorMessage(message.time)
                )
            )
            nextDay = getNextDayStartTime(message.time)
        }

        if (!restricted(message)) {
            messageAddedMutableData.value = MessageResource.success(MessageAdded(messagePrevious, message))
        }
    }

    /**
     * A change that makes a message restricted, such as a keyboard leaving PENDING, is published
     * as a removal so observers drop it.
     */
    override fun messageChanged(
        messageBeforeChange: Message,
        message: Message
    ) {
        Timber.d("messageChanged $messageBeforeChange $message")
        if (!restricted(message)) {
            messageChangedMutableData.value = MessageResource.success(
                MessageChanged(
                    messageBeforeChange, message
                )
            )
        } else {
            messageRemovedMutableData.value = MessageResource.success(message)
        }
    }

    /**
     * Only logged; no LiveData is cleared.
     */
    override fun allMessagesRemoved() {
        Timber.e("allMessagesRemoved")
    }

    /**
     * DUMMY_FILE_NAME and DUMMY_TYPE are the fallbacks used by getFileInformation.
     */
    companion object {
        const val ADD_MESSAGE_DELAY: Long = 1000
        const val DUMMY_FILE_NAME = "unknown.png"
        const val DUMMY_TYPE = "application/octet-stream"
    }
}
