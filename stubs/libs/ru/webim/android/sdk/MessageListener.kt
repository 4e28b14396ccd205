/*
 * Stand-in for the Webim chat SDK (ru.webim.android.sdk, not served): changes of the message
 * history. messageAdded's first argument is the message the new one stands before, null when it
 * is appended at the end.
 */
package ru.webim.android.sdk

interface MessageListener {
    fun messageAdded(messagePrevious: Message?, message: Message)
    fun messageRemoved(item: Message)
    fun messageChanged(messageBeforeChange: Message, message: Message)
    fun allMessagesRemoved()
}
