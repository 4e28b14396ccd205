/*
 * An app error for an unreachable or unavailable service: title and description only. The app
 * coordinator shows it as the ServiceUnavailable screen in place of the whole stack.
 */
package ru.vk.doc.redux.app

data class ServiceAppError(
    override val title: String,
    override val description: String,
) : AppError()
