/*
 * Holds the display state for an event node action that uploads a batch of documents: the
 * inherited node, title, actions, form attributes and buttons, plus one UploadBlockDisplayItem per
 * upload slot, each pairing a file item with optional document info.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormMetaAbstractObject
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.utils.UUIDRandom
import ru.vk.doc.utils.filemanager.File

data class UploadBatchEventAction(
    override val node: EventNode,
    override val type: NodeAction.Type,
    override val nodeTitle: String,
    override val notPrimaryActions: List<NodeAction>,
    override val primaryAction: NodeAction?,
    override val allFormAttributes: List<FormAttribute>,
    override val attributes: List<FormAttribute>,
    override val fileAttributes: List<FormAttribute>,
    override val metaAttributes: List<FormAttribute>,
    override val formMeta: List<FormMetaAbstractObject>?,
    override val deadlineDisplayItem: EventDeadlineDisplayItem?,
    override val actionButtonList: List<ActionButtonDisplayItem>,
    val uploadDocumentsItems: List<UploadBlockDisplayItem>,
) : EventNodeActionDisplayItem() {

    /**
     * Each block gets a new id from UUIDRandom() unless one is passed; file and
     * documentInfoFormValues are var constructor properties, so setting them changes this block's
     * equals and hashCode.
     */
    data class UploadBlockDisplayItem(
        val id: String = UUIDRandom(),
        val nodeId: String,
        val uploadFileDisplayItem: UploadEventAction.UploadFileDisplayItem,
        val documentInfoDisplayItem: DocumentInfoDisplayItem? = null,
        var file: File? = null,
        var documentInfoFormValues: Map<String, String> = mapOf()
    )
}
