/*
 * Extensions on ContentResponse that map errors to redux actions, detect empty results and hand
 * content or errors to callbacks. tryMapError clears each errorResponse it handles, so a later
 * onEmptyContent treats that response as empty and load calls neither callback.
 */
package ru.vk.doc.data

import io.github.aakira.napier.Napier
import ru.vk.doc.Platform
import ru.vk.doc.PlatformConfiguration
import ru.vk.doc.data.auth.SuccessResponse
import ru.vk.doc.network.NetworkConstants
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventFormError
import ru.vk.doc.utils.providers.Providers

inline fun <T> ContentResponse<T>.load(success: (T) -> Unit, error: (ErrorResponse) -> Unit) {
    if (content != null) {
        success(content ?: SuccessResponse() as T)
    } else {
        // If errorResponse is also null, the text shows null values but is still reported, and
        // error is never called.
        val errorMessage = "HTTP Error: ${errorResponse?.message} | ${errorResponse?.code} Code: ${errorResponse?.errorCode}"
        if (Platform.configuration != PlatformConfiguration.RELEASE) {
            Napier.e(tag = "HTTP ERROR", message = errorMessage)
        }

        Providers.crashReporter?.logEvent("HTTP Error", errorMessage)
        errorResponse?.let { error(it) }
    }
}

/**
 * Fires only when neither content nor errorResponse is set, and returns the same response for
 * chaining.
 */
inline fun <T> ContentResponse<T>.onEmptyContent(callback: () -> Unit): ContentResponse<T> {
    if (content == null && errorResponse == null) {
        callback()
    }

    return this
}

inline fun <T : Any?> ContentResponse<T>.tryMapError(
    dispatch: (Any) -> Unit,
    errorType: ErrorType = ErrorType.Network
): ContentResponse<T> {

    // Connection failures to the on-premise host are dispatched and then cleared, so the code
    // mapping below skips them.
    if (errorResponse?.type == ErrorType.InternalHostNoConnect) {
        dispatch(ErrorAction.OnPremiseConnectionError)
        errorResponse = null
    }

    // Branches compare errorMap entries, not raw codes: any code whose entry equals the one for
    // 500, 503 or 401 takes that branch, and other codes keep errorResponse.
    errorResponse?.let { errorResponse ->
        when (NetworkConstants.errorMap[errorResponse.code]) {
            NetworkConstants.errorMap[500] -> {
                // Event flows stop the SMS timer, drop the preview file and show the trace id as a
                // support code instead of a global error.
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

                this.errorResponse = null
            }

            NetworkConstants.errorMap[503] -> {
                dispatch(ErrorAction.ServiceUnavailable(errorResponse))
                this.errorResponse = null
            }

            NetworkConstants.errorMap[401] -> {
                dispatch(ErrorAction.Unauthorized(errorResponse))
                this.errorResponse = null
            }
        }
    }

    return this
}
