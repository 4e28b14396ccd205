/*
 * Holds a file's display name, type and an optional size defaulting to null.
 */
package ru.vk.vkdoc.ui.chat.dto

data class FileInformation(
    val displayName: String,
    val type: String,
    val size: Int? = null
)
