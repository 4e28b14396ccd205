/*
 * Contract for reducers that derive a nullable coordinator state from UI actions.
 */
package ru.vk.doc.navigation.base

import ru.vk.doc.redux.common.UIAction

interface CoordinatorReducer<S : Screen> {
    fun reduceCoordination(action: UIAction, state: CoordinatorState<S>?): CoordinatorState<S>?

}
