package ru.vk.vkdoc.ui.chat.dto

import ru.webim.android.sdk.Message
import ru.webim.android.sdk.impl.MessageImpl

/**
 * Custom design class MessageDate for the SDK chat.
 * */
class MessageDate(
    serverUrl: String,
    id: Message.Id,
    senderName: String,
    text: String,
    timeMicros: Long,
    quote: Message.Quote?
) : MessageImpl(
    serverUrl,
    id,
    null,
    null,
    null,
    senderName,
    Message.Type.CONTACT_REQUEST,
    text,
    timeMicros,
    null,
    null,
    false,
    null,
    false,
    false,
    false,
    false,
    quote,
    null,
    null,
    null,
    null,
    false,
    false
)
