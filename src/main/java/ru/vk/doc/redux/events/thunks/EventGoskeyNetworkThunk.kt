/*
 * Sends a Goskey signing request for one event node and turns the reply into store actions.
 * signUnepGoskey returns a thunk that shows the button loader and calls sendSignCode inside
 * networkScope. Known failures are dispatched as specific errors and then cleared. Leftover
 * failures are logged and refresh the event. Success refreshes the event, starts the redirect
 * timer and redirects after a pause. On every path that gets a response, the loader is hidden at
 * the end.
 */
package ru.vk.doc.redux.events.thunks

import ru.vk.doc.redux.common.thunk.Thunk
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.utils.providers.Providers

@Suppress("NestedBlockDepth")
class EventGoskeyNetworkThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val eventService: EventServiceInterface,
) {

    fun signUnepGoskey(
        eventId: String,
        nodeId: String,
        nodeAction: NodeAction.Type,
    ): Thunk<EventsState> = { dispatch, _ ->
        dispatch(EventAction.ShowButtonLoader(isLoading = true, nodeAction))
        networkScope.launch {
            val response = eventService.sendSignCode(
                eventId = eventId,
                nodeId = nodeId,
                actionType = nodeAction,
            )
            val receivedError = response.errorResponse
            val type = ErrorType.Event
            if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                dispatch(ErrorAction.OnPremiseConnectionError)
                // Clearing the error marks it as handled: with no content, the block below still
                // logs it but skips RefreshEventDetail.
                response.errorResponse = null
            } else {
                val error = response.errorResponse
                if (error != null) {
                    // Known HTTP failures are matched through the shared error map and consumed here
                    val errorName = NetworkConstants.errorMap[error.code]
                    // The comparison is by mapped name, so any code whose name equals the one for
                    // 500 takes this branch. Codes that match none of the three keep errorResponse
                    // and reach the refresh below.
                    if (errorName == NetworkConstants.errorMap[500]) {
                        if (type == ErrorType.Event) {
                            dispatch(EventAction.SMSCountdownTimerFinish)
                            dispatch(EventAction.UpdateTemplatePreviewFile(null))
                            dispatch(
                                EventAction.SetEventFormError(
                                    EventFormError(
                                        "Что-то пошло не так. Напишите в чат поддержки и\u00A0сообщите код ошибки",
                                        "Код ошибки: " + error.traceId,
                                    ),
                                ),
                            )
                        } else {
                            dispatch(ErrorAction.InternalServerError(error))
                        }
                        response.errorResponse = null
                    } else if (errorName == NetworkConstants.errorMap[503]) {
                        dispatch(ErrorAction.ServiceUnavailable(error))
                        response.errorResponse = null
                    } else if (errorName == NetworkConstants.errorMap[401]) {
                        dispatch(ErrorAction.Unauthorized(error))
                        response.errorResponse = null
                    }
                }
            }
            if (response.content == null) {
                val errorMessage = receivedError?.message
                val errorCode = receivedError?.code
                val errorName = receivedError?.errorCode
                val viewError = "HTTP Error: $errorMessage | $errorCode Code: $errorName"
                // Console logging happens only outside release builds, while the crash reporter
                // gets the event whenever a provider is set.
                if (Platform.configuration != PlatformConfiguration.RELEASE) {
                    Napier.e(viewError, null, tag = "HTTP ERROR")
                }
                Providers.crashReporter?.logEvent("HTTP Error", viewError)

                // Only errors that were not cleared above trigger a refresh; the handled ones have
                // already produced their own action.
                if (response.errorResponse != null) {
                    dispatch(EventAction.RefreshEventDetail(eventId))
                }
            } else {
                response.content ?: SuccessResponse()

                dispatch(EventAction.RefreshEventDetail(eventId))
                // isBatch is true whenever the action value contains the substring "batch"
                // anywhere.
                dispatch(EventAction.TimerToRedirect(isBatch = nodeAction.value.contains("batch")))

                // This suspends the coroutine for 4000 ms without blocking a thread. The loader
                // stays shown, and the redirect fires only after the wait.
                delay(4000L)
                dispatch(EventAction.RedirectTimerFinish)
                dispatch(EventAction.RedirectToGoskey)
            }
            dispatch(EventAction.ShowButtonLoader(isLoading = false, nodeAction))
        }
    }
}
