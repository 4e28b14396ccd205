/*
 * Holds a document's title, optional assigner and status, and an Int document value.
 */
package ru.vk.vkdoc.ui.requests.dto

class Document(
        val title: String,
        val assignedBy: String? = null,
        val status: DocumentStatus? = null,
        val document: Int
) {

}
