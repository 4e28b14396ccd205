/*
 * Contract for supplying the base directory path used for cached files.
 */
package ru.vk.doc.utils.filemanager

interface FileManagerInterface {
    fun getCacheDirPath(): String
}
