/*
 * Applies the shared ReduxLogger contract to AppState and adds no members of its own.
 */
package ru.vk.doc.redux.app

import ru.vk.doc.redux.common.logger.ReduxLogger

class AppLogger : ReduxLogger<AppState>
