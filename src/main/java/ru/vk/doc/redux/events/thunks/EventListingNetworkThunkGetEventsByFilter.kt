/*
 * Loads one page of the event list for a request, triages errors and hands a successful page to
 * the listing adapter and the paginator. Recognised errors are dispatched as ErrorActions and
 * cleared. Content is mapped to display items and turned into a UI action by the root or the
 * linked handler, depending on parentEventId. That action is then applied on the UI dispatcher. A
 * response without content is logged and, if its error is still set, passed to the paginator's
 * error handling.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.withContext
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.EventListRequest
import ru.vk.doc.data.events.models.EventListResponse
import ru.vk.doc.data.events.models.Pagination
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.helpers.Paginator
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.doc.uiDispatcher
import ru.vk.doc.utils.providers.Providers

internal class EventListingNetworkThunkGetEventsByFilter(
    private val thunk: EventListingNetworkThunk,
    private val request: EventListRequest,
    private val dispatch: (Any) -> Unit,
    private val parentEventId: String?,
    private val eventList: List<EventsListMapper.EventListDisplayItem>,
    private val pagination: Pagination,
    private val state: EventsState,
    private val paginator: Paginator,
    private val currentPage: Int,
){
    /**
     * The network call and the mapping run on the caller's dispatcher, and only the final step
     * switches to uiDispatcher.
     */
    suspend operator fun invoke(){
        val response = thunk.eventService.getEventList(request)

        // Error type of this request is always Network
        val type = ErrorType.Network
        val errorResponse = response.errorResponse
        // Host-unreachable errors become an on-premise connection error. Codes whose errorMap
        // value equals that of 500, 503 or 401 are dispatched and cleared, and all other codes
        // stay set for the paginator.
        if (errorResponse?.type == ErrorType.InternalHostNoConnect) {
            dispatch(ErrorAction.OnPremiseConnectionError)
            response.errorResponse = null
        } else if (errorResponse != null) {
            when (NetworkConstants.errorMap[errorResponse.code]) {
                NetworkConstants.errorMap[500] -> {
                    if (type == ErrorType.Event) {
                        dispatch(EventAction.SMSCountdownTimerFinish)
                        dispatch(EventAction.UpdateTemplatePreviewFile(null))
                        dispatch(
                            EventAction.SetEventFormError(
                                EventFormError(
                                    "\u0427\u0442\u043e-\u0442\u043e \u043f\u043e\u0448\u043b\u043e \u043d\u0435 \u0442\u0430\u043a. \u041d\u0430\u043f\u0438\u0448\u0438\u0442\u0435 \u0432 \u0447\u0430\u0442 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0438 \u0438\u00a0\u0441\u043e\u043e\u0431\u0449\u0438\u0442\u0435 \u043a\u043e\u0434 \u043e\u0448\u0438\u0431\u043a\u0438",
                                    "\u041a\u043e\u0434 \u043e\u0448\u0438\u0431\u043a\u0438: " + errorResponse.traceId
                                )
                            )
                        )
                    } else {
                        dispatch(ErrorAction.InternalServerError(errorResponse))
                    }
                    response.errorResponse = null
                }

                NetworkConstants.errorMap[503] -> {
                    dispatch(ErrorAction.ServiceUnavailable(errorResponse))
                    response.errorResponse = null
                }

                NetworkConstants.errorMap[401] -> {
                    dispatch(ErrorAction.Unauthorized(errorResponse))
                    response.errorResponse = null
                }
            }
        }

        if (response.content != null) {
            // The cast throws ClassCastException if the service returns content of any other type.
            val eventListResponse = (response.content ?: SuccessResponse()) as EventListResponse

            val eventListDisplayItem = with(EventsListMapper) { eventListResponse.mapEventListToDisplayItem() }

            // Root listings with no parentEventId and linked listings under a parent use different
            // adapter handlers, and only the linked handler also receives pagination and state.
            // Either handler returns the UIAction that is dispatched later.
            val action = if (parentEventId == null) {
                thunk.eventListingAdapter.handleRootEventListResponse(
                    eventListResponse = eventListResponse,
                    mappedEventList = eventListDisplayItem,
                    currentEventListState = eventList,
                    dispatch = dispatch,
                )
            } else {
                thunk.eventListingAdapter.handleLinkedEventListingResponse(
                    eventListResponse = eventListResponse,
                    mappedEventList = eventListDisplayItem,
                    currentEventListState = eventList,
                    pagination = pagination,
                    state = state,
                    dispatch = dispatch
                )
            }

            // withContext suspends until the UI step finishes, so invoke completes only after the
            // action is dispatched and pagination is updated on uiDispatcher.
            withContext(uiDispatcher){
                EventListingNetworkThunkGetEventsByFilterUi(
                    response = eventListResponse,
                    pagination = pagination,
                    eventList = eventList,
                    dispatch = dispatch,
                    action = action,
                    paginator = paginator,
                    currentPage = currentPage,
                    state = state
                ).invoke()
            }
        } else {
            // If an error was cleared above and no content came back, this branch still logs the
            // error as received, and the paginator call below is skipped.
            val httpError = "HTTP Error: " + errorResponse?.message +
                " | " + errorResponse?.code +
                " Code: " + errorResponse?.errorCode
            if (Platform.configuration != PlatformConfiguration.RELEASE) {
                Napier.e(httpError, tag = "HTTP ERROR")
            }
            Providers.crashReporter?.logEvent("HTTP Error", httpError)
            response.errorResponse?.let {
                // Only an error left uncleared by the triage above is passed to the paginator's
                // listing error handling.
                paginator.handlePaginationListingError(it, dispatch)
            }
        }
    }
}
