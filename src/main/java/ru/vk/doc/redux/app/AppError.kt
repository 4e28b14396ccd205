/*
 * Base type for the errors held in AppState.appError, with overridable title and description.
 */
package ru.vk.doc.redux.app

abstract class AppError(open val title: String = "", open val description: String = "")
