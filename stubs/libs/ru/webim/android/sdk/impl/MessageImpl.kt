/*
 * Stand-in for the Webim chat SDK (ru.webim.android.sdk, not served): the message the stand-in
 * stores and delivers; the app extends it for its day separators. The time is given in
 * microseconds and read in milliseconds.
 */
package ru.webim.android.sdk.impl

import ru.webim.android.sdk.Message
import ru.webim.android.sdk.Operator

open class MessageImpl(
    val serverUrl: String,
    override val clientSideId: Message.Id,
    val sessionId: String?,
    val operatorId: Operator.Id?,
    val senderAvatarUrl: String?,
    override val senderName: String,
    override val type: Message.Type,
    override val text: String,
    private val timeMicros: Long,
    override val attachment: Message.Attachment?,
    override val serverSideId: String?,
    val isSavedInHistory: Boolean,
    val data: Map<String, Any?>?,
    override val isReadByOperator: Boolean,
    val canBeEdited: Boolean,
    val canBeReplied: Boolean,
    val isEdited: Boolean,
    val quote: Message.Quote?,
    override val keyboard: Message.Keyboard?,
    override val keyboardRequest: Message.KeyboardRequest?,
    val sticker: String?,
    val reaction: String?,
    val canVisitorReact: Boolean,
    val canVisitorChangeReaction: Boolean
) : Message {
    override val time: Long
        get() = timeMicros / 1000

    override fun toString(): String = "Message($clientSideId, $type, $text)"
}

/** A client-side id made by the stand-in. */
internal data class StringId(val value: String) : Message.Id {
    override fun toString(): String = value
}
