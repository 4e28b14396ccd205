/*
 * Manages a per-component cache directory under the FileManager's base path: it builds the
 * directory, finds a cached file by name, copies channels into files and empties the directory at
 * most once every three days. The last clear time comes from SharedSettingsHelper and is written
 * back after each clear.
 */
package ru.vk.doc.utils.filemanager

import io.github.aakira.napier.Napier
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.copyTo
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock
import ru.vk.doc.data.SharedSettingsHelper

class FileIOController(
    private val sharedSettingsHelper: SharedSettingsHelper
) {
    private val cacheTime: Long = (3.days).inWholeSeconds

    private val lastCacheClearTime: Long = sharedSettingsHelper.getLastCacheClearTime() ?: 0
    /**
     * Both this moment and the last clear time are read once, when the controller is constructed.
     */
    private val now = Clock.System.now().epochSeconds

    fun createCacheDirectory(componentName: String, fileManager: FileManager): File {
        return File(fileManager.getCacheDirPath())
            .appendingPathComponent(componentName)
    }

    suspend fun writeFile(channel: ByteReadChannel, byteWriteChannel: ByteWriteChannel) {
        channel.copyTo(byteWriteChannel)
    }

    fun checkCache(fileName: String, cacheFileDirectory: File, fileManager: FileManager): File? {
        // Matches by substring on every walked path, so the first path containing fileName wins.
        val filePath = getDirectoryContentPaths(fileManager, cacheFileDirectory)
            .firstOrNull { it.contains(fileName) }
            ?: return null

        val file = cacheFileDirectory
            .appendingPathComponent(filePath)

        val isExist = file.isExist()
        val fileSize = file.fileSize()

        // A zero-length match counts as a miss, and so does a missing one, since fileSize reports
        // 0 for it.
        if (
            isExist &&
            fileSize > 0
        ) {
            return file
        }

        return null
    }

    fun tryDeleteCacheFolder(
        cacheFileDirectory: File,
        fileManager: FileManager
    ) {
        // cacheTime is 259200 seconds, that is three days.
        if (now - lastCacheClearTime > cacheTime) {
            getDirectoryContentPaths(fileManager, cacheFileDirectory)
                .forEach {
                    val file = File(it)
                    if (file.isFile()) {
                        file.delete()
                    }
                }

            sharedSettingsHelper.setLastCacheClearTime(now)

            Napier.d {
                "[FILE] clear cache"
            }
        }
    }

    private fun getDirectoryContentPaths(
        fileManager: FileManager,
        cacheFileDirectory: File
    ): List<String> {
        return fileManager.filePathsInFolder(cacheFileDirectory.path)
    }
}
