/*
 * Binds a view model to the main store, comparing MainState values only by their coordinatorState.
 */
package ru.vk.vkdoc.ui

import androidx.navigation.NavDirections

import ru.vk.doc.redux.main.MainState
import ru.vk.doc.redux.main.MainStore
import ru.vk.vkdoc.ui.base.BaseViewModel

class FabViewModel(
    val mainStore: MainStore
) : BaseViewModel<MainState>(mainStore) {

    override fun isCoordinatorStatesEquals(state: MainState) =
        state.coordinatorState == currentState?.coordinatorState

    override fun getDirectionForState(state: MainState): NavDirections? {
        val mainScreen = state.coordinatorState.currentScreen
        // Every main state maps to no direction, whatever its current screen.
        return null
    }

}
