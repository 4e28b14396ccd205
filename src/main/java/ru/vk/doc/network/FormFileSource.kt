/*
 * Each call returns a new in-memory buffer filled with the file's bytes, so every read starts from
 * the first byte.
 */
package ru.vk.doc.network

import io.ktor.utils.io.core.writeFully
import kotlinx.io.Buffer
import kotlinx.io.Source
import ru.vk.doc.network.DTO.FileAttributeDTO

class FormFileSource(private val entry: Map.Entry<String, FileAttributeDTO>) : () -> Source {
    override fun invoke(): Source {
        return Buffer().apply { writeFully(entry.value.bytes) }
    }
}
