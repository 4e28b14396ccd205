/*
 * Holds a zip file that may be absent, plus share-sheet and loading flags, all unset by default.
 */
package ru.vk.doc.redux.events

import ru.vk.doc.utils.filemanager.File

data class DownloadedZipShareState(
    val zipFile: File? = null,
    val showShareSheet: Boolean = false,
    val isLoading: Boolean = false,
)
