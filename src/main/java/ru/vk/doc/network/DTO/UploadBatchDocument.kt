/*
 * One document in a batch upload: target node, date, number and file.
 */
package ru.vk.doc.network.DTO

import ru.vk.doc.utils.filemanager.File

data class UploadBatchDocument(
    val nodeId: String,
    val documentDate: String,
    val documentNumber: String,
    val document: File
)
