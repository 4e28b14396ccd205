/*
 * Abstract view model for Unep screens over UnepStore: states count as equal when coordinatorState
 * matches the current one, and no navigation direction is ever produced.
 */
package ru.vk.vkdoc.ui.auth

import androidx.navigation.NavDirections
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.authunep.UnepStore
import ru.vk.vkdoc.ui.base.BaseViewModel

@Suppress("UNCHECKED_CAST")
abstract class UnepViewModel(
    unepStore: UnepStore,
) : BaseViewModel<UnepState>(unepStore) {

    override fun isCoordinatorStatesEquals(state: UnepState): Boolean =
        state.coordinatorState == this.getCurrentState()?.coordinatorState

    override fun getDirectionForState(unepState: UnepState): NavDirections? {
        return null
    }
}
