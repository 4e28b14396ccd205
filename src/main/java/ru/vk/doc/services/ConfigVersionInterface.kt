/*
 * Defines the contract for fetching app config and comparing version strings against a declared
 * least compatible version.
 */
package ru.vk.doc.services

import ru.vk.doc.data.Config
import ru.vk.doc.data.ContentResponse

interface ConfigVersionInterface {
    suspend fun getConfig(): ContentResponse<Config>
    fun compareVersions(ver1: String, ver2: String): Int
    fun getLeastCompatibleVersion(): String
}
