/*
 * A middleware step turns a dispatched action or thunk into the UIAction to reduce.
 */
package ru.vk.doc.redux.common

fun interface SyncMiddleware<State : StoreState> {
    fun handle(action: Any, state: State, dispatch: (Any) -> Unit, next: (Any, State, (Any) -> Unit) -> UIAction): UIAction
}
