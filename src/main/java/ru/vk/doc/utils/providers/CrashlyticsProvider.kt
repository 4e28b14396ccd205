/*
 * Declares crash-reporting operations. record adds log messages and setCustomKey adds key/value
 * pairs, both attached to later crashes; setUserId tags later logs and crashes, and logEvent logs
 * named events.
 */
package ru.vk.doc.utils.providers

/**
 * Provider for writing logs and capturing app crashes.
 */
interface CrashlyticsProvider : Provider {

    /**
     * Logs event.
     *
     * @param eventName the name of the event
     * @param message message
     */
    fun logEvent(eventName: String, message: String)

    /**
     * Adds log message for later crashes additions.
     *
     * @param message text to log
     */
    fun record(message: String)

    /**
     * Records custom key value that was relevant during an exception.
     *
     * @param key the analytics key string
     * @param value analytics value string
     */
    fun setCustomKey(key: String, value: String)

    /**
     * Sets user id for later crashes and logs to add.
     *
     * @param userId the analytics userId string
     */
    fun setUserId(userId: String)

    /**
     * Fixed key strings, such as "app_screen", for setCustomKey, so the same keys are used across
     * reports.
     */
    object ReportKeys {
        const val currentAppScreen = "app_screen"
        const val currentAction = "action"
        const val currentState = "state"
        const val currentEventId = "current_event_id"
        const val currentFileId = "current_file_id"
    }
}
