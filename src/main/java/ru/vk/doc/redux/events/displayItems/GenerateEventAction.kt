/*
 * Carries ready-to-render data for one event node action as an EventNodeActionDisplayItem subtype:
 * its node and titles, the primary action and the others, form attributes in separate groups, form
 * meta, deadline and buttons.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormMetaAbstractObject
import ru.vk.doc.data.events.models.NodeAction

/**
 * As a data class, equality and copy cover every constructor field, and callers may omit
 * documentInfoDisplayItem, which then stays null.
 */
data class GenerateEventAction(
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
    val previewTitle: String,
    val documentInfoDisplayItem: DocumentInfoDisplayItem? = null,
) : EventNodeActionDisplayItem()
