/*
 * Gives UnepState a ReduxLogger by naming the type, with no members of its own.
 */
package ru.vk.doc.redux.authunep

import ru.vk.doc.redux.common.logger.ReduxLogger

class UnepLogger : ReduxLogger<UnepState>
