/*
 * Stand-in for the Webim chat SDK (ru.webim.android.sdk, not served): the visitor's side of the
 * chat. Sent texts and files become visitor messages of the in-memory conversation and come back
 * to the trackers' listeners; a sent file is copied into the app's files, where its url points.
 */
package ru.webim.android.sdk

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.UUID
import ru.webim.android.sdk.impl.MessageImpl
import ru.webim.android.sdk.impl.StringId

class MessageStream internal constructor(
    private val context: Context,
    private val conversation: Conversation,
    private val log: (String) -> Unit
) {
    private val trackerListeners = mutableListOf<MessageListener>()
    private var visitSessionState = VisitSessionState.UNKNOWN
    private var visitSessionStateListener: VisitSessionStateListener? = null
    private var visitorDraft: String? = null

    fun newMessageTracker(listener: MessageListener): MessageTracker {
        trackerListeners.add(listener)
        conversation.listeners.add(listener)
        return MessageTracker(conversation)
    }

    fun setCurrentOperatorChangeListener(listener: CurrentOperatorChangeListener) {
        // No operator joins the stand-in's chat, so the current operator stays null.
    }

    fun setVisitSessionStateListener(listener: VisitSessionStateListener) {
        visitSessionStateListener = listener
    }

    fun setOperatorTypingListener(listener: OperatorTypingListener) {
        // No operator joins the stand-in's chat, so nobody types on that side.
    }

    fun startChat() {
        changeVisitSessionState(VisitSessionState.CHATTING)
    }

    /**
     * Only logs. The SDK reports the read state to the chat's server.
     */
    fun setChatRead() {
        log("chat read")
    }

    /**
     * The draft is only kept here. The SDK sends it to the server so that the operator sees the
     * visitor typing.
     */
    fun setVisitorTyping(draft: String?) {
        visitorDraft = draft
    }

    fun sendMessage(message: String): Message.Id {
        val id = StringId(UUID.randomUUID().toString())
        startChat()
        conversation.add(newMessage(id, Message.Type.VISITOR, message, null))
        log("message sent: $id")
        return id
    }

    /**
     * The SDK answers through the callback later, after the upload. Here every callback runs
     * before sendFile returns. The only checks are a blank name and the size limit, so
     * FILE_TYPE_NOT_ALLOWED, which the SDK gets from the server, never comes.
     */
    fun sendFile(file: File, name: String, mimeType: String, callback: SendFileCallback): Message.Id {
        val id = StringId(UUID.randomUUID().toString())
        val error = when {
            name.isBlank() -> SendFileCallback.SendFileError.FILE_NAME_INCORRECT
            file.length() > MAX_FILE_SIZE -> SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED
            else -> null
        }
        if (error != null) {
            callback.onFailure(id, WebimError(error, error.name))
            return id
        }
        val stored = File(File(context.filesDir, "webim").apply { mkdirs() }, "${id.value}-$name")
        file.copyTo(stored)
        callback.onProgress(id, stored.length())
        val url = Uri.fromFile(stored).toString()
        val imageInfo = if (mimeType.startsWith("image/")) Message.ImageInfo(url) else null
        val attachment = Message.Attachment(Message.FileInfo(name, mimeType, stored.length(), url, imageInfo))
        startChat()
        conversation.add(newMessage(id, Message.Type.FILE_FROM_VISITOR, name, attachment))
        callback.onSuccess(id)
        return id
    }

    /**
     * Answers a keyboard message with one of its buttons: the keyboard is completed and the
     * visitor's answer follows it.
     */
    fun sendKeyboardRequest(requestMessageId: String, buttonId: String, callback: SendKeyboardCallback) {
        // The SDK sends the answer to the server and reports back later. Here the keyboard is
        // completed and the answer added before the callback, all within this call.
        val id = StringId(UUID.randomUUID().toString())
        val request = conversation.messages().firstOrNull {
            it.serverSideId == requestMessageId && it.keyboard?.state == Message.Keyboard.State.PENDING
        }
        val button = request?.keyboard?.buttons?.firstOrNull { it.id == buttonId }
        if (request == null || button == null) {
            val error = SendKeyboardCallback.SendKeyboardError.BUTTON_ID_NOT_SET
            callback.onFailure(id, WebimError(error, "No pending keyboard $requestMessageId with button $buttonId"))
            return
        }
        val keyboard = Message.Keyboard(Message.Keyboard.State.COMPLETED, request.keyboard!!.buttons)
        conversation.replace(request, copyWithKeyboard(request, keyboard))
        val answer = newMessage(id, Message.Type.KEYBOARD_RESPONSE, button.text, null,
            Message.KeyboardRequest(requestMessageId, button))
        conversation.add(answer)
        callback.onSuccess(id)
    }

    internal fun close() {
        trackerListeners.forEach { conversation.listeners.remove(it) }
        trackerListeners.clear()
    }

    private fun changeVisitSessionState(state: VisitSessionState) {
        if (state == visitSessionState) return
        val previous = visitSessionState
        visitSessionState = state
        visitSessionStateListener?.onStateChange(previous, state)
    }

    private fun newMessage(
        id: StringId,
        type: Message.Type,
        text: String,
        attachment: Message.Attachment?,
        keyboardRequest: Message.KeyboardRequest? = null
    ) = MessageImpl(
        "", id, null, null, null, VISITOR_NAME, type, text, System.currentTimeMillis() * 1000,
        attachment, id.value, true, null, false, false, false, false, null, null, keyboardRequest,
        null, null, false, false
    )

    private fun copyWithKeyboard(message: Message, keyboard: Message.Keyboard) = MessageImpl(
        "", message.clientSideId, null, null, null, message.senderName, message.type, message.text,
        message.time * 1000, message.attachment, message.serverSideId, true, null,
        message.isReadByOperator, false, false, false, null, keyboard, message.keyboardRequest,
        null, null, false, false
    )

    enum class VisitSessionState { UNKNOWN, CHATTING }

    fun interface CurrentOperatorChangeListener {
        fun onOperatorChanged(oldOperator: Operator?, newOperator: Operator?)
    }

    fun interface VisitSessionStateListener {
        fun onStateChange(previousState: VisitSessionState, newState: VisitSessionState)
    }

    fun interface OperatorTypingListener {
        fun onOperatorTypingStateChanged(isTyping: Boolean)
    }

    interface SendFileCallback {
        fun onProgress(id: Message.Id, sentBytes: Long)
        fun onSuccess(id: Message.Id)
        fun onFailure(id: Message.Id, error: WebimError<SendFileError>)

        enum class SendFileError { FILE_TYPE_NOT_ALLOWED, FILE_SIZE_EXCEEDED, FILE_NAME_INCORRECT, UNKNOWN }
    }

    interface SendKeyboardCallback {
        fun onSuccess(messageId: Message.Id)
        fun onFailure(messageId: Message.Id, error: WebimError<SendKeyboardError>)

        enum class SendKeyboardError { BUTTON_ID_NOT_SET, UNKNOWN }
    }

    private companion object {
        const val VISITOR_NAME = "Вы"
        const val MAX_FILE_SIZE = 10L * 1024 * 1024
    }
}
