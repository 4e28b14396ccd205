/*
 * Provides JSON helpers that never throw: decoding and encoding run inside runCatching, and any
 * failure is sent to the optional sentry provider and logged at debug level before null is
 * returned.
 */
package ru.vk.doc.utils

import io.github.aakira.napier.Napier
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.vk.doc.utils.providers.Providers

/**
 * Shared instance that skips JSON keys absent from the target type, so extra fields in a payload
 * don't fail decoding.
 */
val JsonIgnore = Json { ignoreUnknownKeys = true }

/**
 * A null input returns null without logging, while malformed text is caught, so callers get null
 * in both cases and can't tell them apart.
 */
inline fun <reified T> Json.fromStringOrNull(value: String?): T? {
    if (value == null) return null
    val result = runCatching { decodeFromString<T>(value) }
    result.onFailure {
        Providers.sentry?.capture(it)
        Napier.d("Json#fromStringOrNull ${it.message}")
    }
    return result.getOrNull()
}

inline fun <reified T> Json.toStringOrNull(obj: T): String? {
    // Encodes with the receiver's Json configuration
    val result = runCatching { encodeToString(obj) }
    result.onFailure {
        Providers.sentry?.capture(it)
        Napier.d("Json#toStringOrNull ${it.message}")
    }
    return result.getOrNull()
}
