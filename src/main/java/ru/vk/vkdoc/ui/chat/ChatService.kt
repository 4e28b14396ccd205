/*
 * Declares the contract between the chat screens and a chat session. It has lifecycle calls
 * (initialize, startChatSession, chatSessionPause, chatSessionDestroy) and outgoing actions
 * (sendMessage, setVisitorTyping, uploadFile, downloadAttachment). Incoming events come back
 * through read-only LiveData streams, most of them wrapped in MessageResource. Only initialize and
 * getChatVisitorFields are suspend functions, so they must run in a coroutine. Every other call
 * returns nothing, so results reach the caller only through the LiveData streams.
 */
package ru.vk.vkdoc.ui.chat

import android.net.Uri
import androidx.lifecycle.LiveData
import kotlin.Pair
import ru.vk.vkdoc.ui.chat.dto.AttachmentInfo
import ru.vk.vkdoc.ui.chat.dto.MessageAdded
import ru.vk.vkdoc.ui.chat.dto.MessageChanged
import ru.vk.vkdoc.ui.chat.dto.MessageResource
import ru.vk.vkdoc.ui.chat.dto.OperatorTypingNotification
import ru.vk.vkdoc.ui.chat.dto.UploadFileError
import ru.webim.android.sdk.Message

/**
 * Интерфейс для взаимодействия с чатом.
 */
interface ChatService {

    /**
     * Read-only to callers: the interface declares no setter, so only an implementation can change
     * it.
     */
    val sessionDestroyed: Boolean

    /**
     * LiveData для новых сообщений.
     */
    val newMessageData: LiveData<MessageResource<String>>


    /**
     * Начальное состояние чата.
     */
    val chatInitializedData: LiveData<MessageResource<Boolean>>

    /**
     * LiveData список сообщений.
     */
    val messagesData: LiveData<MessageResource<List<Message>>>

    /**
     * LiveData список добавленых сообщений.
     */
    val messageAddedData: LiveData<MessageResource<MessageAdded>>

    /**
     * LiveData удаленных сообщений.
     */
    val messageRemovedData: LiveData<MessageResource<Message>>

    /**
     * LiveData отредактированных сообщений.
     */
    val messageChangedData: LiveData<MessageResource<MessageChanged>>

    /**
     * LiveData ошибки загрузки файла.
     */
    val uploadFileErrorData: LiveData<MessageResource<UploadFileError>>

    /**
     * Состояние печатания оператора.
     */
    val operatorTypingData: LiveData<OperatorTypingNotification>

    /**
     * LiveData, сообщающее о том, что нужно загрузить сессию чата заново.
     */
    val needReloadSessionData: LiveData<MessageResource<String>>

    /**
     * LiveData пар добавленных сообщений (предыдущее сообщение и новое).
     */
    val messageAddedPairData: LiveData<MessageResource<Pair<Message?, Message>>>

    /**
     * Инициализация чата.
     *
     * @param isFirstTime [Boolean] является ли это первым запуском.
     */
    suspend fun initialize(
        isFirstTime :Boolean
    )

    /**
     * Закрыть эту сессию чата.
     * В результате этого метода произойдет остановка активности сессии посетителя,
     * откроется новая сессия чата для посетителя, сообщения текущего потока будут очищены.
     */
    fun chatSessionDestroy()

    /**
     * Приостановить заданную сессию чата. Получение новых сообщений приостановлено.
     */
    fun chatSessionPause()

    /**
     *Начать или продолжить приостановленную сессию чата.
     */
    fun startChatSession()


    /**
     * Опубликовать сообщение в текущем потоке. Сообщения using этого метода не отправляются на сервер,
     * поэтому они не будут получены другими участниками диалога.
     *
     * @param before [Message] сообщение, после которого нужно разместить новое
     * @param message [Message] сообщение для публикации
     */
    fun publishMessage(before: Message?, message: Message)

    /**
     * Получите поля посетителей.
     */
    suspend fun getChatVisitorFields()

    /**
     * The consume methods take no arguments and return nothing. Which stream each one affects is
     * left to the implementation. operatorTypingData and messageAddedPairData have no matching
     * consume method.
     */
    fun consumeNewMessage()

    fun consumeChatInitialized()

    fun consumeMessages()

    fun consumeMessageAdded()

    fun consumeMessageRemoved()

    fun consumeMessageChanged()

    fun consumeUploadError()

    fun consumeNeedReload()

    /**
     * Отправьте сообщение в чат.
     *
     * @param message [String] сообщение для отправки в чат.
     */
    fun sendMessage(message: String)

    /**
     * Takes the draft text itself rather than a Boolean, so the implementation gets the typed
     * content and not just a typing flag.
     */
    fun setVisitorTyping(draft: String?)

    /**
     * Takes an Android Uri and returns nothing, so failures can reach callers only through a
     * stream such as uploadFileErrorData.
     */
    fun uploadFile(uri: Uri)

    /**
     * Takes the AttachmentInfo DTO rather than a raw Message. Like uploadFile, it is not suspend
     * and gives no direct result.
     */
    fun downloadAttachment(attachment: AttachmentInfo)

}
