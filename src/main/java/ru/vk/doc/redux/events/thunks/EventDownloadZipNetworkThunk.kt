/*
 * Asks the server to pack a set of event documents into a zip archive, then polls the archive's
 * status until it can download the file for sharing. Each public method returns a thunk taking
 * dispatch and state; the thunk launches its network call on networkScope and reports results only
 * through dispatched actions. createEventsBatchZip requests the archive, waits one second and
 * dispatches GetEventBatchZipState with the returned download id. getEventBatchZipState then
 * downloads the file, asks again after two seconds, or reports failure. Both thunks first turn
 * connection, 500, 503 and 401 errors into global ErrorAction values and clear them before
 * checking the response content.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorResponse
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.CreateEventBatchDocumentZipResponse
import ru.vk.doc.data.events.models.EventDocumentDownload
import ru.vk.doc.data.events.models.GetEventBatchDocumentZipResponse
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.services.EventService
import ru.vk.doc.uiDispatcher
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.filemanager.FileService
import ru.vk.doc.utils.providers.Providers

/**
 * The default networkScope uses a SupervisorJob on defaultDispatcher, so an exception in one
 * launched request does not cancel other coroutines running in that scope.
 */
class EventDownloadZipNetworkThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    val eventService: EventService,
    val fileService: FileService
) {

    /**
     * The state argument is never read. The share state is set to (null, false, true)
     * synchronously, before the coroutine starts, and every failure path below resets it to (null,
     * false, false).
     */
    fun createEventsBatchZip(eventIds: List<String>): (dispatch: (Any) -> Unit, state: EventsState) -> Unit =
        { dispatch, _ ->

            dispatch(EventAction.UpdateBatchZipShareState(null, false, true))

            networkScope.launch {
                val response = eventService.createEventsBatchZip(eventIds)
                val receivedError = response.errorResponse

                // Common server errors are dispatched as global error actions and then cleared
                val errorType = ErrorType.Network
                // A missing on-premise connection is handled before any code check. Clearing
                // errorResponse makes the content-null block below log the failure but skip
                // ShowErrorMessage, because that block's let needs a non-null error.
                if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                    dispatch(ErrorAction.OnPremiseConnectionError)
                    response.errorResponse = null
                } else {
                    response.errorResponse?.let { error ->
                        when (NetworkConstants.errorMap[error.code]) {
                            NetworkConstants.errorMap[500] -> {
                                if (errorType == ErrorType.Event) {
                                    dispatch(EventAction.SMSCountdownTimerFinish)
                                    dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                    dispatch(
                                        EventAction.SetEventFormError(
                                            EventFormError(
                                                "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                                "Код ошибки: " + error.traceId
                                            )
                                        )
                                    )
                                } else {
                                    dispatch(ErrorAction.InternalServerError(error))
                                }
                                response.errorResponse = null
                            }
                            NetworkConstants.errorMap[503] -> {
                                dispatch(ErrorAction.ServiceUnavailable(error))
                                response.errorResponse = null
                            }
                            NetworkConstants.errorMap[401] -> {
                                dispatch(ErrorAction.Unauthorized(error))
                                response.errorResponse = null
                            }
                        }
                    }
                }

                // Null content means failure whether or not the error was already handled. A
                // cleared error still builds its message from the error as received, and the share
                // state is reset either way.
                if (response.content == null) {
                    val message = "HTTP Error: " + receivedError?.message +
                        " | " + receivedError?.code +
                        " Code: " + receivedError?.errorCode
                    // Napier output appears only in non-release builds, while the crash reporter
                    // receives the message in every configuration whenever one is set.
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(message, tag = "HTTP ERROR")
                    }
                    Providers.crashReporter?.logEvent("HTTP Error", message)
                    dispatch(EventAction.UpdateBatchZipShareState(null, false, false))
                    response.errorResponse?.let { error ->
                        dispatch(EventAction.ShowErrorMessage(error.message))
                    }
                    // This leaves only the launched coroutine, so no status request is dispatched
                    // after a failed creation.
                    return@launch
                }

                val zipResponse = (response.content ?: SuccessResponse()) as CreateEventBatchDocumentZipResponse
                // The status is first checked one second after the server confirms the archive
                // request.
                delay(1000L)
                dispatch(EventAction.GetEventBatchZipState(zipResponse.downloadId))
            }
        }

    /**
     * The value passed in is sent as the download_id query parameter; createEventsBatchZip
     * dispatches GetEventBatchZipState carrying the downloadId from its create response.
     */
    fun getEventBatchZipState(eventId: String): (dispatch: (Any) -> Unit, state: EventsState) -> Unit =
        { dispatch, _ ->

            networkScope.launch {
                val response = eventService.getEventBatchZipState(eventId)
                val receivedError = response.errorResponse

                // Common server errors are dispatched as global error actions and then cleared
                val errorType = ErrorType.Network
                if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                    dispatch(ErrorAction.OnPremiseConnectionError)
                    response.errorResponse = null
                } else {
                    response.errorResponse?.let { error ->
                        when (NetworkConstants.errorMap[error.code]) {
                            NetworkConstants.errorMap[500] -> {
                                if (errorType == ErrorType.Event) {
                                    dispatch(EventAction.SMSCountdownTimerFinish)
                                    dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                    dispatch(
                                        EventAction.SetEventFormError(
                                            EventFormError(
                                                "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                                "Код ошибки: " + error.traceId
                                            )
                                        )
                                    )
                                } else {
                                    dispatch(ErrorAction.InternalServerError(error))
                                }
                                response.errorResponse = null
                            }
                            NetworkConstants.errorMap[503] -> {
                                dispatch(ErrorAction.ServiceUnavailable(error))
                                response.errorResponse = null
                            }
                            NetworkConstants.errorMap[401] -> {
                                dispatch(ErrorAction.Unauthorized(error))
                                response.errorResponse = null
                            }
                        }
                    }
                }

                if (response.content == null) {
                    val message = "HTTP Error: " + receivedError?.message +
                        " | " + receivedError?.code +
                        " Code: " + receivedError?.errorCode
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(message, tag = "HTTP ERROR")
                    }
                    Providers.crashReporter?.logEvent("HTTP Error", message)
                    withContext(uiDispatcher) {
                        dispatch(EventAction.UpdateBatchZipShareState(null, false, false))
                        response.errorResponse?.let { error -> dispatch(EventAction.ShowErrorMessage(error.message)) }
                    }
                    return@launch
                }

                // Only the download status is read from the response; the archive is fetched by a
                // separate request below.
                val status = ((response.content ?: SuccessResponse()) as GetEventBatchDocumentZipResponse)
                    .download.status
                when (status) {
                    EventDocumentDownload.Status.done -> {
                        // The file is fetched by download id. Success stores the file with the
                        // share state (file, true, false). A download error resets the state to
                        // (null, false, false) and shows the server's message.
                        fileService.get(
                            "/event/batch/document/zip/download",
                            HttpMethod.Get,
                            mapOf("download_id" to listOf(eventId)),
                            { file: File ->
                                dispatch(EventAction.UpdateBatchZipShareState(file, true, false))
                            },
                            { error: ErrorResponse ->
                                Napier.d(error.message)
                                dispatch(EventAction.UpdateBatchZipShareState(null, false, false))
                                dispatch(EventAction.ShowErrorMessage(error.message))
                            }
                        )
                    }
                    // Each in-progress answer starts a new round trip about two seconds later,
                    // through a dispatched action rather than a loop in this coroutine.
                    EventDocumentDownload.Status.inProgress -> {
                        // Poll again until the archive is ready
                        delay(2000L)
                        dispatch(EventAction.GetEventBatchZipState(eventId))
                    }
                    // Expired and failed archives show a fixed message instead of server text and
                    // leave the share state empty, so the user has to start a new batch request.
                    EventDocumentDownload.Status.expired,
                    EventDocumentDownload.Status.error -> {
                        withContext(uiDispatcher) {
                            dispatch(EventAction.UpdateBatchZipShareState(null, false, false))
                            dispatch(EventAction.ShowErrorMessage("Произошла ошибка"))
                        }
                    }
                }
            }
        }
}
