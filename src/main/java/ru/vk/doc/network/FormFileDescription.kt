/*
 * Describes a file form entry by its key and the DTO's content-disposition value, never by its
 * bytes.
 */
package ru.vk.doc.network

import ru.vk.doc.network.DTO.FileAttributeDTO

class FormFileDescription(private val entry: Map.Entry<String, FileAttributeDTO>) : () -> String {
    override fun invoke(): String {
        return """FormPart ${entry.key} ${entry.value.setContentDispositionFilename()}"""
    }
}
