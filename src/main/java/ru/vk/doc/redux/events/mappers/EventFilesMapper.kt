/*
 * Turns a map of attribute id to File into upload DTOs under the same ids, with the file type
 * lowercased and no filename set.
 */
package ru.vk.doc.redux.events.mappers

import ru.vk.doc.network.DTO.FileAttributeDTO
import ru.vk.doc.utils.filemanager.File

internal fun Map<String, File>.mapFileAttributesToDTO() =
  map { (attributeId, file) ->
    attributeId to FileAttributeDTO(
      bytes = file.toByteArray() ?: byteArrayOf(),
      fileType = file.fileTypeName().lowercase()
    )
  }.toMap()
