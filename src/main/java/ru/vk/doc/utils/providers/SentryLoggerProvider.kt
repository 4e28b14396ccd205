package ru.vk.doc.utils.providers

/**
 * Provider object for sending logs to Sentry
 */
interface SentryLoggerProvider : Provider {
    /**
     * @param configuration Sentry configuration
     */
    fun init(configuration: SentryConfiguration)

    /**
     * Create Sentry message
     * @param message message to be logged
     */
    fun message(message: String)

    /**
     * Create Sentry breadcumb, these messages will be sent in one event with others
     * @param category category of the breadcumb message
     * @param message message to be logged
     * @param logLevel The log levels describe how important events are
     */
    fun breadcumb(category: SentryLoggerBreadcumbCategory, message: String, logLevel: SentryLogLevel)

    /**
     * Send exception to Sentry
     */
    fun capture(exception: Throwable)

    /**
     * Set current user id
     */
    fun setUserId(id: String)
}
