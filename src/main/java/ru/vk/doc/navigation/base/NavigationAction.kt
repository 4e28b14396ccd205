/*
 * Actions that NavigationReducer handles to push, replace or pop routes.
 */
package ru.vk.doc.navigation.base

import ru.vk.doc.redux.common.UIAction

sealed class NavigationAction : UIAction {
    data class PushScreen(val newScreen: Screen, val data: Any? = null) : NavigationAction()
    data class SetStack<S: Screen>(val routes: List<RouteContext<S>>): NavigationAction() {
        companion object {
            /**
             * Lets SetStack take bare screens, wrapping each with null data.
             */
            operator fun <S: Screen> invoke(screens: List<S>) = SetStack(screens.map { RouteContext(it) })
        }
    }
    object PopToRootScreen : NavigationAction()
    object PopScreen : NavigationAction()
}
