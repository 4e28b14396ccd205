/*
 * Pairs a newly added SDK message with its nullable before message.
 */
package ru.vk.vkdoc.ui.chat.dto

import ru.webim.android.sdk.Message

data class MessageAdded(val before: Message?, val message: Message)
