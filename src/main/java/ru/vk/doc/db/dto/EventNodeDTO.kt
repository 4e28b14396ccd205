/*
 * One event node: its id and the form block items stored under it.
 */
package ru.vk.doc.db.dto

import ru.vk.doc.redux.events.displayItems.FormMetaDocumentBlockDisplayItem

data class EventNodeDTO(
    val nodeId: String,
    val formMetaDocumentBlockState: List<FormMetaDocumentBlockDisplayItem>
)
