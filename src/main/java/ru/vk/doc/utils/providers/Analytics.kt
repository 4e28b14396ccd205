/*
 * Lists the provider kinds; Providers uses each constant's name string as its registry lookup key.
 */
package ru.vk.doc.utils.providers

/**
 * A set of tools according to which events can be [record]ed.
 *
 * - [MY_TRACKER] An event will be recorded using myTracker.
 */
enum class Analytics {
    MY_TRACKER,
    CRASHLYTICS,
    FEEDBACK,
    PERFORMANCE,
    SENTRY,
}
