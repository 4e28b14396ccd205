/*
 * Maps event-detail, document, feedback and file actions onto the matching network or file thunks
 * and dispatches them. Most handled actions are then replaced by Unit for the next middleware.
 * ShowChildrenEventsListing is the exception: it keeps the original action, so later middlewares
 * still see it. Each thunk is built from the action's own fields; only the children listing reads
 * the current state. Actions not matched here pass through unchanged.
 */
package ru.vk.doc.redux.events.middlewares

import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventFilters
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.thunks.EventDAOThunk
import ru.vk.doc.redux.events.thunks.EventDetailNetworkThunk
import ru.vk.doc.redux.events.thunks.EventFeedbackNetworkThunk
import ru.vk.doc.redux.events.thunks.EventFileThunk
import ru.vk.doc.redux.events.thunks.EventGenerateNetworkThunk
import ru.vk.doc.redux.events.thunks.EventSplitNetworkThunk

class EventActionsMiddleware(
    private val detailNetworkThunk: EventDetailNetworkThunk,
    private val generateNetworkThunk: EventGenerateNetworkThunk,
    private val splitNetworkThunk: EventSplitNetworkThunk,
    private val feedbackNetworkThunk: EventFeedbackNetworkThunk,
    private val daoThunk: EventDAOThunk,
    private val fileThunk: EventFileThunk,
) : SyncMiddleware<EventsState> {
    override fun handle(
        action: Any,
        state: EventsState,
        dispatch: (Any) -> Unit,
        next: (Any, EventsState, (Any) -> Unit) -> UIAction,
    ): UIAction {
        // Handled actions are passed on to the next middleware as Unit
        var actionUpdated: Any = action
        when (action) {
            is EventAction.GetDetailEvent -> {
                // The only difference from RefreshEventDetail is the false flag passed to
                // getDetailEvent; that branch passes true.
                dispatch(detailNetworkThunk.getDetailEvent(action.eventId, false))
                actionUpdated = Unit
            }

            is EventAction.RefreshEventDetail -> {
                dispatch(detailNetworkThunk.getDetailEvent(action.eventId, true))
                actionUpdated = Unit
            }

            is EventAction.GenerateDocumentPreviewEvent -> {
                dispatch(
                    generateNetworkThunk.getDocumentPreview(
                        eventId = action.eventId,
                        nodeId = action.nodeId,
                        attributes = action.attributes,
                    ),
                )
                actionUpdated = Unit
            }

            is EventAction.MarkDocumentRead -> {
                dispatch(
                    detailNetworkThunk.markDocumentRead(
                        eventId = action.eventId,
                        documentId = action.documentId,
                    ),
                )
                actionUpdated = Unit
            }

            is EventAction.GenerateDocumentEvent -> {
                dispatch(
                    generateNetworkThunk.generateDocumentEvent(
                        eventId = action.eventId,
                        nodeId = action.nodeId,
                        attributes = action.attributes,
                        files = action.files,
                    ),
                )
                actionUpdated = Unit
            }

            is EventAction.AcceptDocumentEvent -> {
                // Accepting and declining both go through the split thunk. Declining sends no
                // files.
                dispatch(
                    splitNetworkThunk.acceptEvent(
                        eventId = action.eventId,
                        nodeId = action.nodeId,
                        attributes = action.attributes,
                        files = action.files,
                    ),
                )
                actionUpdated = Unit
            }

            is EventAction.CacheFile -> {
                dispatch(
                    detailNetworkThunk.cacheFile(
                        eventId = action.eventId,
                        file = action.file,
                        attributeId = action.attributeId,
                    ),
                )
                actionUpdated = Unit
            }

            is EventAction.DeclineDocumentEvent -> {
                dispatch(
                    splitNetworkThunk.declineEvent(
                        eventId = action.eventId,
                        nodeId = action.nodeId,
                        attributes = action.attributes,
                    ),
                )
                actionUpdated = Unit
            }

            is EventAction.CancelEvent -> {
                dispatch(
                    feedbackNetworkThunk.cancelEvent(
                        eventId = action.eventId,
                        values = action.values,
                    ),
                )
                actionUpdated = Unit
            }

            is EventAction.ReturnEvent -> {
                dispatch(
                    feedbackNetworkThunk.returnEvent(
                        eventId = action.eventId,
                        nodeId = action.nodeId,
                        values = action.values,
                    ),
                )
                actionUpdated = Unit
            }

            is EventAction.CancelJob -> {
                // The cancel call goes to the detail thunk object directly, not through dispatch.
                // Dispatching Unit afterwards sends nothing event-specific to the store.
                detailNetworkThunk.cancel()
                dispatch(Unit)
                actionUpdated = Unit
            }

            is EventAction.GetEventDocumentFile -> {
                dispatch(fileThunk.getDocumentFile(action.url))
                actionUpdated = Unit
            }

            is EventAction.GetPolicyDocumentFile -> {
                dispatch(
                    fileThunk.getPolicyDocument(
                        action.policyId,
                        action.policyVersionId,
                    ),
                )
                actionUpdated = Unit
            }

            is EventAction.ShowChildrenEventsListing -> {
                // Resets the children listing to fresh filters and the on-me filter before the
                // listing request is dispatched, so that request follows the reset.
                dispatch(
                    EventAction.SetChildrenEventListingState(
                        value =
                            state.childrenEventListingState.copy(
                                filters = EventFilters(true, emptyList()),
                                currentFilter = EventAvailableFilterModel.DefaultMobileFilters.onMeFilter(),
                            ),
                    ),
                )
                // The second argument is always true here.
                dispatch(
                    EventAction.GetChildrenEventsListing(
                        action.parentEventId,
                        true,
                    ),
                )
            }

            else -> {}
        }

        // For ShowChildrenEventsListing, actionUpdated was never set to Unit, so the original
        // action is what the next middleware receives.
        return next(actionUpdated, state, dispatch)
    }
}
