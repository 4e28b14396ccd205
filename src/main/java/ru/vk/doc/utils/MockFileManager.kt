/*
 * Reports a fixed relative cache directory path without touching the file system.
 */
package ru.vk.doc.utils

import ru.vk.doc.utils.filemanager.FileManagerInterface

class MockFileManager: FileManagerInterface {
    override fun getCacheDirPath(): String = "cache/folder"
}
