/*
 * Builds Redux thunks that upload either one document or a batch of documents to an event node,
 * and turns the service result into dispatched actions. When the store runs a thunk with dispatch,
 * it cancels any upload still active in the shared uploadJob, turns the button loader on and
 * launches the request in networkScope. Inside the coroutine, known error types go to their own
 * actions and are then cleared from the response. The later error branch therefore shows the
 * generic error popup only for errors nothing else handled. Non-null content leads to a detail
 * refresh, a popup, analytics and cache removal, and the loader is switched off last on both
 * paths.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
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
import ru.vk.doc.network.DTO.mapToUploadBatchRequestDTO
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.UploadDocumentDisplayModel
import ru.vk.doc.redux.events.displayItems.UploadBatchEventAction
import ru.vk.doc.redux.events.helpers.convertToDTO
import ru.vk.doc.redux.events.mappers.mapFileAttributesToDTO
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.providers.Providers

/**
 * Takes a coroutine scope, the event service and the user preference manager. The default scope
 * joins a SupervisorJob with defaultDispatcher, so one failed upload coroutine does not cancel the
 * scope for later uploads.
 */
class EventUploadNetworkThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val eventService: EventServiceInterface,
    private val userPreferenceManager: UserPreferenceInterface,
) {
    /**
     * Shared by both thunks: whichever upload starts later requests cancellation of an earlier one
     * that is still active, whether single or batch, and then replaces this reference.
     */
    private var uploadJob: Job? = null
    
    /**
     * Returns a thunk rather than uploading at once. The request starts only when the store calls
     * it with dispatch, and the state argument is ignored.
     */
    fun uploadDocument(
        eventId: String,
        nodeId: String,
        document: UploadDocumentDisplayModel,
        attributes: Map<String, String>,
        files: Map<String, File>,
    ): ((Any) -> Unit, EventsState) -> Unit =
        { dispatch: (Any) -> Unit, _: EventsState ->
            if (uploadJob?.isActive == true) {
                // Requests cancellation of the earlier upload, so the coroutine launched next is
                // the only one tracked in uploadJob.
                uploadJob?.cancel()
            }
            dispatch(EventAction.ShowButtonLoader(true, NodeAction.Type.upload))
            uploadJob =
                networkScope.launch {
                    // Sends the document file converted to its DTO, the attributes and the file
                    // map converted by mapFileAttributesToDTO. The response is read for
                    // errorResponse first and content second, and errorResponse may be set to null
                    // in between.
                    val response = eventService.uploadDocumentEvent(
                        eventId,
                        nodeId,
                        document.file.convertToDTO(),
                        attributes,
                        files.mapFileAttributesToDTO()
                    )
                    val receivedError = response.errorResponse
    
                    // Ошибки этого экрана всегда обрабатываются как ошибки события
                    val errorType = ErrorType.Event
    
                    // With no errorResponse the type is null and the else branch finds nothing to
                    // do, so a clean response goes straight to the content check.
                    when (response.errorResponse?.type) {
                        ErrorType.InternalHostNoConnect -> {
                            dispatch(ErrorAction.OnPremiseConnectionError)
                            // Clearing the error marks it as handled, so the later error branch
                            // only logs it and skips the generic error popup.
                            response.errorResponse = null
                        }
    
                        else -> {
                            val errorResponse = response.errorResponse
                            if (errorResponse != null) {
                                // Matching compares mapped values, not raw codes. For example,
                                // code 503 looks up errorMap[503], equals the 503 case, dispatches
                                // ServiceUnavailable and clears the error. A code whose mapped
                                // value matches none of the three cases falls to else, and its
                                // error is kept for the popup below.
                                val error = NetworkConstants.errorMap[errorResponse.code]
                                when (error) {
                                    NetworkConstants.errorMap[500] -> {
                                        if (errorType == ErrorType.Event) {
                                            // In the 500 case the SMS countdown is stopped and the
                                            // template preview is cleared before the form error is
                                            // set. The server traceId is shown to the user as the
                                            // code to report to support.
                                            dispatch(EventAction.SMSCountdownTimerFinish)
                                            dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                            dispatch(
                                                EventAction.SetEventFormError(
                                                    EventFormError(
                                                        "Что-то пошло не так. Напишите в чат поддержки и\u00A0сообщите код ошибки",
                                                        "Код ошибки: ${errorResponse.traceId}"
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
    
                                    else -> Unit
                                }
                            }
                        }
                    }

                    // Success depends on content alone. An error not cleared above still reaches
                    // the else branch, where it is logged and produces the error popup.
                    if (response.content != null) {
                        val dto = response.content ?: SuccessResponse()
    
                        dispatch(EventAction.GetDetailEvent(eventId))
                        // The success popup names the uploaded file by document.name.
                        dispatch(EventAction.UpdatePopupState(EventPopupDisplayItem.displayUploadEventPopup(document.name)))
    
                        // Records the current user role, read from userPreferenceManager when the
                        // response arrives.
                        dispatch(
                            AnalyticsAction.EventUploaded(
                                userRole = userPreferenceManager.currentUserRole
                            )
                        )


                        dispatch(
                            EventAction.DeleteEventFromCache(eventId)
                        )

                    } else {
                        // Handle error - показываем ErrorPopup для ошибок сети
                        val error = "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
                        // Napier receives the message only outside the release configuration. The
                        // crash reporter below receives it in every configuration, as long as a
                        // reporter is set.
                        if (Platform.configuration != PlatformConfiguration.RELEASE) {
                            Napier.e(
                                error,
                                tag = "HTTP ERROR"
                            )
                        }
                        Providers.crashReporter?.logEvent(
                            "HTTP Error",
                            "$error"
                        )
    
                        // Показываем ErrorPopup при ошибках загрузки
                        if (response.errorResponse != null) {
                            // Only errors not handled and cleared above reach this popup. A
                            // response with neither content nor errorResponse is logged but shows
                            // nothing to the user.
                            dispatch(EventAction.UpdatePopupState(EventPopupDisplayItem.displayErrorPopup()))
                        }
                    }
                    // Turns the loader off after both the success and error paths, undoing the
                    // ShowButtonLoader(true) dispatched before launch.
                    dispatch(EventAction.ShowButtonLoader(false, NodeAction.Type.upload))
                }
        }
    
    /** Отправка batch загрузки документов */
    fun uploadBatch(
        eventId: String,
        nodeId: String,
        displayItems: List<UploadBatchEventAction.UploadBlockDisplayItem>,
        attributes: Map<String, String>,
        files: Map<String, File>
    ): ((Any) -> Unit, EventsState) -> Unit =
        { dispatch: (Any) -> Unit, _: EventsState ->
            if (uploadJob?.isActive == true) {
                // Same cancellation as in uploadDocument. Because uploadJob is shared, starting a
                // batch also cancels a running single upload.
                uploadJob?.cancel()
            }
            dispatch(EventAction.ShowButtonLoader(true, NodeAction.Type.uploadBatch))
            uploadJob =
                networkScope.launch {
                    // Each display item becomes part of the batch request through
                    // mapToUploadBatchRequestDTO. Error routing and clearing below follow the same
                    // rules as the single upload.
                    val response = eventService.uploadBatchDocumentEvent(
                        eventId,
                        nodeId,
                        displayItems.mapToUploadBatchRequestDTO(),
                        attributes,
                        files.mapFileAttributesToDTO()
                    )
                    val receivedError = response.errorResponse
    
                    // Ошибки этого экрана всегда обрабатываются как ошибки события
                    val errorType = ErrorType.Event
    
                    when (response.errorResponse?.type) {
                        ErrorType.InternalHostNoConnect -> {
                            dispatch(ErrorAction.OnPremiseConnectionError)
                            response.errorResponse = null
                        }
    
                        else -> {
                            val errorResponse = response.errorResponse
                            if (errorResponse != null) {
                                val error = NetworkConstants.errorMap[errorResponse.code]
                                when (error) {
                                    NetworkConstants.errorMap[500] -> {
                                        if (errorType == ErrorType.Event) {
                                            dispatch(EventAction.SMSCountdownTimerFinish)
                                            dispatch(EventAction.UpdateTemplatePreviewFile(null))
                                            dispatch(
                                                EventAction.SetEventFormError(
                                                    EventFormError(
                                                        "Что-то пошло не так. Напишите в чат поддержки и\u00A0сообщите код ошибки",
                                                        "Код ошибки: ${errorResponse.traceId}"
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
    
                                    else -> Unit
                                }
                            }
                        }
                    }

                    // As with the single upload, content alone marks success. The detail refresh,
                    // analytics and cache removal run even when no popup is shown.
                    if (response.content != null) {
                        val dto = response.content ?: SuccessResponse()
    
                        // Загружаем обновленные данные события
                        dispatch(EventAction.GetDetailEvent(eventId))
    
                        // Показываем popup успеха с именами загруженных файлов
                        if (displayItems.isNotEmpty()) {
                            // Names keep the order of displayItems, and an item without a file
                            // adds an empty string, so there is one name per item. For example,
                            // three items where the second has no file give a name, an empty name
                            // and a name.
                            val fileNames = displayItems.map { it.file?.fileName() ?: "" }.toTypedArray()
                            dispatch(EventAction.UpdatePopupState(EventPopupDisplayItem.displayUploadEventPopup(*fileNames)))
                        }
    
                        dispatch(
                            AnalyticsAction.EventUploaded(
                                userRole = userPreferenceManager.currentUserRole
                            )
                        )


                        dispatch(
                            EventAction.DeleteEventFromCache(eventId)
                        )
                    } else {
                        // Handle error - показываем ErrorPopup для ошибок сети
                        val error = "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
                        if (Platform.configuration != PlatformConfiguration.RELEASE) {
                            Napier.e(error, tag = "HTTP ERROR")
                        }
                        Providers.crashReporter?.logEvent("HTTP Error", "$error")
    
                        // Показываем ErrorPopup при ошибках batch загрузки
                        if (response.errorResponse != null) {
                            dispatch(EventAction.UpdatePopupState(EventPopupDisplayItem.displayErrorPopup()))
                        }
                    }
                    // Uses the uploadBatch loader type, so it clears the flag this thunk set
                    // before launch rather than the single-upload one.
                    dispatch(EventAction.ShowButtonLoader(false, NodeAction.Type.uploadBatch))
                }
        }
}
