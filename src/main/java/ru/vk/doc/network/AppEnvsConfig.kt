/*
 * Holds the network environment settings and decodes them from a JSON string; baseURL, protocol
 * and pathPrefix are required, and the rest have defaults.
 */
package ru.vk.doc.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import ru.vk.doc.PlatformAppEnvironment

@Serializable
data class AppEnvsConfig(
    val baseURL: String,
    val protocol: String,
    val pathPrefix: String,
    val authSkipPhoneVerification: Boolean = false,
    val sentryTunnelUrlString: String = "https://web.example/sentry-tunnel",
    val sentryEnvironment: String = PlatformAppEnvironment.DEVELOPMENT.value
)

internal fun parseJsonNetworkConfig(jsonString: String): AppEnvsConfig {
    /**
     * Default settings reject unknown keys, so any extra JSON field makes decoding throw.
     */
    val json = Json.Default

    // Преобразование строки JSON в объект AppEnvsConfig
    return json.decodeFromString<AppEnvsConfig>(jsonString)
}
