/*
 * Builds headers naming the platform, OS version and app version.
 */
package ru.vk.doc.network

import ru.vk.doc.Platform

internal val defaultHeaders = mapOf(
    "OS-name" to Platform.platform.value,
    "OS-version" to Platform.osVersion,
    "App-version" to Platform.appVersion
)
