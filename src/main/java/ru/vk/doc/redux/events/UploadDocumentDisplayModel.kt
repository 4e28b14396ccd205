/*
 * Immutable value pairing a display name with the file it belongs to.
 */
package ru.vk.doc.redux.events

import ru.vk.doc.utils.filemanager.File

data class UploadDocumentDisplayModel(
        val name: String,
        val file: File,
)
