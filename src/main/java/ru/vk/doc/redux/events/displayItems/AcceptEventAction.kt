/*
 * Concrete variant of EventNodeActionDisplayItem that supplies every inherited property through
 * its constructor.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormMetaAbstractObject
import ru.vk.doc.data.events.models.NodeAction

/**
 * As a data class it gets equals, hashCode, toString and copy from all twelve properties, so list
 * order inside the attribute and button lists affects equality.
 */
data class AcceptEventAction(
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
        override val actionButtonList: List<ActionButtonDisplayItem>
) : EventNodeActionDisplayItem()
