/*
 * Turns two document requests on an event node into redux thunks. One fetches a PDF preview and
 * writes it to a local file. The other submits the filled-in attributes and files to generate the
 * document. Each thunk cancels its own earlier job, turns on the button loader, then launches a
 * coroutine in the shared network scope that calls the event service. Error responses are first
 * sent to global or form-level error actions by status code and then cleared, so the no-content
 * branch after them only logs and skips its own error UI.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import io.ktor.utils.io.copyTo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.PlatformName
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.mappers.mapFileAttributesToDTO
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.utils.extensions.actionOnFlushAndClose
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.filemanager.FileServiceInterface
import ru.vk.doc.utils.providers.Providers

/**
 * The scope defaults to a SupervisorJob scope on the default dispatcher, so a failed request
 * coroutine does not cancel the scope or the other job.
 */
class EventGenerateNetworkThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val eventService: EventServiceInterface,
    private val fileService: FileServiceInterface
) {
    /**
     * Holds the latest preview coroutine so a repeated request can cancel the one still running;
     * generateTemplateJob does the same for generation, and the two never cancel each other.
     */
    private var documentPreviewJob: Job? = null
    private var generateTemplateJob: Job? = null

    /**
     * Returns a thunk that takes dispatch and the events state; the state is ignored, and results
     * go out through dispatch from inside the launched coroutine.
     */
    fun getDocumentPreview(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>
    ): ((Any) -> Unit, EventsState) -> Unit = { dispatch, _ ->
        if (documentPreviewJob != null && documentPreviewJob!!.isActive) {
            // Cancelling before the new launch keeps only the newest preview running, so an older
            // response cannot overwrite the file or preview after a newer request starts.
            documentPreviewJob!!.cancel()
        }

        dispatch(EventAction.ShowButtonLoader(true, NodeAction.Type.generateDocumentFromTemplate))

        // сбрасываем ошибку
        dispatch(EventAction.SetEventFormError(null))

        val file = fileService.createNewDocumentFile("document_preview_${eventId}_${nodeId}", "pdf")

        documentPreviewJob = networkScope.launch {
            // The file created above is named from the same ids; for example, event "e1" and node
            // "n2" give the name document_preview_e1_n2 with extension pdf, so repeated previews
            // of one node ask for the same name.
            val response = eventService.generateDocumentPreview(
                eventId, nodeId, attributes
            )
            val receivedError = response.errorResponse

            // A lost connection to the internal host is reported as OnPremiseConnectionError and
            // takes priority over the status-code handling below.
            if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                dispatch(ErrorAction.OnPremiseConnectionError)
                response.errorResponse = null
            } else if (response.errorResponse != null) {

                // The branch is chosen by comparing the value errorMap holds for the response code
                // with the values it holds for 500, 503 and 401, so any code mapped to the same
                // value as 500 takes the 500 branch; a code matching none keeps its errorResponse.
                when (NetworkConstants.errorMap[response.errorResponse!!.code]) {
                    NetworkConstants.errorMap[500] -> {
                        if (ErrorType.Event == ErrorType.Event) {
                            // A server error stops the SMS timer, drops the current preview and
                            // shows a form error carrying the response traceId for the user to
                            // quote to support.
                            dispatch(EventAction.SMSCountdownTimerFinish)
                            dispatch(EventAction.UpdateTemplatePreviewFile(null))
                            dispatch(
                                EventAction.SetEventFormError(
                                    EventFormError(
                                        "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                        "Код ошибки: ${response.errorResponse?.traceId}"
                                    )
                                )
                            )
                        } else {
                            dispatch(
                                ErrorAction.InternalServerError(
                                    response.errorResponse!!
                                )
                            )
                        }
                        response.errorResponse = null
                    }

                    NetworkConstants.errorMap[503] -> {
                        dispatch(
                            ErrorAction.ServiceUnavailable(
                                response.errorResponse!!
                            )
                        )
                        // Clearing errorResponse marks the error as already shown: after a 503 the
                        // block below still logs the error as received but dispatches no more
                        // error actions.
                        response.errorResponse = null
                    }

                    NetworkConstants.errorMap[401] -> {
                        dispatch(ErrorAction.Unauthorized(response.errorResponse!!))
                        response.errorResponse = null
                    } else -> {}
                }
            }

            // Reached with no content either on an unmatched error or after a branch above cleared
            // errorResponse.
            if (response.content == null) {
                val error = receivedError?.message
                val code = receivedError?.code
                val errorCode = receivedError?.errorCode
                val errorMessage = "HTTP Error: $error | $code Code: $errorCode"
                // Napier output is kept out of release builds, while the crash reporter, if one is
                // set, gets the same message in every build.
                if (Platform.configuration != PlatformConfiguration.RELEASE) {
                    Napier.e(errorMessage, tag = "HTTP ERROR")
                }
                Providers.crashReporter?.logEvent("HTTP Error", errorMessage)

                // Only errors left unhandled above reach the generic preview error; the loader is
                // turned off for every error.
                if (response.errorResponse != null) {
                    dispatch(EventAction.UpdateTemplatePreviewFile(null))
                    dispatch(EventAction.ShowGenerateTemplateError)
                }
                dispatch(EventAction.ShowButtonLoader(false, NodeAction.Type.generateDocumentFromTemplate))

                // Returning ends the coroutine before the non-null assertion on content below.
                return@launch
            }

            val source = response.content!!
            // If byteWriteChannel returns null or the copy fails, none of the success actions are
            // dispatched: the generate-template error is shown and the loader turned off.
            val channel = file.byteWriteChannel() ?: run {
                dispatch(EventAction.ShowGenerateTemplateError)
                dispatch(EventAction.ShowButtonLoader(false, NodeAction.Type.generateDocumentFromTemplate))
                return@launch
            }
            try {
                source.copyTo(channel)
            } catch (e: Exception) {
                // A newer preview cancels this one and keeps its own loader on.
                if (e is CancellationException) throw e
                dispatch(EventAction.ShowGenerateTemplateError)
                dispatch(EventAction.ShowButtonLoader(false, NodeAction.Type.generateDocumentFromTemplate))
                return@launch
            }
            // The preview file, preview screen and loader-off actions are passed to
            // actionOnFlushAndClose after the whole body is copied, so they are dispatched
            // only from that call.
            channel.actionOnFlushAndClose {
                dispatch(EventAction.UpdateTemplatePreviewFile(file))
                dispatch(EventAction.ShowTemplatePreview)
                dispatch(EventAction.ShowButtonLoader(false, NodeAction.Type.generateDocumentFromTemplate))
            }
        }
    }

    /**
     * Follows the same flow as getDocumentPreview but without a local file: the files map is
     * converted by mapFileAttributesToDTO and sent with the attributes, with null as the last
     * service argument.
     */
    fun generateDocumentEvent(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, File>
    ): ((Any) -> Unit, EventsState) -> Unit = { dispatch, _ ->
        if (generateTemplateJob != null && generateTemplateJob!!.isActive) {
            // Cancelling first keeps a double submit from running two generation requests at once.
            generateTemplateJob!!.cancel()
        }

        dispatch(EventAction.ShowButtonLoader(true, NodeAction.Type.generateDocumentFromTemplate))

        generateTemplateJob = networkScope.launch {
            val generateResponse = eventService.generateDocumentEvent(
                eventId, nodeId, attributes, files.mapFileAttributesToDTO(), null
            )
            val receivedError = generateResponse.errorResponse

            if (generateResponse.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                dispatch(ErrorAction.OnPremiseConnectionError)
                generateResponse.errorResponse = null
            } else if (generateResponse.errorResponse != null) {

                // Matches codes the same way as the preview; no else branch is written, so an
                // unmatched code falls through with errorResponse intact.
                when (NetworkConstants.errorMap[generateResponse.errorResponse!!.code]) {
                    NetworkConstants.errorMap[500] -> {
                        if (ErrorType.Event == ErrorType.Event) {
                            dispatch(EventAction.SMSCountdownTimerFinish)
                            dispatch(EventAction.UpdateTemplatePreviewFile(null))
                            dispatch(
                                EventAction.SetEventFormError(
                                    EventFormError(
                                        "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                        "Код ошибки: ${generateResponse.errorResponse?.traceId}"
                                    )
                                )
                            )
                        } else {
                            dispatch(
                                ErrorAction.InternalServerError(
                                    generateResponse.errorResponse!!
                                )
                            )
                        }
                        generateResponse.errorResponse = null
                    }

                    NetworkConstants.errorMap[503] -> {
                        dispatch(
                            ErrorAction.ServiceUnavailable(
                                generateResponse.errorResponse!!
                            )
                        )
                        generateResponse.errorResponse = null
                    }

                    NetworkConstants.errorMap[401] -> {
                        dispatch(ErrorAction.Unauthorized(generateResponse.errorResponse!!))
                        generateResponse.errorResponse = null
                    }
                }
            }

            if (generateResponse.content == null) {
                val error = receivedError?.message
                val code = receivedError?.code
                val errorCode = receivedError?.errorCode
                val errorMessage = "HTTP Error: $error | $code Code: $errorCode"
                if (Platform.configuration != PlatformConfiguration.RELEASE) {
                    Napier.e(errorMessage, tag = "HTTP ERROR")
                }
                Providers.crashReporter?.logEvent("HTTP Error", errorMessage)
                // An unhandled error opens the error popup rather than the preview's
                // generate-template error.
                if (generateResponse.errorResponse != null) {
                    dispatch(EventAction.UpdateTemplatePreviewFile(null))
                    dispatch(EventAction.UpdatePopupState(EventPopupDisplayItem.displayErrorPopup()))
                }
            } else {
                val response = generateResponse.content!!

                // The screen is popped only on Android; other platforms stay on the current
                // screen.
                if (Platform.platform == PlatformName.ANDROID) {
                    dispatch(NavigationAction.PopScreen)
                }
                // Dispatches a detail reload for the event and then removes that event from the
                // cache, in that order.
                dispatch(EventAction.GetDetailEvent(eventId))
                dispatch(EventAction.DeleteEventFromCache(eventId))
            }

            // As in the preview, the loader is turned off on every path, success or failure, once
            // the coroutine finishes without being cancelled.
            dispatch(EventAction.ShowButtonLoader(false, NodeAction.Type.generateDocumentFromTemplate))
        }
    }

}
