/*
 * Severity passed with each Sentry breadcumb call, declared from INFO up to ERROR.
 */
package ru.vk.doc.utils.providers

/**
 * @enum INFO - Message that will be logged is informational
 * @enum WARNING - Message that will be logged is warning
 * @enum ERROR - Message that will be logged is error
 */
enum class SentryLogLevel {
    INFO,
    WARNING,
    ERROR
}
