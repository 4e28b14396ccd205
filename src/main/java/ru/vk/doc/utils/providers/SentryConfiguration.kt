package ru.vk.doc.utils.providers

import ru.vk.doc.PlatformAppEnvironment

/**
 * Configuration data for Sentry.
 * @param dsn - sentry dsn
 * @param debug - programmatically for debugging
 * @param environment - current build environment
 * @param tracesSampleRate - transaction sample rate
 */
data class SentryConfiguration(
    val dsn: String,
    val debug: Boolean = false,
    val environment: PlatformAppEnvironment,
    val tracesSampleRate: Double = 0.5,
)
