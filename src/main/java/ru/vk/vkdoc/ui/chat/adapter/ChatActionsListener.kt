/*
 * Callbacks a chat list raises when a suggestion button, an image or a file attachment is tapped.
 */
package ru.vk.vkdoc.ui.chat.adapter

import java.io.File
import java.util.Date

import ru.vk.vkdoc.ui.chat.dto.AttachmentInfo

interface ChatActionsListener {
    fun onSuggestionClicked(messageRequestId: String, buttonId: String)
    fun onImageClicked(attachment: AttachmentInfo, name: String, date: Date)
    fun onAttachmentClicked(file: File)
}
