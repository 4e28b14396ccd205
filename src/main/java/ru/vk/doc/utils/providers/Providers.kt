/*
 * Keeps one process-wide map from name strings to Provider instances and offers typed lookups over
 * it. A provider must be registered before its getter can find it; until then the getter returns
 * null. Most getters key by an Analytics constant's name, so Analytics.SENTRY looks up "SENTRY".
 * Each typed getter casts with as?, so a missing entry and an entry of the wrong type both yield
 * null instead of throwing.
 */
package ru.vk.doc.utils.providers

/**
 * Storage for registered providers.
 */
object Providers {

    /**
     * Storage of registered Providers.
     */
    private val registeredProviders = mutableMapOf<String, Provider>()

    /**
     * Adds the provider to the storage.
     *
     * @param provider provider to be added
     * @param name identifier of the provider
     */
    fun register(provider: Provider, name: String) {
        // Registering under a name that is already taken replaces the earlier provider.
        registeredProviders[name] = provider
    }

    /**
     * Returns the provider by identifier.
     *
     * @param name key to search for a provider
     */
    fun getProvider(name: String): Provider? {
        return registeredProviders[name]
    }

    /**
     * Returns the reporter for logging and capturing crashes.
     */
    val crashReporter: CrashlyticsProvider?
        get() {
        return registeredProviders[(Analytics.CRASHLYTICS.name)] as? CrashlyticsProvider
    }

    /**
     * Returns the feature toggle config provider.
     */
    val featureToggleProvider: FeatureToggleConfigProvider?
        get() {
        // This key is a fixed literal, not an Analytics name, so the provider must be registered
        // under exactly "FeatureToggleConfigProvider".
        return registeredProviders["FeatureToggleConfigProvider"] as? FeatureToggleConfigProvider
    }

    /**
     * Returns the analytical provider myTracker.
     */
    val myTracker: AnalyticsProvider?
        get() = registeredProviders[(Analytics.MY_TRACKER.name)] as? AnalyticsProvider

    /**
     * Returns object that allows to collect user reviews about application.
     */
    val appFeedback: AppFeedbackProvider?
        get() {
        return registeredProviders[(Analytics.FEEDBACK.name)] as? AppFeedbackProvider
    }

    /**
     * Returns the performance tracing provider.
     */
    val performance: FirebasePerformanceProvider?
        get() {
        return registeredProviders[(Analytics.PERFORMANCE.name)] as? FirebasePerformanceProvider
    }

    /**
     * Returns object that allows to send logs, crash reports to a server.
     */
    val sentry: SentryLoggerProvider?
        get() {
        return registeredProviders[(Analytics.SENTRY.name)] as? SentryLoggerProvider
    }
}
