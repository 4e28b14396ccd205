/*
 * Pairs a loading flag with the node action type it belongs to, which may be null.
 */
package ru.vk.doc.redux.events

import ru.vk.doc.data.events.models.NodeAction

data class ButtonLoadState(
    val isLoading: Boolean,
    val actionType: NodeAction.Type?
)
