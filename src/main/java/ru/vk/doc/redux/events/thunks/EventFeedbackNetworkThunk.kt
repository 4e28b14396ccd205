/*
 * Runs the network side of two event actions, cancelling an event and returning it to a node, as
 * thunks: each method returns a function that the caller invokes with a dispatch callback and the
 * current EventsState. Each thunk turns on its button loader, launches the service call in
 * networkScope and turns known error responses into shared error actions. It then either leaves
 * the screen and shows an error popup, or leaves the screen, reloads the event and shows a success
 * popup. The loader is switched off last, whatever the outcome.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.CancelEventRequest
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.events.models.ReturnRequest
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.navigation.base.NavigationAction.PopScreen
import ru.vk.doc.navigation.base.NavigationAction.SetStack
import ru.vk.doc.navigation.base.popWhile
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.common.actions.ErrorAction.OnPremiseConnectionError
import ru.vk.doc.redux.events.EventAction.DeleteEventFromCache
import ru.vk.doc.redux.events.EventAction.GetDetailEvent
import ru.vk.doc.redux.events.EventAction.SMSCountdownTimerFinish
import ru.vk.doc.redux.events.EventAction.SetEventFormError
import ru.vk.doc.redux.events.EventAction.ShowButtonLoader
import ru.vk.doc.redux.events.EventAction.UpdatePopupState
import ru.vk.doc.redux.events.EventAction.UpdateTemplatePreviewFile
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.utils.providers.Providers

/**
 * The default scope uses a SupervisorJob, so one failing request coroutine does not cancel the
 * other coroutines launched in this scope.
 */
class EventFeedbackNetworkThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val eventService: EventServiceInterface
) {
    /**
     * The loader goes on synchronously, before the request starts. The returned function comes
     * back as soon as the coroutine is launched, so every later dispatch happens asynchronously on
     * the scope's dispatcher.
     */
    fun cancelEvent(eventId: String, values: CancelEventRequest): (dispatch: (Any) -> Unit, state: EventsState) -> Unit = { dispatch, state ->
        dispatch(ShowButtonLoader(true, NodeAction.Type.decline))
        networkScope.launch {
            // The call suspends inside the coroutine. Its result carries either content or an
            // errorResponse, and the code below branches on both.
            val response = eventService.cancelEvent(eventId, values)
            val reportedError = response.errorResponse
            with(response) {
                // Errors of this request are always handled as network errors
                val errorType = ErrorType.Network
                when {
                    // The no-connection case is checked before any status code lookup. Clearing
                    // errorResponse marks the error as handled, which keeps the generic error
                    // popup further down from also appearing.
                    errorResponse?.type == ErrorType.InternalHostNoConnect -> {
                        dispatch(OnPremiseConnectionError)
                        errorResponse = null
                    }

                    else -> {
                        errorResponse?.let {
                            // Codes are matched by their mapped value rather than the raw number,
                            // so any codes that map to the same entry as 500, 503 or 401 take the
                            // same branch.
                            val error = NetworkConstants.errorMap[it.code]
                            when (error) {
                                NetworkConstants.errorMap[500] -> {
                                    when (errorType) {
                                        ErrorType.Event -> {
                                            dispatch(SMSCountdownTimerFinish)
                                            dispatch(UpdateTemplatePreviewFile(null))
                                            dispatch(
                                                SetEventFormError(
                                                    error = EventFormError(
                                                        message = "Что-то пошло не так. Напишите в чат поддержки и\u00A0сообщите код ошибки",
                                                        traceId = "Код ошибки: ${it.traceId}",
                                                    )
                                                )
                                            )
                                        }
                                        else -> {
                                            dispatch(ErrorAction.InternalServerError(it))
                                        }
                                    }
                                    // Each handled branch sets errorResponse to null. Only an
                                    // error whose mapped value matches none of the three branches
                                    // keeps its errorResponse and goes on to the error popup
                                    // below.
                                    errorResponse = null
                                }
                                NetworkConstants.errorMap[503] -> {
                                    dispatch(ErrorAction.ServiceUnavailable(it))
                                    errorResponse = null
                                }
                                NetworkConstants.errorMap[401] -> {
                                    dispatch(ErrorAction.Unauthorized(it))
                                    errorResponse = null
                                }
                            }
                        }
                    }
                }
            }

            // Content is null both for an unhandled error and for an error already handled above.
            // In the handled case only the logging runs, with no navigation and no popup.
            if (response.content == null) {
                val crashMessage =
                    "HTTP Error: ${reportedError?.message} | ${reportedError?.code} Code: ${reportedError?.errorCode}"
                // The console log is written only in non-release configurations. The crash
                // reporter on the next line is called in every configuration, but only if a
                // reporter is set.
                if (Platform.configuration != PlatformConfiguration.RELEASE) Napier.e(crashMessage, tag = "HTTP ERROR")
                Providers.crashReporter?.logEvent("HTTP Error", crashMessage)
                // The error popup is shown only after leaving the cancel flow, so it appears over
                // the event detail screen.
                if (response.errorResponse != null) {
                    exitEventCancelFlow(dispatch, state)
                    dispatch(UpdatePopupState(EventPopupDisplayItem.displayErrorPopup()))
                }
            } else {
                val successResponse = response.content ?: SuccessResponse()
                exitEventCancelFlow(dispatch, state)
                // When the event or its type is missing, eventName is "". The message then starts
                // with " \n Сотрудник: " followed by the user's full name.
                val event = state.detailEvent.event
                val eventName = event?.eventType?.name ?: ""
                val message: String = "$eventName \n Сотрудник: ${state.fullUserName}"

                dispatch(
                    UpdatePopupState(
                        EventPopupDisplayItem.displayCancelEventPopup(message)
                    )
                )
                // This pauses briefly between showing the popup and asking for the event detail to
                // reload, so those two dispatches never happen at once.
                delay(100L)
                dispatch(GetDetailEvent(eventId))
                // The event is removed from the cache after the reload request, so later reads
                // cannot pick up the pre-cancel copy.
                dispatch(DeleteEventFromCache(eventId = eventId))
            }
            // This runs after both the success and failure branches, so the decline loader is
            // always switched off once the request finishes.
            dispatch(ShowButtonLoader(false, NodeAction.Type.decline))
        }
    }

    /**
     * This follows the same flow as cancelEvent, but it ignores the state argument and uses the
     * return_ loader type.
     */
    fun returnEvent(eventId: String, nodeId: String, values: ReturnRequest): (dispatch: (Any) -> Unit, state: EventsState) -> Unit = { dispatch, _ ->
        dispatch(ShowButtonLoader(true, NodeAction.Type.return_))
        networkScope.launch {
            // The service takes the request body first here, then eventId and nodeId, which is not
            // the argument order cancelEvent uses.
            val response = eventService.returnEvent(values, eventId, nodeId)
            val reportedError = response.errorResponse
            with(response) {
                // Errors of this request are always handled as network errors
                val errorType = ErrorType.Network
                // Errors are classified exactly as in cancelEvent, and each handled case again
                // clears errorResponse so the popup below is skipped.
                when {
                    errorResponse?.type == ErrorType.InternalHostNoConnect -> {
                        dispatch(OnPremiseConnectionError)
                        errorResponse = null
                    }

                    else -> {
                        errorResponse?.let {
                            val error = NetworkConstants.errorMap[it.code]
                            when (error) {
                                NetworkConstants.errorMap[500] -> {
                                    when (errorType) {
                                        ErrorType.Event -> {
                                            dispatch(SMSCountdownTimerFinish)
                                            dispatch(UpdateTemplatePreviewFile(null))
                                            dispatch(
                                                SetEventFormError(
                                                    error = EventFormError(
                                                        message = "Что-то пошло не так. Напишите в чат поддержки и\u00A0сообщите код ошибки",
                                                        traceId = "Код ошибки: ${it.traceId}",
                                                    )
                                                )
                                            )
                                        }
                                        else -> {
                                            dispatch(ErrorAction.InternalServerError(it))
                                        }
                                    }
                                    errorResponse = null
                                }
                                NetworkConstants.errorMap[503] -> {
                                    dispatch(ErrorAction.ServiceUnavailable(it))
                                    errorResponse = null
                                }
                                NetworkConstants.errorMap[401] -> {
                                    dispatch(ErrorAction.Unauthorized(it))
                                    errorResponse = null
                                }
                            }
                        }
                    }
                }
            }

            if (response.content == null) {
                val crashMessage =
                    "HTTP Error: ${reportedError?.message} | ${reportedError?.code} Code: ${reportedError?.errorCode}"
                if (Platform.configuration != PlatformConfiguration.RELEASE) Napier.e(crashMessage, tag = "HTTP ERROR")
                Providers.crashReporter?.logEvent("HTTP Error", crashMessage)
                if (response.errorResponse != null) {
                    // Unlike the cancel path, which unwinds the stack to the event detail screen,
                    // this removes only the top screen.
                    dispatch(PopScreen)
                    dispatch(
                        UpdatePopupState(EventPopupDisplayItem.displayErrorPopup())
                    )
                }
            } else {
                val successResponse = response.content ?: SuccessResponse()
                dispatch(PopScreen)
                // Here the detail reload is requested before the popup and with no delay, the
                // reverse of the order cancelEvent uses.
                dispatch(GetDetailEvent(eventId))
                dispatch(
                    UpdatePopupState(
                        EventPopupDisplayItem.displayReturnEventPopup()
                    )
                )
                dispatch(DeleteEventFromCache(eventId = eventId))
            }
            dispatch(ShowButtonLoader(false, NodeAction.Type.return_))
        }
    }

    /**
     * Passes the current routes to popWhile, with a predicate that is true for every screen except
     * EVENT_DETAIL. It then replaces the whole navigation stack with the result through a single
     * SetStack, instead of dispatching one pop per screen.
     */
    private fun exitEventCancelFlow(dispatch: (Any) -> Unit, state: EventsState) {
        dispatch(
            SetStack(
                state.coordinatorState.routes.popWhile { it.screen != EventScreen.EVENT_DETAIL }
            )
        )
    }

}
