/*
 * Specializes ReduxLogger for PincodeState and adds no members of its own.
 */
package ru.vk.doc.redux.pincode

import ru.vk.doc.redux.common.logger.ReduxLogger

class PincodeLogger : ReduxLogger<PincodeState>
