/*
 * Builds the display state for one event node action. It fills every property that
 * EventNodeActionDisplayItem requires, such as the node, its actions and the form-attribute lists,
 * and adds an upload-file item and an optional document-info item.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormMetaAbstractObject
import ru.vk.doc.data.events.models.NodeAction

/**
 * As a data class, its equality and copy cover every constructor field, so two instances differ if
 * any list differs. documentInfoDisplayItem is null when the caller omits it.
 */
data class UploadEventAction(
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
    val uploadFileDisplayItem: UploadFileDisplayItem,
    val documentInfoDisplayItem: DocumentInfoDisplayItem? = null
) : EventNodeActionDisplayItem() {
    /**
     * isRequired defaults to true, so a caller must pass false to mark the upload optional.
     */
    data class UploadFileDisplayItem(val name: String, val isRequired: Boolean = true)
}
