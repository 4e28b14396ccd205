package ru.vk.vkdoc.ui.chat.dto

import ru.webim.android.sdk.Message

/**
 * Id of the date separator rows (MessageDate) that WebimService puts between the chat's messages.
 * */
data class MessageDateId(val value: String) : Message.Id
