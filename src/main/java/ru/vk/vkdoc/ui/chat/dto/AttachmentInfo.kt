/*
 * Serializable pair of an attachment's URL and its file name.
 */
package ru.vk.vkdoc.ui.chat.dto

import java.io.Serializable

data class AttachmentInfo(val url: String, val fileName: String) : Serializable
