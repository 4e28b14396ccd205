/*
 * Routes QR-code recognition actions to RecognizeQRCodeThunk. A send request and a poll for its
 * result each become a thunk, which is dispatched. CancelJob instead cancels the thunk's jobs
 * directly. Every action then goes on to next.
 */
package ru.vk.doc.redux.events.middlewares

import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.thunks.RecognizeQRCodeThunk

class EventRecognizeQRCodeMiddleware(
    private val recognizeQRCodeThunk: RecognizeQRCodeThunk,
) : SyncMiddleware<EventsState> {

    override fun handle(
        action: Any,
        state: EventsState,
        dispatch: (Any) -> Unit,
        next: (Any, EventsState, (Any) -> Unit) -> UIAction,
    ): UIAction {
        // The original action is always passed further down the chain
        when (action) {
            is EventAction.SendQRCodeRecognize -> {
                dispatch(
                    recognizeQRCodeThunk.sendQRToRecognize(
                        qrCodeMessageRequest = action.request,
                        formValueIndex = action.formValueIndex,
                    )
                )
            }
            is EventAction.PollQRCodeRecognizeResult -> {
                // Polling needs the messageId from the send step. The original request and
                // formValueIndex are taken from the action and handed back to the thunk with it.
                dispatch(
                    recognizeQRCodeThunk.pollRecognizeResult(
                        messageId = action.messageId,
                        qrCodeMessageRequest = action.request,
                        formValueIndex = action.formValueIndex,
                    )
                )
            }
            is EventAction.CancelJob -> {
                // Cancellation is a direct call, not a dispatch, so it happens within this handle
                // call, before the action reaches next.
                recognizeQRCodeThunk.cancelJobs()
            }
        }

        return next(action, state, dispatch)
    }
}
