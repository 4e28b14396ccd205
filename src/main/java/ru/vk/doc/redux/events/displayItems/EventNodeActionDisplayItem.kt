/*
 * Declares the shared shape of an event node's action display data. Each subclass must supply the
 * node and its title, the primary action and other actions, form metadata and attributes, buttons
 * and a deadline item.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.FormMetaAbstractObject
import ru.vk.doc.data.events.models.NodeAction

sealed class EventNodeActionDisplayItem {

    abstract val nodeTitle: String
    abstract val type: NodeAction.Type
    abstract val primaryAction: NodeAction?
    abstract val notPrimaryActions: List<NodeAction>
    abstract val node: EventNode
    abstract val formMeta: List<FormMetaAbstractObject>?
    /**
     * Subclasses supply both the full attribute list and the separate attribute, file and meta
     * lists.
     */
    abstract val allFormAttributes: List<FormAttribute>
    abstract val attributes: List<FormAttribute>
    abstract val fileAttributes: List<FormAttribute>
    abstract val metaAttributes: List<FormAttribute>
    abstract val actionButtonList: List<ActionButtonDisplayItem>
    abstract val deadlineDisplayItem: EventDeadlineDisplayItem?
}
