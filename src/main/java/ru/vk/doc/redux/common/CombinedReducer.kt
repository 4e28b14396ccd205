/*
 * Folds an action through the reducers in list order, each seeing the previous result; an empty
 * list returns the input state unchanged.
 */
package ru.vk.doc.redux.common

class CombinedReducer<State : StoreState>(private val reducers: List<Reducer<State>>) : Reducer<State> {

    override fun reduce(action: UIAction, state: State): State {
        var result = state

        reducers.forEach { reducer ->
            val newState = reducer.reduce(action, result)

            result = newState
        }

        return result
    }
}
