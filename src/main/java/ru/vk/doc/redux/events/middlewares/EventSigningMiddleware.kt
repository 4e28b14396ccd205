/*
 * Maps each signing step of an event to a SigningNetworkThunk call, which is then dispatched. The
 * steps are requesting a code, confirming with a code, retrying the code, signing without SMS, PEP
 * signing and declining. Each handled branch ends with a dispatch, whose Unit result becomes
 * changedAction and reaches next in place of the action. Any other action passes to next
 * unchanged.
 */
package ru.vk.doc.redux.events.middlewares

import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.thunks.SigningNetworkThunk

class EventSigningMiddleware(
    private val signingNetworkThunk: SigningNetworkThunk,
) : SyncMiddleware<EventsState> {

    override fun handle(
        action: Any,
        state: EventsState,
        dispatch: (Any) -> Unit,
        next: (Any, EventsState, (Any) -> Unit) -> UIAction,
    ): UIAction {
        val changedAction = when (action) {
            is EventAction.SignDocumentSendCodeEvent -> {
                // Requests a code for the given node and nodeAction; signType is forwarded as
                // given. The code field appears later, on SignDocumentsEvent.
                dispatch(
                    signingNetworkThunk.getCodeForSignDocuments(
                        action.eventId,
                        action.nodeId,
                        action.nodeAction,
                        action.signType
                    )
                )
            }
            is EventAction.SignDocumentsEvent -> {
                // Confirmation sends the code from the action together with the document names,
                // attributes and files.
                dispatch(
                    signingNetworkThunk.confirmSignDocuments(
                        action.eventId,
                        action.nodeId,
                        action.nodeAction,
                        action.documentNames,
                        action.attributes,
                        action.code,
                        action.files
                    )
                )
                // EventSigned analytics is dispatched right after the thunk, within the same call,
                // and no result from the thunk is checked first. PEP signing below follows the
                // same order.
                dispatch(AnalyticsAction.EventSigned())
            }
            is EventAction.RetrySignSmsCode -> {
                dispatch(
                    signingNetworkThunk.retrySignCode(
                        action.eventId,
                        action.nodeId,
                        action.nodeAction
                    )
                )
            }
            is EventAction.SignNoSms -> {
                // Signing without SMS sends only the ids, nodeAction and document names, with no
                // code, attributes or files.
                dispatch(
                    signingNetworkThunk.confirmSignNoSMSDocuments(
                        action.eventId,
                        action.nodeId,
                        action.nodeAction,
                        action.documentNames
                    )
                )
            }
            is EventAction.PepSignDocumentsEvent -> {
                // PEP signing sends attributes and files like the code confirmation does, but
                // carries no code.
                dispatch(
                    signingNetworkThunk.pepSignDocuments(
                        action.eventId,
                        action.nodeId,
                        action.nodeAction,
                        action.documentNames,
                        action.attributes,
                        action.files
                    )
                )
                dispatch(AnalyticsAction.EventSigned())
            }
            is EventAction.DeclineSign -> {
                // Declining sends no nodeAction, but it does carry the document list and a comment
                // along with the attributes and files.
                dispatch(
                    signingNetworkThunk.declineSign(
                        action.eventId,
                        action.nodeId,
                        action.attributes,
                        action.files,
                        action.documentList,
                        action.comment,
                    )
                )
            }
            else -> {
                action
            }
        }

        return next(changedAction, state, dispatch)
    }

}
