/*
 * Runs dispatched functions as thunks with dispatch and the current state, then sends a
 * placeholder action down the chain.
 */
package ru.vk.doc.redux.common.thunk

import ru.vk.doc.redux.common.StoreState
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction

class ThunkMiddleware<State : StoreState> : SyncMiddleware<State> {
    override fun handle(
        action: Any,
        state: State,
        dispatch: Dispatch,
        next: (Any, State, Dispatch) -> UIAction
    ): UIAction {
        if (action is Function<*>) {
            val thunk = try {
                action as Thunk<State>
            } catch (castException: ClassCastException) {
                // A function of the wrong shape is reported as IllegalArgumentException, not
                // ClassCastException.
                throw IllegalArgumentException(
                    "Dispatching functions must use type Thunk<State>",
                    castException
                )
            }
            thunk(dispatch, state)
            // A thunk yields no action, so EmptyAction.Dumb goes on down the chain.
            return next(EmptyAction.Dumb, state, dispatch)
        } else {
            return next(action, state, dispatch)
        }
    }
}
