/*
 * Holds an immutable stack of routes whose last entry is the visible screen, plus the direction of
 * the last change. currentScreen and currentScreenData both read through currentRouteContext.
 */
package ru.vk.doc.navigation.base

data class CoordinatorState<S : Screen>(
    val routes: List<RouteContext<S>> = ArrayList(),
    val coordinatorDirection: CoordinatorDirection = CoordinatorDirection.PUSH
) {
    val currentScreen: S?
        get() = currentRouteContext?.screen

    val currentScreenData: Any?
        get() = currentRouteContext?.data


    /**
     * Returns the last route, so [A, B] gives B; an empty stack gives null, and then the screen
     * and data are null too.
     */
    val currentRouteContext: RouteContext<S>?
        get() {
            return if (routes.isNotEmpty()) {
                routes[routes.count() - 1]
            } else {
                null
            }
        }


    companion object {
        /**
         * Builds a stack from bare screens, wrapping each in a RouteContext with null data and
         * keeping the order given.
         */
        fun <S : Screen> withScreens(
            screens: List<S>,
            coordinatorDirection: CoordinatorDirection = CoordinatorDirection.PUSH
        ) = CoordinatorState<S>(
            routes= screens.map { RouteContext(screen = it) },
            coordinatorDirection = coordinatorDirection
        )
    }
}
