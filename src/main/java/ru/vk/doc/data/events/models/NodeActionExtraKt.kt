/*
 * Maps each action document type, in order, to an upload block display item that carries its name,
 * required flag and node id.
 */
package ru.vk.doc.data.events.models

import ru.vk.doc.redux.events.displayItems.DocumentInfoDisplayItem
import ru.vk.doc.redux.events.displayItems.UploadBatchEventAction
import ru.vk.doc.redux.events.displayItems.UploadEventAction

fun List<ActionDocumentType>.mapToDisplayItem() =
    map {
        UploadBatchEventAction.UploadBlockDisplayItem(
            uploadFileDisplayItem = UploadEventAction.UploadFileDisplayItem(
                name = it.name,
                isRequired = it.required,
            ),
            nodeId = it.nodeId,
            documentInfoDisplayItem = if (it.infoRequired) {
                // Only types that need info get a fresh, empty info item; the rest get null.
                DocumentInfoDisplayItem()
            } else {
                null
            },
        )
    }
