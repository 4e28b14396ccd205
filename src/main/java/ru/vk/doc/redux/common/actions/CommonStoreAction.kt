/*
 * Defines the two payload-free store actions, INIT and RESET, as UIActions.
 */
package ru.vk.doc.redux.common.actions

import ru.vk.doc.redux.common.UIAction

sealed class CommonStoreAction : UIAction {

    object INIT : CommonStoreAction()

    object RESET : CommonStoreAction()
}
