/*
 * Builds the current-action block of an event detail screen. The factory walks the event's current
 * nodes and asks the state for each node's action. It turns each node and action pair into an
 * Action carrying a title, deadline, document type names and responsible entries. Nodes without an
 * action are dropped, and when none remain the factory returns null so no block is produced.
 */
package ru.vk.doc.redux.events.displayItems

import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.redux.events.DetailEvent
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.koin.UserPreferenceComponent
import ru.vk.doc.utils.displayItemsFactory.EventDisplayItemsFactory
import ru.vk.doc.utils.displayItemsFactory.mapDeadlineInfo

data class EventCurrentActionDisplayItem(
    val actions: List<Action> = emptyList(),
) : EventDetailDisplayItem() {

    data class Action(
        val title: String,
        val deadlineDisplayItem: EventDeadlineDisplayItem?,
        val documentTypeNames: List<String>,
        val responsibleList: List<String> = emptyList(),
    )

    companion object Factory : DisplayItemFactory() {

        private val helper = EventDisplayItemsFactory()
        private val userPreferenceManager: UserPreferenceInterface = UserPreferenceComponent.inject()

        override fun createDisplayItem(
            detailEvent: DetailEvent,
            state: EventsState,
        ): EventCurrentActionDisplayItem? {
            val actions =
                detailEvent.event?.currentNodes?.mapNotNull { node ->
                    state.selectorCurrentNodeAction(node)?.let { nodeAction ->
                        createCurrentActionItem(detailEvent, node, nodeAction, state)
                    }
                }

            // A null event, null currentNodes, or nodes that all lack an action yield null rather
            // than an item with an empty list.
            return actions.takeIf { !it.isNullOrEmpty() }?.let { EventCurrentActionDisplayItem(actions = it) }
        }

        private fun createCurrentActionItem(
            detailEvent: DetailEvent,
            node: EventNode,
            action: NodeAction,
            state: EventsState,
        ): Action {
            val title = node.name
            val docs = action.documents?.map { it.documentTypeName } ?: emptyList()

            val responsibleList = mutableListOf<String>()
            // The deadline item exists only when the node has a deadline; mapDeadlineInfo receives
            // the types of all the node's actions, and the raw deadline is then assigned onto the
            // returned item.
            val deadline = node.deadline?.let {
                mapDeadlineInfo(node.actions.map { it.type }, false).apply {
                    deadlineDate = node.deadline
                }
            }
            // Employees see responsible persons only when the action has an executor
            when (userPreferenceManager.currentUserRole) {
                "employee" -> {
                    if (state.selectorHasExecutor(action)) {
                        action.responsible?.forEach {
                            // Each entry is the role alone when the name is empty, so role
                            // "Signer" with name "" gives "Signer", while name "A" gives "Signer -
                            // A".
                            val additionalText =
                                if (it.name.isEmpty()) it.role else "${it.role} - ${it.name}"
                            responsibleList.add(additionalText)
                        }
                    }
                }

                "company" -> {
                    // Company users see every responsible entry, regardless of whether an executor
                    // exists.
                    action.responsible?.forEach {
                        val additionalText =
                            if (it.name.isEmpty()) it.role else "${it.role} - ${it.name}"
                        responsibleList.add(additionalText)
                    }
                }

                else -> {}
            }

            // Any other role leaves the list empty; toList hands the Action a separate read-only
            // list.
            return Action(
                title = title,
                documentTypeNames = docs,
                deadlineDisplayItem = deadline,
                responsibleList = responsibleList.toList()
            )
        }
    }
}
