/*
 * Fetches the available employee filters and the policy list for one employee in parallel, then
 * handles the two results in order. Connection errors and recognised HTTP errors are dispatched as
 * ErrorActions and cleared, which ends the run early. Content is mapped to filter models and
 * dispatched. Any other error is logged, reported and shown as a message. Only when every response
 * carries content is the selected filter model made current for the employee filter type.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.policy.PolicyListResponse
import ru.vk.doc.data.home.AvailableFilters
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventFilters
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.events.mappers.mapToEventFilter
import ru.vk.doc.utils.providers.Providers

internal class EventListingNetworkThunkGetAvailableFilters(
    private val dispatch: (Any) -> Unit,
    private val selectedFilterModel: EventAvailableFilterModel,
    private val thunk: EventListingNetworkThunk,
    private val selectedEmployee: String,
){
    /**
     * Both requests start at once in the caller's scope, and awaitAll returns their results in the
     * order listed: filters first, then policies. If either request throws, the other is cancelled
     * and the exception propagates out of invoke.
     */
    suspend operator fun invoke(scope: CoroutineScope){
        listOf(
            scope.async {
                availableFiltersHomeCall(thunk, selectedEmployee)
            },
            scope.async {
                availableFiltersPolicyCall(thunk, selectedEmployee)
            }
        ).awaitAll()
            .forEach { response ->
                // Error type of these requests is always Network
                val type = ErrorType.Network
                val errorResponse = response.errorResponse
                // A host-unreachable error is reported as an on-premise connection error and then
                // cleared, so a response without content takes the early return below instead of
                // the generic message path.
                if (errorResponse?.type == ErrorType.InternalHostNoConnect) {
                    dispatch(ErrorAction.OnPremiseConnectionError)
                    response.errorResponse = null
                } else if (errorResponse != null) {
                    // Codes are matched by comparing the value errorMap gives for them with the
                    // values it gives for 500, 503 and 401. Any other code leaves errorResponse
                    // set, so it reaches the logging and message path below.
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
                            // Clearing the error marks it as handled, and with no content the loop
                            // then exits through the early return.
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

                // Error already handled above: stop without updating the current filter
                if (response.content == null && response.errorResponse == null) {
                    // This returns from invoke, not just from this element, so a handled error on
                    // the filters response also leaves the policy response unprocessed.
                    return
                }

                if (response.content != null) {
                    val content = response.content ?: SuccessResponse()
                    // Each content type feeds a different action, and content of any other type is
                    // ignored but still lets the loop continue.
                    when (content) {
                        is AvailableFilters -> {
                            Napier.d { "[AvailableFilters]" }

                            dispatch(
                                EventAction.UpdateEventsFiltersModels(
                                    filters = EventFilters(
                                        isLoading = false,
                                        filters = content.mapToEventFilter()
                                    ),
                                    userRole = "employee"
                                )
                            )
                        }

                        is PolicyListResponse -> {
                            Napier.d { "[PolicyListResponse]" }

                            dispatch(
                                EventAction.UpdatePolicyListFilterModel(
                                    filters = content.mapToEventFilter()
                                )
                            )
                        }
                    }
                    return@forEach
                }

                // This point is reached only with no content and errorResponse still set. Example:
                // message "Not found", code 404 and errorCode "E1" give "HTTP Error: Not found |
                // 404 Code: E1".
                val httpError = "HTTP Error: " + response.errorResponse?.message +
                    " | " + response.errorResponse?.code +
                    " Code: " + response.errorResponse?.errorCode
                // The console log appears only outside release builds, while the crash reporter
                // event is sent in every configuration whenever a reporter is set.
                if (Platform.configuration != PlatformConfiguration.RELEASE) {
                    Napier.e(httpError, tag = "HTTP ERROR")
                }
                Providers.crashReporter?.logEvent("HTTP Error", httpError)
                // errorResponse is non-null here, so the message is always shown and invoke
                // returns, which skips any remaining response and the final filter update.
                response.errorResponse?.let {
                    dispatch(EventAction.ShowErrorMessage(it.message))
                    return
                }
            }

        // This dispatch is reached only when every response carried content.
        dispatch(
            EventAction.UpdateCurrentFilterModel(
                eventAvailableFilterModel = selectedFilterModel,
                filterType = "employee"
            )
        )
    }
}
