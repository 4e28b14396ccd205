/*
 * Turns a Ktor content type into a "type/subtype" string or a file extension; PDF maps to "pdf",
 * DOCX to an empty string, and any other subtype is returned as is.
 */
package ru.vk.doc.utils.extensions

import io.ktor.http.ContentType

fun ContentType.stringDescription(): String = "$contentType/$contentSubtype"

fun ContentType.appendFileExtension(): String {
    return when (contentSubtype) {
        ContentType.Application.Pdf.contentSubtype -> {
            "pdf"
        }
        ContentType.Application.Docx.contentSubtype -> {
            ""
        }
        else -> {
            contentSubtype
        }
    }
}
