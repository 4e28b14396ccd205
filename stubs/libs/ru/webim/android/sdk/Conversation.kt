/*
 * Stand-in for the Webim chat SDK (ru.webim.android.sdk, not served; the chat's server can't be
 * had): the conversation of one account, kept in memory for the life of the process. Each added
 * message is delivered to the listeners of the live sessions.
 */
package ru.webim.android.sdk

internal class Conversation {
    private val history = mutableListOf<Message>()
    val listeners = mutableListOf<MessageListener>()

    fun messages(): List<Message> = synchronized(history) { history.toList() }

    fun add(message: Message) {
        synchronized(history) { history.add(message) }
        listeners.toList().forEach { it.messageAdded(null, message) }
    }

    fun replace(old: Message, new: Message) {
        synchronized(history) { history[history.indexOf(old)] = new }
        listeners.toList().forEach { it.messageChanged(old, new) }
    }

    companion object {
        private val byAccount = mutableMapOf<String, Conversation>()

        fun of(accountName: String): Conversation =
            synchronized(byAccount) { byAccount.getOrPut(accountName) { Conversation() } }
    }
}
