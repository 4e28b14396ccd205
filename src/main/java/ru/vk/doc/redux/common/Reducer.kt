/*
 * Declares the reducer contract and helpers that chain reducers into a CombinedReducer or wrap
 * them in a CombinedLoggerReducer.
 */
package ru.vk.doc.redux.common

import androidx.compose.runtime.Stable
import ru.vk.doc.redux.common.logger.ReduxLogger

@Stable
fun interface Reducer<State : StoreState> {
    fun reduce(action: UIAction, state: State): State
}

fun <State : StoreState> Reducer<State>.combine(vararg reducers: Reducer<State>): Reducer<State> = CombinedReducer(listOf(this, *reducers))

/**
 * a + b + c nests as CombinedReducer(CombinedReducer(a, b), c), so a, b and c still run left to
 * right.
 */
infix fun <State : StoreState> Reducer<State>.plus(other: Reducer<State>): Reducer<State> = CombinedReducer(listOf(this, other))

fun <State : StoreState, Logger : ReduxLogger<State>> withLogger(reducer: Reducer<State>, logger: Logger): Reducer<State> = CombinedLoggerReducer(listOf(reducer), logger)

fun <State : StoreState> combineReducers(vararg reducers: Reducer<State>): Reducer<State> = CombinedReducer(reducers.toList())
