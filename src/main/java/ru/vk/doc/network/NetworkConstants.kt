/*
 * Shared network constants: the trace header name, a map from HTTP status to error key, and the
 * hosts allowed for each build configuration.
 */
package ru.vk.doc.network

import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration

object NetworkConstants {
    const val traceHeaderName = "X-Mayday-Trace-Id"

    /**
     * Pairs a host with whether its subdomains are also accepted.
     */
    data class ApiHostConnectionConfig(
        val urlHost: String,
        val includeSubdomains: Boolean
    )

    /**
     * Only these four statuses have keys, and other codes get no entry.
     */
    val errorMap: Map<Int, String> = buildMap {
        put(500, "internal_server_error")
        put(401, "unauthorized")
        put(403, "forbidden")
        put(503, "service_unavailable")
    }

    /**
     * Recomputed on each access from the current build configuration; debug builds add internal
     * hosts, two of them with subdomains, plus localhost.
     */
    val API_HOST_WHITELIST: List<ApiHostConnectionConfig>
        get() = when (Platform.configuration) {
            PlatformConfiguration.RELEASE -> listOf(
                ApiHostConnectionConfig("api.service.example", false),
                ApiHostConnectionConfig("api-stage.service.example", false),
                ApiHostConnectionConfig("api.partner.example", false)
            )

            PlatformConfiguration.DEBUG -> listOf(
                ApiHostConnectionConfig("api.service.example", false),
                ApiHostConnectionConfig("api-stage.service.example", false),
                ApiHostConnectionConfig("api.partner.example", false),

                ApiHostConnectionConfig("cluster.internal.example", true),
                ApiHostConnectionConfig("sandbox.internal.example", true),
                ApiHostConnectionConfig("localhost", false)
            )
        }
}
