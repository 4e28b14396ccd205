/*
 * Bundles an upload's raw bytes, declared type and name, and derives a MIME content type and a
 * Content-Disposition filename value from them. Equality and hashing compare the byte array by
 * content.
 */
package ru.vk.doc.network.DTO

import io.ktor.http.ContentType
import io.ktor.http.encodeURLPath
import io.ktor.http.escapeIfNeeded
import ru.vk.doc.utils.UUIDRandom
import ru.vk.doc.utils.extensions.stringDescription

/** Атрибуты для загружаемого файла */
data class FileAttributeDTO(
    val bytes: ByteArray,
    val fileType: String,
    var fileName: String = "document${UUIDRandom()}"
) {
    fun setApplicationType(): String {
        // The checks run in order, so a type that contains both "pdf" and "docx" maps to PDF.
        // Anything unmatched is treated as an image: "png" becomes "image/png", while "image/jpeg"
        // is kept as is.
        return when {
            fileType.contains("pdf") -> ContentType.Application.Pdf.stringDescription()
            fileType.contains("docx") ||
            fileType.contains("wordprocessingml.document") -> {
                ContentType.Application.Docx.stringDescription()
            }
            else -> if (fileType.contains("image/")) {
                fileType
            } else {
                "image/$fileType"
            }
        }
    }

    fun setContentDispositionFilename(): String {
        // An empty name falls back to a random identifier. A non-empty name is URL-path encoded,
        // then passed through escapeIfNeeded.
        return if (fileName.isNotEmpty()) {
            "filename=${fileName.encodeURLPath().escapeIfNeeded()}"
        } else {
            "filename=${UUIDRandom()}"
        }
    }

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileAttributeDTO

        if (!bytes.contentEquals(other.bytes)) return false
        if (fileType != other.fileType) return false
        if (fileName != other.fileName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bytes.contentHashCode()
        result = 31 * result + fileType.hashCode()
        result = 31 * result + fileName.hashCode()
        return result
    }
}
