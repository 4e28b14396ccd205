/*
 * Supplies the app's internal files directory as the cache base and lists every path under a
 * folder recursively, including the folder itself.
 */
package ru.vk.doc.utils.filemanager

import android.app.Application
import java.io.File as JFile

class FileManager(private val context: Application): FileManagerInterface {

    override fun getCacheDirPath(): String {
        return context.filesDir.path
    }

    fun filePathsInFolder(atPath: String): List<String> {
        return JFile(atPath).walk().map { file -> file.path }.toList()
    }
}
