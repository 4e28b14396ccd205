/*
 * Supplies fixed configuration: getConfig returns one compatibility entry with an empty list, the
 * least compatible version is an empty string, and compareVersions returns 0 for any two versions.
 */
package ru.vk.doc.utils

import ru.vk.doc.data.CompatibilityConfig
import ru.vk.doc.data.Config
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.services.ConfigVersionInterface

class MockConfigService : ConfigVersionInterface {
    override suspend fun getConfig(): ContentResponse<Config> {
        return ContentResponse(Config(CompatibilityConfig("1.0.0", 100), emptyList()))
    }

    override fun getLeastCompatibleVersion(): String {
        return ""
    }

    override fun compareVersions(ver1: String, ver2: String): Int {
        return 0
    }
}
