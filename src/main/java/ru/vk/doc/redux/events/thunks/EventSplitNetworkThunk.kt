/*
 * Builds thunks that accept or decline an event over the network and turn the outcome into store
 * actions. Each public method returns a lambda that takes a dispatch function and the current
 * EventsState, and the state is ignored. When invoked, the lambda turns on the button loader and
 * launches a coroutine on the shared network scope. The coroutine calls the event service,
 * dispatches specific actions for recognised errors and clears them, then dispatches either the
 * success actions or logging plus a generic popup for any error still set. The loader for the same
 * operation type is switched off last.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.mappers.mapFileAttributesToDTO
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.providers.Providers

/**
 * The default scope pairs a SupervisorJob with the default dispatcher, so one failed launch does
 * not cancel the other launched requests.
 */
class EventSplitNetworkThunk(
    private val networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    val eventService: EventServiceInterface,
    val userPreferenceManager: UserPreferenceInterface
) {


    /**
     * Files are converted to DTOs before sending; attributes are passed to the service unchanged.
     */
    fun acceptEvent (
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, File>
    ): ((Any) -> Unit, EventsState) -> Unit {
        // The store calls this lambda; dispatch is invoked from the coroutine as well, so the
        // actions after the request arrive after the lambda has returned.
        return { dispatch, _ ->
            dispatch(EventAction.ShowButtonLoader(true, NodeAction.Type.accept))
            // The lambda returns right after launching, so the loader stays on until the last
            // dispatch in this block.
            networkScope.launch {
                // The service call suspends inside the coroutine; its response carries either
                // content or an errorResponse that the steps below inspect and may null out.
                val response = eventService.acceptEvent(
                    eventId,
                    nodeId,
                    attributes,
                    files.mapFileAttributesToDTO()
                )
                val receivedError = response.errorResponse
                // The error kind is fixed to Event here, so the 500 branch selects the event-form
                // error path.
                val errorType = ErrorType.Event

                // Errors handled here are cleared so that no generic error popup is shown below
                if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                    dispatch(ErrorAction.OnPremiseConnectionError)
                    response.errorResponse = null
                } else {
                    // Codes are matched by the text the map gives them, not by number: a code of
                    // 503 yields errorMap[503], which is compared with the 500, 503 and 401
                    // entries in that order, and the first equal text wins.
                    response.errorResponse?.let { responseError ->
                        val errorText: String? = NetworkConstants.errorMap[responseError.code]
                        when (errorText) {
                            NetworkConstants.errorMap[500] -> {
                                if (errorType == ErrorType.Event) {
                                    dispatch(EventAction.SMSCountdownTimerFinish)
                                    dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                    // The form error carries the server trace id, so the user can
                                    // report the exact failed request.
                                    dispatch(EventAction.SetEventFormError( EventFormError(
                                        message = "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                        traceId = "Код ошибки: ${responseError.traceId}"
                                    )))
                                } else {
                                    dispatch(ErrorAction.InternalServerError(responseError))
                                }
                                // Clearing the error marks it as handled, so the failure branch
                                // below logs it but shows no generic popup.
                                response.errorResponse = null
                            }
                            NetworkConstants.errorMap[503] -> {
                                dispatch(ErrorAction.ServiceUnavailable(responseError))
                                response.errorResponse = null
                            }
                            NetworkConstants.errorMap[401] -> {
                                dispatch(ErrorAction.Unauthorized(responseError))
                                response.errorResponse = null
                            }
                        }
                    }
                }

                // Success is decided only by content being non-null; an error cleared above with
                // no content still goes to the failure branch.
                if (response.content != null) {
                    val contentResponse = (response.content ?: SuccessResponse()) as SuccessResponse
                    // Cached files are reset once the upload has been accepted, so stale
                    // attachments are not offered again.
                    dispatch(EventAction.UpdateCachedFiles(null))
                    // The event details are refetched so the screen shows the server state after
                    // acceptance.
                    dispatch(EventAction.GetDetailEvent(eventId = eventId))
                    dispatch(
                        EventAction.UpdatePopupState(
                            EventPopupDisplayItem.displayAcceptEventPopup()
                        )
                    )
                    // The analytics event records the user role read from preferences at the
                    // moment of success.
                    dispatch(
                        AnalyticsAction.EventAccepted(
                            userRole = userPreferenceManager.currentUserRole
                        )
                    )
                    // The event is removed from the local cache after the details request has been
                    // dispatched.
                    dispatch(EventAction.DeleteEventFromCache(eventId = eventId))
                    // Both processing-document ids are set to null so no document stays marked as
                    // in progress for this form.
                    dispatch(
                        EventAction.SetFormMetaProcessingDocumentState(
                            processingDocumentStateIndex = null,
                            formMetaDocumentBlockDisplayItem = null
                        )
                    )
                } else {
                    // The message uses the error as received, before it was cleared above; with no
                    // error at all, each field renders as "null".
                    val errorString = "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
                    // Console logging is skipped in release builds, but the crash reporter below
                    // still receives the message.
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(message = errorString, tag = "HTTP ERROR")
                    }
                    // If no crash reporter is set, the safe call skips this step.
                    Providers.crashReporter?.logEvent("HTTP Error", errorString)
                    // Only errors not handled above reach this popup, so the user never sees both
                    // a specific error and the generic one.
                    if (response.errorResponse != null)
                        dispatch(EventAction.UpdatePopupState(EventPopupDisplayItem.displayErrorPopup()))
                }
                // This runs on both the success and the failure paths and uses the same operation
                // type that turned the loader on.
                dispatch(EventAction.ShowButtonLoader(isLoading = false, actionType = NodeAction.Type.accept))
            }
        }
    }

    /**
     * Follows the same path as acceptEvent but sends no files. On success it skips the cache-file
     * reset, the analytics event and the form-meta reset.
     */
    fun declineEvent (
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>
    ): ((Any) -> Unit, EventsState) -> Unit {
        return { dispatch, _ ->
            dispatch(EventAction.ShowButtonLoader(true, NodeAction.Type.decline))
            // The launch is not awaited, so several decline taps can start parallel requests.
            networkScope.launch {
                val response = eventService.declineEvent(eventId, nodeId, attributes)
                val receivedError = response.errorResponse
                val errorType = ErrorType.Event

                // Errors handled here are cleared so that no generic error popup is shown below
                if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                    dispatch(ErrorAction.OnPremiseConnectionError)
                    response.errorResponse = null
                } else {
                    // Same text-based matching as in acceptEvent; any code whose text matches none
                    // of the three entries is left set for the generic popup.
                    response.errorResponse?.let { responseError ->
                        val errorText: String? = NetworkConstants.errorMap[responseError.code]
                        when (errorText) {
                            NetworkConstants.errorMap[500] -> {
                                if (errorType == ErrorType.Event) {
                                    dispatch(EventAction.SMSCountdownTimerFinish)
                                    dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                    dispatch(EventAction.SetEventFormError( EventFormError(
                                        message = "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                        traceId = "Код ошибки: ${responseError.traceId}"
                                    )))
                                } else {
                                    dispatch(ErrorAction.InternalServerError(responseError))
                                }
                                response.errorResponse = null
                            }
                            NetworkConstants.errorMap[503] -> {
                                dispatch(ErrorAction.ServiceUnavailable(responseError))
                                response.errorResponse = null
                            }
                            NetworkConstants.errorMap[401] -> {
                                dispatch(ErrorAction.Unauthorized(responseError))
                                response.errorResponse = null
                            }
                        }
                    }
                }

                // A non-null content is the only success signal, as in acceptEvent.
                if (response.content != null) {
                    val contentResponse = (response.content ?: SuccessResponse()) as SuccessResponse
                    dispatch(EventAction.GetDetailEvent(eventId = eventId))
                    dispatch(
                        EventAction.UpdatePopupState(
                            EventPopupDisplayItem.displayDeclineEventPopup()
                        )
                    )
                    // Removing the declined event from the cache follows the detail refetch,
                    // matching the order used for acceptance.
                    dispatch(EventAction.DeleteEventFromCache(eventId = eventId))
                } else {
                    val errorString = "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(message = errorString, tag = "HTTP ERROR")
                    }
                    Providers.crashReporter?.logEvent("HTTP Error", errorString)
                    // A null errorResponse here means the error was already handled above, so no
                    // popup is shown.
                    if (response.errorResponse != null)
                        dispatch(EventAction.UpdatePopupState(EventPopupDisplayItem.displayErrorPopup()))
                }
                // The decline loader is cleared whatever the outcome, ending the state set when
                // the lambda ran.
                dispatch(EventAction.ShowButtonLoader(isLoading = false, actionType = NodeAction.Type.decline))
            }
        }
    }

}
