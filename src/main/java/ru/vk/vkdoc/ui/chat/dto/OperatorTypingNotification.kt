/*
 * Holds an operator typing flag together with an accompanying text string.
 */
package ru.vk.vkdoc.ui.chat.dto

data class OperatorTypingNotification(
    val isTyping: Boolean,
    val text: String
)
