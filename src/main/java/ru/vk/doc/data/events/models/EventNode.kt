/*
 * Serializable event node model with its list of actions; an extension function picks out the
 * primary action.
 */
package ru.vk.doc.data.events.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventNode(
    @SerialName("node_id") val nodeId: String,
    val name: String,
    val actions: List<NodeAction>,
    val description: String? = null,
    val deadline: String? = null
)

fun EventNode.mapToNodeAction(): NodeAction {
    /**
     * Throws NoSuchElementException if no action is primary; if several are, the first in list
     * order is returned.
     */
    return actions.first { it.isPrimary }
}
