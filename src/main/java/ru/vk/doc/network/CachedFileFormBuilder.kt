/*
 * Adds a single multipart part named "file" to a form. The part holds the cached DTO's bytes, and
 * its Content-Type and Content-Disposition values come from the DTO's own methods.
 */
package ru.vk.doc.network

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import ru.vk.doc.network.DTO.FileAttributeDTO

class CachedFileFormBuilder(private val cachedFile: FileAttributeDTO) : (FormBuilder) -> Unit {
    override fun invoke(formData: FormBuilder) {
        val byteArray = cachedFile.bytes
        val file = cachedFile
        val headerParts = HeadersBuilder()
        // The builder starts empty, so this part carries exactly these two headers.
        headerParts.append(HttpHeaders.ContentType, file.setApplicationType())
        headerParts.append(HttpHeaders.ContentDisposition, file.setContentDispositionFilename())
        formData.append("file", byteArray, headerParts.build())
    }
}
