/*
 * AppError variant with title, description, optional trace id and support text.
 */
package ru.vk.doc.redux.app

data class InternalAppError(
    override val title: String,
    override val description: String,
    val traceId: String?,
    val supportText: String,
) : AppError()
