/*
 * Stand-in for the Webim chat SDK (ru.webim.android.sdk, not served): reads the history of the
 * stream it was made from.
 */
package ru.webim.android.sdk

class MessageTracker internal constructor(private val conversation: Conversation) {
    fun getAllMessages(callback: GetMessagesCallback) {
        callback.receive(conversation.messages())
    }

    fun interface GetMessagesCallback {
        fun receive(messages: List<Message>)
    }
}
