/*
 * Stand-in for the Webim chat SDK (ru.webim.android.sdk, not served): a chat message as the app
 * reads it. MessageImpl is the one implementation.
 */
package ru.webim.android.sdk

interface Message {
    val clientSideId: Id
    val serverSideId: String?
    val senderName: String
    val type: Type
    val text: String

    /** Milliseconds since the epoch. */
    val time: Long
    val attachment: Attachment?
    val isReadByOperator: Boolean
    val keyboard: Keyboard?
    val keyboardRequest: KeyboardRequest?

    interface Id

    interface Quote

    enum class Type {
        OPERATOR, VISITOR, INFO, OPERATOR_BUSY, FILE_FROM_VISITOR, FILE_FROM_OPERATOR,
        KEYBOARD, KEYBOARD_RESPONSE, CONTACT_REQUEST
    }

    data class Attachment(val fileInfo: FileInfo)

    data class FileInfo(
        val fileName: String,
        val contentType: String?,
        val size: Long,
        val url: String?,
        val imageInfo: ImageInfo?
    )

    data class ImageInfo(val thumbUrl: String)

    data class Keyboard(val state: State, val buttons: List<KeyboardButton>) {
        enum class State { PENDING, CANCELLED, COMPLETED }
    }

    data class KeyboardButton(val id: String, val text: String)

    data class KeyboardRequest(val messageId: String, val buttons: KeyboardButton?)
}
