/*
 * Loads the filters available to the selected company and dispatches those the company event
 * listing uses, or turns a failure into error actions. A lost internal-host connection, and errors
 * whose mapped message matches that of 500, 503 or 401, each get their own action and then have
 * errorResponse cleared, so the later null check returns without a second report. Other errors are
 * logged, reported and shown through ShowErrorMessage.
 */
package ru.vk.doc.redux.events.thunks

import ru.vk.doc.redux.common.thunk.Dispatch
import io.github.aakira.napier.Napier
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.ErrorType
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.data.home.AvailableFilters
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.utils.providers.Providers

internal class CompanyEventFiltersLoader(
    private val thunk: EventListingNetworkThunk,
    private val dispatch: Dispatch
) {
    suspend operator fun invoke() {
        // Filters are requested with a null first argument and the company id stored in
        // userPreferenceManager.
        val response = thunk.homeService.availableFilters(null, thunk.userPreferenceManager.selectedCompanyId)
        val type = ErrorType.Network
        if (response.errorResponse?.type == ErrorType.InternalHostNoConnect) {
            dispatch.invoke(ErrorAction.OnPremiseConnectionError)
            response.errorResponse = null
        } else {
            // Errors are matched by the message errorMap gives for their code, so any code whose
            // message equals the 500 entry takes the server-error branch.
            response.errorResponse?.let { error ->
                val errorMessage = NetworkConstants.errorMap[error.code]
                if (errorMessage == NetworkConstants.errorMap[500]) {
                    if (type == ErrorType.Event) {
                        dispatch.invoke(EventAction.SMSCountdownTimerFinish)
                        dispatch.invoke(EventAction.UpdateTemplatePreviewFile(null))
                        dispatch.invoke(
                            EventAction.SetEventFormError(
                                EventFormError(
                                    "Что-то пошло не так. Напишите в чат поддержки и\u00a0сообщите код ошибки",
                                    "Код ошибки: ${error.traceId}"
                                )
                            )
                        )
                    } else {
                        // For example, a response with code 500 looks up the 500 message, matches
                        // the first branch and ends up dispatching InternalServerError here.
                        dispatch.invoke(ErrorAction.InternalServerError(error))
                    }
                    response.errorResponse = null
                } else if (errorMessage == NetworkConstants.errorMap[503]) {
                    dispatch.invoke(ErrorAction.ServiceUnavailable(error))
                    response.errorResponse = null
                } else if (errorMessage == NetworkConstants.errorMap[401]) {
                    dispatch.invoke(ErrorAction.Unauthorized(error))
                    response.errorResponse = null
                }
            }
        }
        if (response.content == null && response.errorResponse == null) return
        if (response.content != null) {
            // Content is assumed to be AvailableFilters; the cast throws if the service returns
            // another type.
            val content = (response.content ?: SuccessResponse()) as AvailableFilters
            // Only these filters are shown in the company event listing
            val resultFilters = content.filters.filterNotNull().filter {
                it.key == "event_type_group" || it.key == "employee_id" || it.key == "deadline"
            }
            dispatch.invoke(EventAction.SetCompanyDetailFilters(resultFilters))
        } else {
            val message =
                "HTTP Error: ${response.errorResponse?.message} | ${response.errorResponse?.code} Code: ${response.errorResponse?.errorCode}"
            // Napier logging is skipped in release builds, while the crash reporter, when one is
            // set, still receives the message.
            if (Platform.configuration != PlatformConfiguration.RELEASE) {
                Napier.e(message, tag = "HTTP ERROR")
            }
            Providers.crashReporter?.logEvent("HTTP Error", message)
            response.errorResponse?.let { dispatch.invoke(EventAction.ShowErrorMessage(it.message)) }
        }
    }
}
