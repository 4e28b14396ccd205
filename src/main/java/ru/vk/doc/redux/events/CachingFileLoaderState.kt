/*
 * Holds a file that may be absent, together with an error flag.
 */
package ru.vk.doc.redux.events

import ru.vk.doc.utils.filemanager.File

data class CachingFileLoaderState(
    val file: File?,
    val isError: Boolean,
)
