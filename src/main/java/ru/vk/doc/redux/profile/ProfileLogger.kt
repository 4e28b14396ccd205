/*
 * Binds the generic ReduxLogger to ProfileState and adds no members of its own.
 */
package ru.vk.doc.redux.profile

import ru.vk.doc.redux.common.logger.ReduxLogger

class ProfileLogger : ReduxLogger<ProfileState>
