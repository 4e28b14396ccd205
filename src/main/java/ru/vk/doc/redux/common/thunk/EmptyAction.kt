/*
 * A placeholder UIAction, with one object, sent on when nothing real is dispatched.
 */
package ru.vk.doc.redux.common.thunk

import ru.vk.doc.redux.common.UIAction

sealed class EmptyAction : UIAction {

    object Dumb : EmptyAction()
}
