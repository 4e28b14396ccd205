/*
 * Builds Redux thunks that read, save and delete locally stored events through the event service.
 * Each thunk does its work in a coroutine launched on roomScope. Every thunk has the (dispatch,
 * state) shape the store expects, but none reads the state, and only getEvent dispatches, turning
 * a stored event into per-block actions. Launches return at once, so callers get no completion
 * signal, and the SupervisorJob keeps one failed launch from cancelling the others.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.db.dto.EventDTO
import ru.vk.doc.db.dto.EventNodeDTO
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.displayItems.DocumentProcessStatus
import ru.vk.doc.redux.events.displayItems.FormMetaDocumentBlockDisplayItem
import ru.vk.doc.services.EventServiceInterface

class EventDAOThunk(
    private var roomScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val eventService: EventServiceInterface,
) {
    fun saveEventDTO(
        eventDTO: EventDTO,
    ): ((Any) -> Unit, EventsState) -> Unit = { _, _ ->
        roomScope.launch {
            eventService.insertOrUpdateLocalEvent(eventDTO)
        }
    }

    fun getEvent(
        eventId: String,
    ): ((Any) -> Unit, EventsState) -> Unit = { dispatch, _ ->
        roomScope.launch {
            // A missing event (null) ends the coroutine without dispatching anything. Each stored
            // status integer is looked up by position in DocumentProcessStatus.entries.
            eventService.selectLocalEvent(eventId)?.let {
                // Map the stored event and its nodes to display DTOs
                val eventDTO =
                    EventDTO(
                        eventId = it.event.eventId,
                        nodes = it.nodes.map { node ->
                            EventNodeDTO(
                                node.eventNode.id,
                                node.formMetaDocumentBlockState.map { entity ->
                                    FormMetaDocumentBlockDisplayItem(
                                        DocumentProcessStatus.entries[entity.documentProcessStatus],
                                        entity.savedFormValues,
                                        entity.recognizedFormValues,
                                        entity.editDocumentPositions,
                                        entity.qrCodeMessageRequest,
                                    )
                                },
                            )
                        },
                    )
                Napier.d { "[eventDTO] $eventDTO" }
                val currentState = eventDTO.nodes

                // Blocks from all nodes are flattened into one sequence, so the index is global:
                // nodes with 2 and 1 blocks yield indices 0, 1 and 2, and the second node's block
                // gets 2.
                currentState.flatMap { node ->
                    node.formMetaDocumentBlockState
                }.forEachIndexed { index, documentBlockState ->
                    dispatch(EventAction.SetFormMetaProcessingDocumentState(index, documentBlockState))
                    // A block saved while still PROCESSING with a pending QR request has that
                    // request dispatched again under the same index.
                    if (documentBlockState.documentProcessStatus == DocumentProcessStatus.PROCESSING && documentBlockState.qrCodeMessageRequest != null) {
                        dispatch(EventAction.SendQRCodeRecognize(documentBlockState.qrCodeMessageRequest, index))
                    }
                }
            }
        }
    }

    fun deleteEvent(
        eventId: String,
    ): ((Any) -> Unit, EventsState) -> Unit = { _, _ ->
        roomScope.launch {
            eventService.deleteEvent(eventId)
        }
    }

    fun clearAllEvents(): ((Any) -> Unit, EventsState) -> Unit = { _, _ ->
        roomScope.launch {
            // Clears every cached event, unlike deleteEvent, which removes one id.
            eventService.clearEventCache()
        }
    }
}
