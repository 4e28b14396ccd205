/*
 * Base for view models over the home store: states count as the same for navigation when their
 * coordinatorState matches the current one.
 */
package ru.vk.vkdoc.ui.home

import ru.vk.doc.redux.home.HomeState
import ru.vk.doc.redux.home.HomeStore
import ru.vk.vkdoc.ui.base.BaseViewModel

abstract class BaseHomeViewModel(homeStore: HomeStore) : BaseViewModel<HomeState>(homeStore) {

    override fun isCoordinatorStatesEquals(state: HomeState): Boolean =
        state.coordinatorState == currentState?.coordinatorState
}
