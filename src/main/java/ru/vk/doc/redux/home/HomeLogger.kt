/*
 * Binds the shared ReduxLogger contract to HomeState, adding no members of its own.
 */
package ru.vk.doc.redux.home

import ru.vk.doc.redux.common.logger.ReduxLogger

class HomeLogger : ReduxLogger<HomeState> {
}
