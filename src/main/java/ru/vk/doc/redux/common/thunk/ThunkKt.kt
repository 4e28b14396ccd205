/*
 * Function types that let middleware run dispatched functions with dispatch and state.
 */
package ru.vk.doc.redux.common.thunk

typealias Dispatch = (Any) -> Unit
typealias Thunk<State> = (dispatch: Dispatch, state: State) -> Unit
