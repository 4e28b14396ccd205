/*
 * Applies navigation actions to the coordinator state of a store root. Each action maps to a new
 * CoordinatorState, and any other action keeps the old one. Only a real change yields a new root,
 * and that change is logged.
 */
package ru.vk.doc.navigation.base

import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.utils.providers.Providers
import ru.vk.doc.utils.providers.SentryLogLevel
import ru.vk.doc.utils.providers.SentryLoggerBreadcumbCategory

class NavigationReducer<T : Screen, State : CoordinatorRoot<T>> : Reducer<State> {
    override fun reduce(action: UIAction, state: State): State {
        val newCoordinatorState = when (action) {
            is NavigationAction.PushScreen -> (action.newScreen as? T)?.let {
                pushScreen(
                    state.coordinatorState,
                    RouteContext(it, action.data)
                )
            } ?: state.coordinatorState
            is NavigationAction.SetStack<*> -> (action.routes as? List<RouteContext<T>>)?.let {
                setStack(
                    state.coordinatorState,
                    it
                )
            } ?: state.coordinatorState
            is NavigationAction.PopScreen -> popScreen(state.coordinatorState)
            is NavigationAction.PopToRootScreen -> popToRootScreen(state.coordinatorState)
            else -> state.coordinatorState
        }

        // An equal stack returns the same state object, so nothing is copied and no screen event
        // is logged.
        if (state.coordinatorState == newCoordinatorState) {
            return state
        }

        // The new stack is set on the result of forceCopy, not on the incoming state. Then the new
        // top screen is sent to the crash reporter and Sentry.
        return (state.forceCopy() as State).apply {
            coordinatorState = newCoordinatorState

            Providers.crashReporter?.logEvent("app_screen", coordinatorState.currentScreen.toString())

            Providers.sentry?.breadcumb(
                SentryLoggerBreadcumbCategory.NAVIGATION_SCREEN,
                coordinatorState.currentScreen.toString(),
                SentryLogLevel.INFO
            )
        }

    }

    private fun pushScreen(state: CoordinatorState<T>, newRoute: RouteContext<T>): CoordinatorState<T> {
        // Appends to a copy of the stack and marks the move as PUSH.
        return state.copy(routes = state.routes.toMutableList().apply { add(newRoute) }.toList(), coordinatorDirection = CoordinatorDirection.PUSH)
    }

    private fun setStack(state: CoordinatorState<T>, newRoutes: List<RouteContext<T>>): CoordinatorState<T> {
        // Replaces the whole stack and marks it POP, even when the new stack is longer.
        return state.copy(routes = newRoutes.toList(), coordinatorDirection = CoordinatorDirection.POP)
    }

    private fun popScreen(state: CoordinatorState<T>): CoordinatorState<T> {
        // With fewer than two routes nothing is removed, so the root always stays and the reducer
        // returns the same state.
        if (state.routes.size < 2) {
            return state
        }

        val newRoutes = state.routes.toMutableList().apply {
            if (isNotEmpty()) {
                removeAt(lastIndex)
            }
        }

        return state.copy(routes = newRoutes.toList(), coordinatorDirection = CoordinatorDirection.POP)
    }

    private fun popToRootScreen(state: CoordinatorState<T>): CoordinatorState<T> {
        // A single-route stack is already at its root; otherwise [A, B, C] becomes [A].
        if (state.routes.size < 2) {
            return state
        }

        val newRoutes = state.routes.toMutableList()

        // keep only the root route
        return state.copy(routes = newRoutes.subList(0, 1).toList(), coordinatorDirection = CoordinatorDirection.POP)
    }

}
