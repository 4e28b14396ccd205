/*
 * A synchronous store: dispatch passes an action through the middlewares, reduces the resulting
 * UIAction and publishes the new state on a StateFlow. An analytics middleware always runs last.
 * If any step throws, the exception is logged and a toast error is reduced into the state instead.
 */
package ru.vk.doc.redux.common

import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.redux.common.actions.CommonStoreAction
import ru.vk.doc.redux.common.actions.ErrorAction
import ru.vk.doc.redux.common.middlewares.analytics.AnalyticsMiddleware
import ru.vk.doc.redux.common.thunk.EmptyAction
import ru.vk.doc.utils.providers.Providers

/**
 * @param [initialState] - начальное состояние стора
 * @param [reducer] - редюсер - обрабатывает события и возвращает новое состояние стора
 * @param [middlewares] - мидлвеари - преобразует Action и Thunk`и в события
 *
 **/
abstract class SyncStore<State : StoreState>(
    private var initialState: State,
    private var reducer: Reducer<State>,
    private var middlewares: List<SyncMiddleware<State>>,
) : Store<State>() {

    private val crashlyticsProvider = Providers.crashReporter
    private val stateFlow = MutableStateFlow(initialState)

    /**
     * Property initializers and init blocks run in declaration order, so stateFlow already exists
     * when INIT is dispatched here.
     */
    init {
        middlewares = middlewares + listOf(AnalyticsMiddleware())
        dispatch(CommonStoreAction.INIT)
    }

    override fun observeState(): SharedFlow<State> = stateFlow.asStateFlow()

    override fun getState(): State = stateFlow.value

    fun dispatch(action: Any) {
        try {
            val middlewareAction = applyMiddleware(action, stateFlow.value)
            // Both middleware and reducer read stateFlow.value, not a captured copy, so they see
            // state changed by nested dispatches.
            val newState = reducer.reduce(middlewareAction, stateFlow.value)


            if (newState != stateFlow.value) {
                stateFlow.value = newState
            }

        } catch (exception: Exception) {
            // Nothing is published before the reducer returns, so a failed action leaves the last
            // state intact, and the toast error is reduced against that state.
            handleException(exception, action)

            val error = reducer.reduce(
                ErrorAction.ToastError("Неизвестная ошибка"),
                stateFlow.value,
            )

            if (error != stateFlow.value) {
                stateFlow.value = error
            }
        }
    }

    /**
     * Passing ::dispatch lets a middleware dispatch follow-up actions, which re-enter the whole
     * chain from index 0.
     */
    private fun applyMiddleware(action: Any, state: State): UIAction = next(0)(action, state, ::dispatch)

    override fun popBackStack() {
        dispatch(NavigationAction.PopScreen)
    }

    /**
     * With two middlewares, next(0) calls middlewares[0] with next(1), which calls middlewares[1]
     * with next(2), the end step.
     */
    private fun next(index: Int): (Any, State, (Any) -> Unit) -> UIAction {
        if (index == middlewares.size) {
            // Thunks and Unit results are not reducible actions
            return { action, _, _ -> if (action !is Function<*> && action !is Unit) action as UIAction else EmptyAction.Dumb }
        }

        return { action, state, dispatch ->
            middlewares[index].handle(action, state, dispatch, next(index + 1))
        }
    }

    private fun handleException(ex: Exception, action: Any) {
        val logMessage =
            "❌: $ex, LastAction: $action, \nStacktrace: ${ex.stackTraceToString()}".also {
                Napier.e { it }
            }

        crashlyticsProvider?.record(logMessage)
        Providers.sentry?.apply { this.capture(ex) }
    }
}
