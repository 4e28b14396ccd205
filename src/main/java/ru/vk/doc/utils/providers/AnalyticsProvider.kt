package ru.vk.doc.utils.providers

/**
 * Provider for logging and analyzing app events.
 */
interface AnalyticsProvider : Provider {

    /**
     * Sends all events remaining in the storage to the server.
     */
    fun flushEvents()

    /**
     * Records an Analytics [AnalyticsEvent].
     *
     * @param event the analytical event data
     */
    fun record(event: AnalyticsEvent)

    /**
     * Sets user id for later logs and crashes added or captured.
     *
     * @param userId the analytics userId string
     */
    fun setUserId(userId: String)

    /**
     * Initializes & configures an analytical provider.
     *
     * @param config provider configuration data
     */
    fun setup(config: AnalyticsConfiguration)
}
