/*
 * Fetches the remote config, saves its least compatible version to user preferences and compares
 * dotted numeric version strings. getLeastCompatibleVersion only reads back what the last
 * getConfig call stored, so getConfig must run first for it to reflect the server.
 */
package ru.vk.doc.services

import kotlin.math.max
import ru.vk.doc.Platform
import ru.vk.doc.data.Config
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.network.NetworkClient

/**
 * Через этот сервис проверяются запросы конфигов/версий приложения
 */
class ConfigVersionService(
    private val networkClient: NetworkClient,
    private val userPreferenceManager: UserPreferenceInterface,
) : ConfigVersionInterface {

    override suspend fun getConfig(): ContentResponse<Config> {

        val configResponse = networkClient.getData<Config>(
            path = ConfigURLS.configURL,
        )

        // Без конфига сохраняется текущая версия приложения
        val leastCompatibleVersion =
            configResponse.content?.compatibility?.leastCompatibleVersion ?: Platform.appVersion
        // Written on every call, so a failed request replaces any earlier saved value with the
        // app's own version.
        userPreferenceManager.leastCompatibleVersion = leastCompatibleVersion
        return configResponse
    }

    override fun compareVersions(ver1: String, ver2: String): Int {
        // Every dot-separated part must parse as an Int, or toInt throws NumberFormatException.
        val versionOneList = ver1.split(".").map { it.toInt() }
        val versionTwoList = ver2.split(".").map { it.toInt() }

        val maxSize = max(versionOneList.size, versionTwoList.size)

        // Недостающие части версии считаются равными 0
        for (i in 0 until maxSize) {
            // Example: "1.10" vs "1.9" returns 1 because 10 > 9, and "1.2" vs "1.2.0" is EQUALS.
            val v1Value = if (i >= versionOneList.size) 0 else versionOneList[i]
            val v2Value = if (i >= versionTwoList.size) 0 else versionTwoList[i]

            if (v1Value != v2Value) {
                if (v1Value > v2Value) return ComparingVersionResult.V1_BIGGER.value
                if (v2Value > v1Value) return ComparingVersionResult.V2_BIGGER.value
            }
        }

        return ComparingVersionResult.EQUALS.value
    }

    override fun getLeastCompatibleVersion(): String {
        return userPreferenceManager.leastCompatibleVersion
    }

    enum class ComparingVersionResult(
        val value: Int,
    ) {
        EQUALS(0),
        V1_BIGGER(1),
        /**
         * Positive means ver1 is newer and negative means ver2 is, as in a Comparator.
         */
        V2_BIGGER(-1),
    }

    companion object ConfigURLS {
        const val configURL: String = "/config"
    }
}
