/*
 * Ties a failed file send, identified by its message id, to Webim's file-send error.
 */
package ru.vk.vkdoc.ui.chat.dto

import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.WebimError

data class UploadFileError(
    val id: Message.Id,
    val error: WebimError<MessageStream.SendFileCallback.SendFileError>
)
