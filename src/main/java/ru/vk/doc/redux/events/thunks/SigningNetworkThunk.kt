/*
 * Builds the thunks that drive signing and declining of event documents. Each public method
 * returns a function of dispatch and an EventsState snapshot. That function first dispatches UI
 * resets, then usually launches a coroutine on networkScope that calls EventServiceInterface and
 * turns the ContentResponse into Redux actions. Most paths send the response through handleErrors
 * first, which handles connection, 500, 503 and 401 errors and clears errorResponse, so only the
 * remaining errors reach helper.handleSignError. A successful call pops the screen, reloads the
 * event, shows a result popup and dispatches analytics and feedback actions.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.ErrorResponse
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.NodeAction
import ru.vk.doc.data.home.SignType
import ru.vk.doc.defaultDispatcher
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.common.middlewares.feedback.FeedbackAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.doc.redux.events.EventPopupStyle
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.getDeclineSignInfo
import ru.vk.doc.redux.events.helpers.EventMiddlewareHelper
import ru.vk.doc.redux.events.mappers.mapFileAttributesToDTO
import ru.vk.doc.services.EventServiceInterface
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.providers.Providers

/**
 * The default networkScope is built on a SupervisorJob, so a coroutine that fails with an
 * exception does not cancel the other requests launched from the same instance.
 */
