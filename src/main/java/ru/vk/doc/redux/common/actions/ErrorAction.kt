/*
 * Defines a closed set of error actions the UI can dispatch. Some carry a server ErrorResponse,
 * BlockingError and ToastError carry plain text, and the rest have no payload.
 */
package ru.vk.doc.redux.common.actions

import ru.vk.doc.data.ErrorResponse
import ru.vk.doc.redux.common.UIAction

sealed class ErrorAction : UIAction {

    data class BlockingError(
        val title: String,
        val description: String
    ) : ErrorAction()

    data class Unauthorized(val error: ErrorResponse) : ErrorAction()

    data class InternalServerError(val error: ErrorResponse) : ErrorAction()

    data class ServiceUnavailable(val error: ErrorResponse) : ErrorAction()

    object OnPremiseConnectionError : ErrorAction()

    /**
     * ToastError holds only a message string, while DismissToastError is a singleton with no data.
     */
    data class ToastError(val message: String) : ErrorAction()

    object DismissToastError : ErrorAction()
}
