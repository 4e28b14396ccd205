/*
 * Groups Sentry breadcumbs by app area; value holds the category's string form.
 */
package ru.vk.doc.utils.providers

/**
 * @param value - category of Sentry breadcumb
 */
enum class SentryLoggerBreadcumbCategory(val value: String) {
    AUTH("auth"),
    EVENTS("events"),
    SYSTEM("system"),
    NAVIGATION_SCREEN("navigationScreen"),
    CERTIFICATE_INIT("certificateInit"),
    HOME("home"),
    PROFILE("profile"),
}
