/*
 * Reads and writes the token for the selected auth host in authInstanceMap, leaving a Sentry
 * breadcrumb on each read.
 */
package ru.vk.doc.data

import ru.vk.doc.utils.providers.Providers
import ru.vk.doc.utils.providers.SentryLogLevel
import ru.vk.doc.utils.providers.SentryLoggerBreadcumbCategory

public fun SharedSettingsHelper.getTokenFromCurrentAuthInstance() =
    authInstanceMap[selectedAuthInstanceHost].also {
        if (it != null) {
            Providers.sentry?.breadcumb(
                SentryLoggerBreadcumbCategory.AUTH,
                "auth okay for $selectedAuthInstanceHost",
                SentryLogLevel.INFO
            )
        } else {
            Providers.sentry?.breadcumb(
                SentryLoggerBreadcumbCategory.AUTH,
                "no auth for $selectedAuthInstanceHost",
                SentryLogLevel.INFO
            )
        }
    }

public fun SharedSettingsHelper.setTokenForCurrentAuthInstance(token: String?) {
    // Reassigns authInstanceMap with an edited copy rather than mutating it; a null token removes
    // the host's entry.
    val updatedMap = authInstanceMap.toMutableMap().also { map ->
        token?.let {
            map[selectedAuthInstanceHost] = it
        } ?: run {
            map.remove(selectedAuthInstanceHost)
        }
    }
    authInstanceMap = updatedMap

    // Once no host holds a token, the pin code, cache-clear time and biometric flag are reset as
    // well.
    if (updatedMap.isEmpty()) {
        pincode = null
        lastCacheClearTime = null
        biometricConnected = false
    }
}
