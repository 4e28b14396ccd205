/*
 * Holds header names for Sentry tunnel requests; value is the header text.
 */
package ru.vk.doc.utils.providers

/**
 * Headers required for Sentry tunnel
 * @param value of header
 */
enum class SentryTunnelHeaders(val value: String) {
    MOBILE_SDK_PROJECT_ID("Mobile-SDK-Project-Id"),
}
