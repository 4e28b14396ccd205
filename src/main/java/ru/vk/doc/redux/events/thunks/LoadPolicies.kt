/*
 * Fetches one page of an employee's policies and turns the result into event-store actions. The
 * policy service response first passes through shared error handling. No-connection, 500, 503 and
 * 401 errors are dispatched as global actions and then removed from the response. A response
 * without content is logged and, if an error is still attached, handed to mainPaginator. A
 * response with content is mapped and appended to the list already loaded, and pagination
 * continues or stops depending on whether the page came back full.
 */
package ru.vk.doc.redux.events.thunks

import io.github.aakira.napier.Napier
import kotlinx.coroutines.withContext
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.events.models.Pagination
import ru.vk.doc.data.events.models.policy.PolicyListRequest
import ru.vk.doc.data.events.models.policy.PolicyListResponse
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.uiDispatcher
import ru.vk.doc.utils.providers.Providers

suspend fun EventListingNetworkThunk.loadPolicies(
    selectedEmployeeId: String,
    request: PolicyListRequest,
    dispatch: (Any) -> Unit,
    pagination: Pagination,
    policyList: List<PolicyListMapper.PolicyListDisplayItem>,
    currentPage: Int,
    state: EventsState,
) {
    val response = policyService.getPolicyList(selectedEmployeeId, request)
    val receivedError = response.errorResponse
    // Common network errors are dispatched and then cleared from the response
    val clientErrorType = ErrorType.Network
    // The no-connection check runs before the status-code mapping and takes priority over it;
    // clearing errorResponse stops the later error path from reporting the same error again.
    if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
        dispatch(ErrorAction.OnPremiseConnectionError)
        response.errorResponse = null
    } else {
        response.errorResponse?.let { error ->
            when (NetworkConstants.errorMap[error.code]) {
                NetworkConstants.errorMap[500] -> {
                    if (clientErrorType == ErrorType.Event) {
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
    // Content can be null while errorResponse was already cleared above; for example, a 503
    // dispatches ServiceUnavailable, then only the log lines run and the apply block is skipped.
    if (null == response.content) {
        val errorMessage = "HTTP Error: ${receivedError?.message} | " +
            "${receivedError?.code} Code: ${receivedError?.errorCode}"
        // Console logging happens only in non-release builds, while the crash reporter receives
        // the message whenever a provider is set.
        if (Platform.configuration != PlatformConfiguration.RELEASE) {
            Napier.e(errorMessage, tag = "HTTP ERROR")
        }
        Providers.crashReporter?.logEvent("HTTP Error", errorMessage)
        response.errorResponse?.apply {
            dispatch(EventAction.ShowLoader(false, userPreferenceManager.currentUserRole))
            // The paginator receives the remaining error, dispatch, and a callback that replaces
            // the policy list with an empty one.
            mainPaginator.convertPolicyListError(this, dispatch) {
                dispatch(EventAction.UpdatePolicyList(listOf()))
            }
        }
    } else {
        // The cast expects the policy service to return a PolicyListResponse for this request.
        val content = (response.content ?: SuccessResponse()) as PolicyListResponse
        val mappedList = with(PolicyListMapper) { content.mapPoliciesToDisplayItems() }
        withContext(uiDispatcher) {
            // A full page means more may follow: with limit 20 and 20 policies returned,
            // pagination advances from currentPage; with 7 returned, or 7 against the default of
            // 10 when limit is null, pagination stops. Both branches append the new items to
            // policyList.
            if (content.policies.size == (pagination.limit ?: 10)) {
                dispatch(EventAction.UpdatePolicyList(policyList + mappedList))
                mainPaginator.updatePagination(
                    dispatch,
                    pagination,
                    currentPage,
                    state
                )
            } else {
                dispatch(EventAction.UpdatePolicyList(policyList + mappedList))
                mainPaginator.stopPagination(
                    dispatch,
                    state
                )
            }
        }
    }
}
