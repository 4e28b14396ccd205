/*
 * Builds redux thunks that load an event's detail, upload a file into an event's file cache and
 * mark a document as read, each running its network call in a coroutine on networkScope. Every
 * thunk follows the same path: dispatch actions that reset or show loading state at once, launch a
 * job that calls eventService, run the shared server-error handling on the response, then dispatch
 * success or failure actions. The error handling may set response.errorResponse to null after
 * reporting a 500, 503, 401 or no-connection error, so the later failure branch still logs but
 * skips its own error dispatch. The last job of each kind is kept in a field so that cancel() can
 * stop it.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.events.models.Action
import ru.vk.doc.data.events.models.CacheFileFormDataRequest
import ru.vk.doc.data.events.models.CacheFileFormDataWrapper
import ru.vk.doc.data.events.models.Event
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.AnalyticsAction.OpenEvent
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.CachingFileLoaderState
import ru.vk.doc.redux.events.EventAction.ClearSoftValidatorWarnings
import ru.vk.doc.redux.events.EventAction.SMSCountdownTimerFinish
import ru.vk.doc.redux.events.EventAction.SelectEventFromCache
import ru.vk.doc.redux.events.EventAction.SetEventAttributeCatalogSearchState
import ru.vk.doc.redux.events.EventAction.SetEventDocuments
import ru.vk.doc.redux.events.EventAction.SetEventFormError
import ru.vk.doc.redux.events.EventAction.ShowErrorMessage
import ru.vk.doc.redux.events.EventAction.ShowLoader
import ru.vk.doc.redux.events.EventAction.ShowLoaderOnFileCaching
import ru.vk.doc.redux.events.EventAction.ShowSmsErrorMessage
import ru.vk.doc.redux.events.EventAction.ThrowFileCachingError
import ru.vk.doc.redux.events.EventAction.UpdateBatchZipShareState
import ru.vk.doc.redux.events.EventAction.UpdateCachedFiles
import ru.vk.doc.redux.events.EventAction.UpdateEventCancelReasons
import ru.vk.doc.redux.events.EventAction.UpdateEventDetail
import ru.vk.doc.redux.events.EventAction.UpdateTemplatePreviewFile
import ru.vk.doc.redux.events.EventAction.UpdateVacationInfo
import ru.vk.doc.redux.events.EventAttributeCatalogSearchState
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.helpers.EventMiddlewareHelper
import ru.vk.doc.redux.events.helpers.convertToDTO
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.services.WorkCalendarInterface
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.providers.Providers

/**
 * Wraps the event service, work calendar service and user preferences in thunks that return a
 * function of (dispatch, state), for the store to call; by default networkScope uses a
 * SupervisorJob, so one failed launch does not cancel the others.
 */
class EventDetailNetworkThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val eventService: EventServiceInterface,
    private val workCalendarService: WorkCalendarInterface,
    private val userPreferenceManager: UserPreferenceInterface,
) {
    /**
     * Holds the most recent detail-loading job; each call to the getDetailEvent thunk cancels and
     * replaces it.
     */
    private var getDetailJob: Job? = null
    /**
     * Holds the most recent cacheFile job, which cancel() stops.
     */
    private var cacheFileJob: Job? = null
    /**
     * Holds the most recent markDocumentRead job, which cancel() stops.
     */
    private var markReadJob: Job? = null

    /**
     * Shares eventService with this class; used to build node validators and the document list
     * from a loaded event.
     */
    private val helper = EventMiddlewareHelper(eventService)

    /**
     * Returns a thunk that clears the stale detail screen and then fetches the work calendar, the
     * cancel reasons and the event itself, in that order.
     */
    fun getDetailEvent(
        eventId: String,
        isRefresh: Boolean = false
    ): ((Any) -> Unit, EventsState) -> Unit {
        return fun(dispatch: (Any) -> Unit, state: EventsState) {
            // These resets run on the caller's thread before any network work starts, so the
            // screen shows an empty, loading detail instead of the previous event's data.
            dispatch(UpdateBatchZipShareState(null, false))
            // showLoader is true with a null event, and isRefresh is passed on so that the reducer
            // can tell a pull-to-refresh from a first open.
            dispatch(UpdateEventDetail(null, emptyList(), isLoading = true, isRefreshing = isRefresh))
            dispatch(UpdateVacationInfo(days = 0, holidays = false))
            dispatch(ClearSoftValidatorWarnings)
            dispatch(UpdateTemplatePreviewFile(templatePreviewFile = null))
            dispatch(SetEventFormError(error = null))
            dispatch(
                SetEventAttributeCatalogSearchState(
                    EventAttributeCatalogSearchState()
                )
            )
            // The three steps run one after another in the same coroutine, so the event detail is
            // dispatched only after the calendar and cancel-reason calls have returned.
            getDetailJob?.cancel()
            getDetailJob = networkScope.launch {
                withContext(Dispatchers.Default) {
                    // Runs first so that the calendar for the current year is processed before the
                    // event is shown.
                    setUpWorkCalendar()
                    // A failure here is reported through dispatch and does not stop
                    // fetchDetailEvent from running next.
                    fetchEventCancelReasons(dispatch)
                    fetchDetailEvent(eventId, dispatch, state)
                }
            }
        }
    }

    /**
     * Returns a thunk that uploads one file for an attribute of an event and records the server's
     * fileId as a cached-file form entry.
     */
    fun cacheFile(
        eventId: String,
        attributeId: String,
        file: File
    ): ((Any) -> Unit, EventsState) -> Unit {
        return fun(dispatch: (Any) -> Unit, state: EventsState) {
            // An empty message clears any earlier caching error before a new upload starts.
            dispatch(ThrowFileCachingError(errorMessage = ""))
            // The third argument is false while the upload runs and becomes true only after the
            // server returns content.
            dispatch(
                ShowLoaderOnFileCaching(
                    attributeId,
                    CachingFileLoaderState(file = file, isError = false),
                    false
                )
            )

            // The upload runs directly on networkScope's dispatcher, without the withContext
            // switch that getDetailEvent uses.
            cacheFileJob = networkScope.launch {
                // file.convertToDTO() turns the local file into the form the service expects; the
                // event and attribute ids are passed through unchanged.
                val response = eventService.cacheFile(
                    eventId,
                    attributeId,
                    file.convertToDTO()
                )
                val receivedError = response.errorResponse

                // Общая обработка ошибок сервера
                val errorType = ErrorType.Event
                // A no-connection error is reported once as OnPremiseConnectionError and then
                // cleared, so the failure branch below logs it but does not mark the file as
                // failed.
                if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                    dispatch(ErrorAction.OnPremiseConnectionError)
                    response.errorResponse = null
                } else {
                    // Cases are matched on the errorMap value for the code, not on the raw code
                    // itself; a code whose value matches none of the three cases keeps
                    // errorResponse set.
                    val apiError = response.errorResponse
                    if (apiError != null) {
                        when (NetworkConstants.errorMap[apiError.code]) {
                            // errorType is fixed to Event in this thunk, so a 500 always ends the
                            // SMS timer, clears the template preview and shows a form error with
                            // the server's traceId.
                            NetworkConstants.errorMap[500] -> {
                                if (errorType == ErrorType.Event) {
                                    dispatch(SMSCountdownTimerFinish)
                                    dispatch(UpdateTemplatePreviewFile(templatePreviewFile = null))
                                    dispatch(
                                        SetEventFormError(
                                            EventFormError(
                                                "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                                "Код ошибки: ${apiError.traceId}"
                                            )
                                        )
                                    )
                                } else {
                                    dispatch(ErrorAction.InternalServerError(apiError))
                                }
                                // Clearing the error marks it as handled. For example, a 503
                                // dispatches ServiceUnavailable, errorResponse becomes null, and
                                // the code below only logs the error as received.
                                response.errorResponse = null
                            }

                            NetworkConstants.errorMap[503] -> {
                                dispatch(ErrorAction.ServiceUnavailable(apiError))
                                response.errorResponse = null
                            }

                            NetworkConstants.errorMap[401] -> {
                                dispatch(ErrorAction.Unauthorized(apiError))
                                response.errorResponse = null
                            }
                        }
                    }
                }

                // Success is decided by content alone; an error that was cleared above also leaves
                // content null and goes to the else branch.
                if (response.content != null) {
                    val documentWrapper = response.content ?: return@launch

                    // Records which attribute the file belongs to, its local path and the server
                    // fileId, under the step type "file_cache", so that a later form submit can
                    // refer to the cached file.
                    dispatch(
                        UpdateCachedFiles(
                            CacheFileFormDataWrapper(
                                attributeId = attributeId,
                                filePath = file.path,
                                data = CacheFileFormDataRequest(
                                    type = "file_cache",
                                    id = documentWrapper.fileId,
                                    eventId = eventId
                                )
                            )
                        )
                    )

                    // true here marks the upload of this file as finished for the attribute.
                    dispatch(
                        ShowLoaderOnFileCaching(
                            attributeId,
                            CachingFileLoaderState(file = file, isError = false),
                            true
                        )
                    )
                } else {
                    // The text is built from the error as received, so an error cleared by the
                    // generic handling is still logged with its details.
                    val httpErrorText =
                        "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
                    // Printed to the console only outside RELEASE builds; the crash reporter below
                    // gets the text in every configuration when a reporter is set.
                    if (Platform.configuration != PlatformConfiguration.RELEASE) Napier.e(
                        httpErrorText,
                        tag = "HTTP ERROR"
                    )
                    Providers.crashReporter?.logEvent("HTTP Error", httpErrorText)

                    // Only errors left unhandled above put the file into an error state; after a
                    // 500, 503, 401 or no-connection error the file loader state is not changed
                    // here.
                    if (response.errorResponse != null) {
                        dispatch(ThrowFileCachingError(errorMessage = "Что-то пошло не так"))

                        // isError = true with a finished flag of false tells the UI that this
                        // file's upload failed.
                        dispatch(
                            ShowLoaderOnFileCaching(
                                attributeId,
                                CachingFileLoaderState(
                                    file = file,
                                    isError = true
                                ),
                                false
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns a thunk that reports a document as read and drives the global loader around the
     * call.
     */
    fun markDocumentRead(
        eventId: String,
        documentId: String
    ): ((Any) -> Unit, EventsState) -> Unit {
        return fun(dispatch: (Any) -> Unit, state: EventsState) {
            // Clears any earlier SMS error text before the request starts.
            dispatch(ShowSmsErrorMessage(errorMessage = ""))
            dispatch(ShowLoader(isLoading = true))

            // Uses the same error handling as cacheFile, with errorType fixed to Event, so a 500
            // shows the form error with its traceId.
            markReadJob = networkScope.launch {
                val response = eventService.markDocumentRead(
                    eventId,
                    documentId
                )
                val receivedError = response.errorResponse

                // Общая обработка ошибок сервера
                val errorType = ErrorType.Event
                if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
                    dispatch(ErrorAction.OnPremiseConnectionError)
                    response.errorResponse = null
                } else {
                    val apiError = response.errorResponse
                    if (apiError != null) {
                        when (NetworkConstants.errorMap[apiError.code]) {
                            NetworkConstants.errorMap[500] -> {
                                if (errorType == ErrorType.Event) {
                                    dispatch(SMSCountdownTimerFinish)
                                    dispatch(UpdateTemplatePreviewFile(templatePreviewFile = null))
                                    dispatch(
                                        SetEventFormError(
                                            EventFormError(
                                                "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                                "Код ошибки: ${apiError.traceId}"
                                            )
                                        )
                                    )
                                } else {
                                    dispatch(ErrorAction.InternalServerError(apiError))
                                }
                                response.errorResponse = null
                            }

                            NetworkConstants.errorMap[503] -> {
                                dispatch(ErrorAction.ServiceUnavailable(apiError))
                                response.errorResponse = null
                            }

                            NetworkConstants.errorMap[401] -> {
                                dispatch(ErrorAction.Unauthorized(apiError))
                                response.errorResponse = null
                            }
                        }
                    }
                }

                // The body of a successful response is not used; only its presence matters for
                // hiding the loader.
                if (response.content != null) {
                    val successResponse = response.content ?: return@launch

                    dispatch(ShowLoader(isLoading = false))
                } else {
                    val httpErrorText =
                        "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
                    if (Platform.configuration != PlatformConfiguration.RELEASE) Napier.e(
                        httpErrorText,
                        tag = "HTTP ERROR"
                    )
                    Providers.crashReporter?.logEvent("HTTP Error", httpErrorText)

                    // When the generic handling has cleared errorResponse, the loader is hidden
                    // but no message is shown here.
                    when (val error = response.errorResponse) {
                        null -> dispatch(ShowLoader(isLoading = false))
                        else -> {
                            // For an unhandled error the loader is hidden before the server's
                            // message is shown.
                            dispatch(ShowLoader(isLoading = false))
                            dispatch(ShowErrorMessage(message = error.message))
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels only the last job stored for each kind; an earlier cacheFile or markDocumentRead job
     * whose field has already been replaced keeps running.
     */
    fun cancel() {
        getDetailJob?.cancel()
        cacheFileJob?.cancel()
        markReadJob?.cancel()
    }

    /**
     * Loads the list of reasons an event can be canceled and stores it in state, or reports the
     * error.
     */
    private suspend fun fetchEventCancelReasons(dispatch: (Any) -> Unit) {
        val response = eventService.getEventCancelReasons()
        val receivedError = response.errorResponse

        // Общая обработка ошибок сервера
        val errorType = ErrorType.Network
        // errorType is fixed to Network here, so a 500 is always reported as InternalServerError
        // and never as a form error.
        if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
            dispatch(ErrorAction.OnPremiseConnectionError)
            response.errorResponse = null
        } else {
            val apiError = response.errorResponse
            if (apiError != null) {
                when (NetworkConstants.errorMap[apiError.code]) {
                    NetworkConstants.errorMap[500] -> {
                        if (errorType == ErrorType.Event) {
                            dispatch(SMSCountdownTimerFinish)
                            dispatch(UpdateTemplatePreviewFile(templatePreviewFile = null))
                            dispatch(
                                SetEventFormError(
                                    EventFormError(
                                        "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                        "Код ошибки: ${apiError.traceId}"
                                    )
                                )
                            )
                        } else {
                            dispatch(ErrorAction.InternalServerError(apiError))
                        }
                        response.errorResponse = null
                    }

                    NetworkConstants.errorMap[503] -> {
                        dispatch(ErrorAction.ServiceUnavailable(apiError))
                        response.errorResponse = null
                    }

                    NetworkConstants.errorMap[401] -> {
                        dispatch(ErrorAction.Unauthorized(apiError))
                        response.errorResponse = null
                    }
                }
            }
        }

        // On success the whole content is passed to the reducer as is.
        if (response.content != null) {
            val content = response.content ?: return
            dispatch(UpdateEventCancelReasons(content))
        } else {
            val httpErrorText =
                "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
            if (Platform.configuration != PlatformConfiguration.RELEASE) Napier.e(
                httpErrorText,
                tag = "HTTP ERROR"
            )
            Providers.crashReporter?.logEvent("HTTP Error", httpErrorText)

            // Only errors that the generic handling did not clear reach the user as a message.
            when (val error = response.errorResponse) {
                null -> Unit
                else -> dispatch(ShowErrorMessage(message = error.message))
            }
        }
    }

    /**
     * Passes the current year, taken in the device's default time zone, to the work calendar
     * service; near New Year the year follows the local clock, not UTC.
     */
    private suspend fun setUpWorkCalendar() {
        workCalendarService.processWorkCalendarWithYear(
            Clock
                .System
                .now()
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .year
        )
    }

    /**
     * Fetches the event, builds its validators and documents, and publishes the detail together
     * with cache selection and analytics.
     */
    private suspend fun fetchDetailEvent(
        eventId: String,
        dispatch: (Any) -> Unit,
        state: EventsState
    ) {
        val response = eventService.getDetailEvent(eventId)
        val receivedError = response.errorResponse

        // Общая обработка ошибок сервера
        val errorType = ErrorType.Network
        // errorType is Network here as well, so a 500 goes to InternalServerError.
        if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
            dispatch(ErrorAction.OnPremiseConnectionError)
            response.errorResponse = null
        } else {
            val apiError = response.errorResponse
            if (apiError != null) {
                when (NetworkConstants.errorMap[apiError.code]) {
                    NetworkConstants.errorMap[500] -> {
                        if (errorType == ErrorType.Event) {
                            dispatch(SMSCountdownTimerFinish)
                            dispatch(UpdateTemplatePreviewFile(templatePreviewFile = null))
                            dispatch(
                                SetEventFormError(
                                    EventFormError(
                                        "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                        "Код ошибки: ${apiError.traceId}"
                                    )
                                )
                            )
                        } else {
                            dispatch(ErrorAction.InternalServerError(apiError))
                        }
                        response.errorResponse = null
                    }

                    NetworkConstants.errorMap[503] -> {
                        dispatch(ErrorAction.ServiceUnavailable(apiError))
                        response.errorResponse = null
                    }

                    NetworkConstants.errorMap[401] -> {
                        dispatch(ErrorAction.Unauthorized(apiError))
                        response.errorResponse = null
                    }
                }
            }
        }

        // A null content ends the method early; the loader is turned off on every error, through
        // the UpdateEventDetail dispatches below.
        if (response.content == null) {
            val httpErrorText =
                "HTTP Error: ${receivedError?.message} | ${receivedError?.code} Code: ${receivedError?.errorCode}"
            if (Platform.configuration != PlatformConfiguration.RELEASE) Napier.e(
                httpErrorText,
                tag = "HTTP ERROR"
            )
            Providers.crashReporter?.logEvent("HTTP Error", httpErrorText)

            when (val error = response.errorResponse) {
                null -> dispatch(UpdateEventDetail(null, emptyList(), isLoading = false, isRefreshing = false))
                else -> {
                    dispatch(ShowErrorMessage(message = error.message))
                    // Resets the detail to empty with the loader off, so the screen does not stay
                    // in its loading state after the error message.
                    dispatch(UpdateEventDetail(null, emptyList(), isLoading = false, isRefreshing = false))
                }
            }
            return
        }

        val event = response.content ?: return
        // Set to true when at least one active node has an action of type systemValidateSign; an
        // event with no active nodes gives false.
        val isETNSLicenseRequired = event.activeNodes.any {
            it.action.type == Action.Type.systemValidateSign
        }
        // A missing node list is treated as empty, so the helper always receives a list.
        val nodeList = event.nodes ?: emptyList()
        // Validators are built from all nodes of the event, not only the active ones.
        val validators = helper.processEventNodeValidators(eventId, nodeList)

        // Documents are dispatched before the detail update, so they are already in state when the
        // detail is shown.
        processEventDocuments(event, dispatch)

        dispatch(
            UpdateEventDetail(
                event,
                validators,
                isLoading = false,
                isRefreshing = false,
                isSignVerification = isETNSLicenseRequired
            )
        )
        // Marks this event as selected in the cached list after its detail has been stored.
        dispatch(SelectEventFromCache(eventId = eventId))
        // Sends the analytics event together with the role of the current user, read from user
        // preferences at the moment of opening.
        dispatch(
            OpenEvent(
                eventId = eventId,
                userRole = userPreferenceManager.currentUserRole
            )
        )
    }

    private fun processEventDocuments(
        event: Event,
        dispatch: (Any) -> Unit
    ) {
        // The helper builds the full document list from the event, and it is stored in state with
        // one dispatch.
        val allDocuments = helper.processEventDocuments(event)
        dispatch(SetEventDocuments(allDocuments))
    }


}
