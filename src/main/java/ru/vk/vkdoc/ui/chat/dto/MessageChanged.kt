/*
 * Holds an SDK message's old and new states after a change.
 */
package ru.vk.vkdoc.ui.chat.dto

import ru.webim.android.sdk.Message

data class MessageChanged(val from: Message, val to: Message)