class SigningNetworkThunk(
    private var networkScope: CoroutineScope = CoroutineScope(SupervisorJob() + defaultDispatcher),
    private val eventService: EventServiceInterface,
) {
    /**
     * The helper shares the thunk's eventService; here only its handleSignError is used, to map
     * sign-specific errors left after handleErrors into actions.
     */
    private val helper = EventMiddlewareHelper(eventService)

    /**
     * Picks between the no-SMS path and the SMS-code path. isEnhancedUnqualified is true when the
     * sign type is cryptoproSimple or the action's twoFactorAuth is noSMS. In that case the sign
     * screen opens synchronously with no network call; otherwise a coroutine may first request a
     * code.
     */
    fun getCodeForSignDocuments(eventId: String, nodeId: String, nodeAction: NodeAction, signType: SignType): (dispatch: (Any) -> Unit, state: EventsState) -> Unit = { dispatch, state ->
        dispatch(EventAction.ShowSmsErrorMessage(""))
        dispatch(EventAction.ShowButtonLoader(true, nodeAction.type))

        val isEnhancedUnqualified = signType == SignType.cryptoproSimple || nodeAction.twoFactorAuth == NodeAction.TwoFactorAuth.noSMS

        fun loadCodeFromAPIorShowSignScreen() {
            // The same flag both selects the description text and is passed as the last argument
            // of ShowEventSignScreen, so the screen and its text always agree on the mode.
            val descriptionText = if (isEnhancedUnqualified) "Тип\u00a0подписи: усиленная неквалифицированная электронная подпись"
            else "Кодом из СМС вы подтверждаете подписание документов усиленной неквалифицированной электронной подписью"

            // The countdown is started only on the SMS path, so no-code flows never show a timer.
            if (!isEnhancedUnqualified) {
                dispatch(EventAction.SetSMSCountdownTimer)
            }

            dispatch(EventAction.ShowButtonLoader(false, nodeAction.type))
            // Document names are read from the state snapshot given to the thunk. Changes to
            // documentsToSign made while sendSignCode is in flight are not picked up.
            dispatch(EventAction.ShowEventSignScreen("Подписание", descriptionText, state.documentsToSign.map { it.documentTypeName }, EventAction.EntityType.event, isEnhancedUnqualified))
        }

        if (isEnhancedUnqualified) {
            loadCodeFromAPIorShowSignScreen()
        } else {
            // Any counter value other than 60 skips the request. For example, a counter of 45
            // opens the entry screen directly, while a counter of exactly 60 calls sendSignCode.
            networkScope.launch {
                //Если таймер не обнулился, код ещё действует, дёргаем экран ввода
                if (state.smsTimerCounter != 60) {
                    // No code is requested here, and SetSMSCountdownTimer is dispatched again
                    // inside the local function on this path.
                    loadCodeFromAPIorShowSignScreen()
                } else {
                    //иначе запрашиваем код
                    val response = eventService.sendSignCode(eventId, nodeId, nodeAction.type)
                    val receivedError = response.errorResponse

                    //Проверки ошибок
                    response.handleErrors(ErrorType.Event, dispatch)

                    // If handleErrors cleared errorResponse, content and errorResponse are both
                    // null. The else branch then logs the error as received and skips
                    // handleSignError; the loader is still hidden after the branch.
                    if (response.content != null) {
                        response.content?.let {
                            loadCodeFromAPIorShowSignScreen()
                        }
                    } else {
                        val errorMessage = receivedError?.message
                        val errorCode = receivedError?.code
                        val errorTitle = receivedError?.errorCode
                        // Napier gets the message only outside RELEASE; the crash reporter, when
                        // one is set, gets it in every configuration.
                        val message = "HTTP Error: $errorMessage | $errorCode Code: $errorTitle".also {
                            if (Platform.configuration != PlatformConfiguration.RELEASE) {
                                Napier.e(it, tag = "HTTP ERROR")
                            }
                            Providers.crashReporter?.logEvent(eventName = "HTTP Error", message = it)
                        }
                        // The button loader is hidden before handleSignError so the error UI is
                        // not shown under a spinner.
                        response.errorResponse?.let {
                            dispatch(EventAction.ShowButtonLoader(false, nodeAction.type))
                            helper.handleSignError(it, dispatch, EventAction.EntityType.event)
                        }
                    }
                }
                // Runs on every path inside the coroutine, including after the screen was opened,
                // so the button loader never stays on.
                dispatch(EventAction.ShowButtonLoader(false, nodeAction.type))
            }
        }
    }

    /**
     * Ignores the state and always restarts the countdown before the request. With
     * ErrorType.Network, a 500 goes to ErrorAction.InternalServerError instead of the event form
     * error.
     */
    fun retrySignCode(eventId: String, nodeId: String, nodeAction: NodeAction.Type): (dispatch: (Any) -> Unit, state: EventsState) -> Unit = { dispatch, _ ->
        dispatch(EventAction.ShowSmsErrorMessage(""))
        dispatch(EventAction.SetSMSCountdownTimer)

        fun loadCodeFromAPI() {
            networkScope.launch {
                val response = eventService.sendSignCode(eventId, nodeId, nodeAction)
                val receivedError = response.errorResponse

                //Проверки ошибок
                response.handleErrors(ErrorType.Network, dispatch)

                // On success the entry screen is already open, so only the button loader for this
                // action is hidden.
                if (response.content != null) {
                    response.content?.let {
                        dispatch(EventAction.ShowButtonLoader(false, nodeAction))
                    }
                } else {
                    val errorMessage = receivedError?.message
                    val errorCode = receivedError?.code
                    val errorTitle = receivedError?.errorCode
                    val message = "HTTP Error: $errorMessage | $errorCode Code: $errorTitle".also {
                        if (Platform.configuration != PlatformConfiguration.RELEASE) {
                            Napier.e(it, tag = "HTTP ERROR")
                        }
                        Providers.crashReporter?.logEvent(eventName = "HTTP Error", message = it)
                    }
                    // Errors left after handleErrors go to the sign error helper; the button
                    // loader is not hidden on this branch.
                    response.errorResponse?.let {
                        helper.handleSignError(it, dispatch, EventAction.EntityType.event)
                    }
                }
            }
        }

        loadCodeFromAPI()
    }

    /**
     * Used for signing without a code: no code or files are sent, and the full-screen loader is
     * used instead of the button loader.
     */
    fun confirmSignNoSMSDocuments(
        eventId: String,
        nodeId: String,
        nodeAction: NodeAction.Type,
        documentNames: List<String>,
    ): (dispatch: (Any) -> Unit, state: EventsState) -> Unit = { dispatch, _ ->
        dispatch(EventAction.ShowSmsErrorMessage(""))
        dispatch(EventAction.ShowLoader(true))

        networkScope.launch {
            // The request carries only the event, node and action type.
            val response = eventService.signDocumentsWithUnepNoSMS(eventId, nodeId, nodeAction)
            val receivedError = response.errorResponse

            response.handleErrors(ErrorType.Network, dispatch)

            // Order on success: pop the signing screen, reload event details, stop the SMS timer,
            // show the success popup built from documentNames and the action type, then analytics
            // and a feedback request.
            if (response.content != null) {
                dispatch(NavigationAction.PopScreen)
                dispatch(EventAction.GetDetailEvent(eventId))
                dispatch(EventAction.SMSCountdownTimerFinish)
                dispatch(EventAction.UpdatePopupState(EventPopupDisplayItem.displayEventSignSuccessPopup(documentNames, nodeAction)))
                dispatch(AnalyticsAction.EventSigned())
                dispatch(FeedbackAction.RequestFeedback)
            } else {
                val errorMessage = receivedError?.message
                val errorCode = receivedError?.code
                val errorTitle = receivedError?.errorCode
                val message = "HTTP Error: $errorMessage | $errorCode Code: $errorTitle".also {
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(it, tag = "HTTP ERROR")
                    }
                    Providers.crashReporter?.logEvent(eventName = "HTTP Error", message = it)
                }
                response.errorResponse?.let { helper.handleSignError(it, dispatch, EventAction.EntityType.event) }
            }
            // Runs after both branches, so the full-screen loader is always hidden once the
            // request returns.
            dispatch(EventAction.ShowLoader(false))
        }
    }

    /**
     * code is nullable and passed through as is; files are converted by mapFileAttributesToDTO
     * before sending.
     */
    fun confirmSignDocuments(
        eventId: String,
        nodeId: String,
        nodeAction: NodeAction.Type,
        documentNames: List<String>,
        attributes: Map<String, String>,
        code: String?,
        files: Map<String, File>,
    ): (dispatch: (Any) -> Unit, state: EventsState) -> Unit = { dispatch, _ ->
        dispatch(EventAction.ShowSmsErrorMessage(""))
        dispatch(EventAction.ShowLoader(true))

        networkScope.launch {
            // Named arguments bind each value to its service parameter, so the two map arguments
            // cannot be swapped by position.
            val response = eventService.signDocumentsWithUnep(
                eventId = eventId,
                nodeId = nodeId,
                actionType = nodeAction,
                attributes = attributes,
                code = code,
                files = files.mapFileAttributesToDTO(),
            )
            val receivedError = response.errorResponse

            response.handleErrors(ErrorType.Network, dispatch)
            if (response.content != null) {
                dispatch(NavigationAction.PopScreen)
                dispatch(EventAction.GetDetailEvent(eventId))
                dispatch(EventAction.SMSCountdownTimerFinish)
                dispatch(EventAction.UpdatePopupState(EventPopupDisplayItem.displayEventSignSuccessPopup(documentNames, nodeAction)))
                dispatch(AnalyticsAction.EventSigned())
                dispatch(FeedbackAction.RequestFeedback)
                // Unlike the no-SMS confirmation, a successful signature here also removes the
                // event from the cache after the reload is requested.
                dispatch(EventAction.DeleteEventFromCache(eventId))
            } else {
                val errorMessage = receivedError?.message
                val errorCode = receivedError?.code
                val errorTitle = receivedError?.errorCode
                val message = "HTTP Error: $errorMessage | $errorCode Code: $errorTitle".also {
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(it, tag = "HTTP ERROR")
                    }
                    Providers.crashReporter?.logEvent(eventName = "HTTP Error", message = it)
                }
                response.errorResponse?.let { helper.handleSignError(it, dispatch, EventAction.EntityType.event) }
            }
            dispatch(EventAction.ShowLoader(false))
        }
    }

    /**
     * The action type chooses the request: pepSign sends attributes and mapped files for the node,
     * while pepSignBatch sends only eventId and ignores nodeId, attributes and files.
     */
    fun pepSignDocuments(
        eventId: String,
        nodeId: String,
        actionType: NodeAction.Type,
        documentNames: List<String>,
        attributes: Map<String, String>,
        files: Map<String, File>,
    ): (dispatch: (Any) -> Unit, state: EventsState) -> Unit = { dispatch, _ ->
        dispatch(EventAction.ShowSmsErrorMessage(""))
        dispatch(EventAction.ShowLoader(true))

        networkScope.launch {
            // Any other type builds a local ErrorResponse without a network call, and that
            // response then follows the normal error path.
            val response = when (actionType) {
                NodeAction.Type.pepSign -> eventService.signDocumentWithPep(eventId, nodeId, attributes, files.mapFileAttributesToDTO())
                NodeAction.Type.pepSignBatch -> eventService.signBatchDocumentsWithPep(eventId)
                else -> ContentResponse<SuccessResponse>(ErrorResponse("Неизвестный тип действия"))
            }
            val receivedError = response.errorResponse

            response.handleErrors(ErrorType.Network, dispatch)

            // The success path here does not dispatch SMSCountdownTimerFinish, since this flow
            // never starts the SMS timer.
            if (response.content != null) {
                dispatch(NavigationAction.PopScreen)
                dispatch(EventAction.GetDetailEvent(eventId))
                dispatch(EventAction.UpdatePopupState(EventPopupDisplayItem.displayEventSignSuccessPopup(documentNames, actionType)))
                dispatch(AnalyticsAction.EventSigned())
                dispatch(FeedbackAction.RequestFeedback)
                dispatch(EventAction.DeleteEventFromCache(eventId))
            } else {
                val errorMessage = receivedError?.message
                val errorCode = receivedError?.code
                val errorTitle = receivedError?.errorCode
                val message = "HTTP Error: $errorMessage | $errorCode Code: $errorTitle".also {
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(it, tag = "HTTP ERROR")
                    }
                    Providers.crashReporter?.logEvent(eventName = "HTTP Error", message = it)
                }
                response.errorResponse?.let { helper.handleSignError(it, dispatch, EventAction.EntityType.event) }
            }
            dispatch(EventAction.ShowLoader(false))

            // The button loader is reset with a null action type, unlike the SMS flows, which pass
            // a specific type.
            dispatch(EventAction.ShowButtonLoader(false, null))
        }
    }

    /**
     * This path does not clear the SMS error message and does not call handleErrors, so 500, 503,
     * 401 and connection errors all reach the else branch unchanged.
     */
    fun declineSign(
        eventId: String,
        nodeId: String,
        attributes: Map<String, String>,
        files: Map<String, File>,
        documentNames: List<String>,
        comment: String,
    ): (dispatch: (Any) -> Unit, state: EventsState) -> Unit = { dispatch, _ ->
        dispatch(EventAction.ShowLoader(true))

        networkScope.launch {
            // The free-text comment is sent together with form attributes and files mapped the
            // same way as in the signing calls.
            val response = eventService.declineSignEvent(
                eventId = eventId,
                nodeId = nodeId,
                attributes = attributes,
                files = files.mapFileAttributesToDTO(),
                comment = comment
            )
            // The shared success popup builder is reused with NodeAction.Type.declineSign, so the
            // popup content depends on that type.
            if (response.content != null) {
                dispatch(NavigationAction.PopScreen)
                dispatch(EventAction.GetDetailEvent(eventId))
                dispatch(EventAction.UpdatePopupState(EventPopupDisplayItem.displayEventSignSuccessPopup(documentNames, NodeAction.Type.declineSign)))
                dispatch(AnalyticsAction.EventDeclineSigned())
                dispatch(FeedbackAction.RequestFeedback)
                dispatch(EventAction.DeleteEventFromCache(eventId))
            } else {
                val errorMessage = response.errorResponse?.message
                val errorCode = response.errorResponse?.code
                val errorTitle = response.errorResponse?.errorCode
                val message = "HTTP Error: $errorMessage | $errorCode Code: $errorTitle".also {
                    if (Platform.configuration != PlatformConfiguration.RELEASE) {
                        Napier.e(it, tag = "HTTP ERROR")
                    }
                    Providers.crashReporter?.logEvent(eventName = "HTTP Error", message = it)
                }
                // Any error response closes the screen and shows an ERROR_NEXT_NODE popup instead
                // of calling handleSignError.
                if (response.errorResponse != null) {
                    dispatch(NavigationAction.PopScreen)
                    dispatch(EventAction.UpdatePopupState(EventPopupDisplayItem(true, EventPopupStyle.ERROR_NEXT_NODE, EventPopupStyle.ERROR_NEXT_NODE.getDeclineSignInfo())))
                }
            }
            dispatch(EventAction.ShowLoader(false))

            // The button loader is reset with a null type after the full-screen loader, on both
            // branches.
            dispatch(EventAction.ShowButtonLoader(false, null))
        }
    }

    //Общая обработка ошибок подключения, 500, 503 и 401; обработанная ошибка убирается из ответа
    private fun ContentResponse<*>.handleErrors(type: ErrorType, dispatch: (Any) -> Unit) {
        // The connection check runs before the status-code mapping. Setting errorResponse to null
        // leaves callers with no content and no error, so they dispatch no further error UI.
        if (errorResponse?.type == ErrorType.InternalHostNoConnect) {
            dispatch(ErrorAction.OnPremiseConnectionError)
            errorResponse = null
        } else {
            // The lookup compares the mapped entry of the error code with the entries for 500, 503
            // and 401, so codes mapped to the same entry are handled alike. Codes matching none of
            // them leave errorResponse set for the caller.
            errorResponse?.let { error ->
                when (NetworkConstants.errorMap[error.code]) {
                    NetworkConstants.errorMap[500] -> {
                        // Only getCodeForSignDocuments passes ErrorType.Event. There a 500 stops
                        // the timer, clears the template preview and shows a form error carrying
                        // the traceId.
                        if (type == ErrorType.Event) {
                            dispatch(EventAction.SMSCountdownTimerFinish)
                            dispatch(EventAction.UpdateTemplatePreviewFile(null))
                            dispatch(
                                EventAction.SetEventFormError(
                                    EventFormError(
                                        "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                        "Код ошибки: ${error.traceId}"
                                    )
                                )
                            )
                        } else {
                            dispatch(ErrorAction.InternalServerError(error))
                        }
                        // Clearing the error stops the caller from also sending it to
                        // handleSignError.
                        errorResponse = null
                    }
                    NetworkConstants.errorMap[503] -> {
                        dispatch(ErrorAction.ServiceUnavailable(error))
                        errorResponse = null
                    }
                    NetworkConstants.errorMap[401] -> {
                        dispatch(ErrorAction.Unauthorized(error))
                        errorResponse = null
                    }
                }
            }
        }
    }
}
