/*
 * Redux logger typed to MainState, with no members of its own.
 */
package ru.vk.doc.redux.main

import ru.vk.doc.redux.common.logger.ReduxLogger

class MainLogger : ReduxLogger<MainState>
