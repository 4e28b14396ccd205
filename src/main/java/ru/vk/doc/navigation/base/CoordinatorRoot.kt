/*
 * A store state that holds a coordinator state for NavigationReducer to replace.
 */
package ru.vk.doc.navigation.base

import ru.vk.doc.redux.common.StoreState

interface CoordinatorRoot<T : Screen> : StoreState {

    var coordinatorState: CoordinatorState<T>
}
