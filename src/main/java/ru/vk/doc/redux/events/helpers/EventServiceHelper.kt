/*
 * Converts a File into an upload FileAttributeDTO, sending empty content when toByteArray yields
 * null.
 */
package ru.vk.doc.redux.events.helpers

import ru.vk.doc.network.DTO.FileAttributeDTO
import ru.vk.doc.utils.filemanager.File

internal fun File.convertToDTO() = FileAttributeDTO(
  bytes = toByteArray() ?: byteArrayOf(),
  fileType = fileTypeName(),
  fileName = fileName()
)
