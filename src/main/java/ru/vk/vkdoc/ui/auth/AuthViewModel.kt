/*
 * Abstract base view model for authorization screens backed by AuthStore. On creation it dismisses
 * any pending attention message and toast error, then keeps the base class's error and toast
 * fields in step with every store state while viewModelScope lives. Equality compares coordinator
 * states only, and no navigation direction is produced.
 */
package ru.vk.vkdoc.ui.auth

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.launch
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStore
import ru.vk.vkdoc.ui.base.BaseViewModel

@Suppress("UNCHECKED_CAST")
abstract class AuthViewModel(
    override val store: AuthStore,
) : BaseViewModel<AuthState>(store) {

    init {
        // Called before the collector is launched, so messages left in the store are dismissed
        // first.
        clearErrors()
        // Mirror the store's attention and toast error messages into the view model
        viewModelScope.launch {
            store.observeState().collect { state ->
                errorMessageMutable.value = state.attentionMessage
                toastMessageMutable.value = state.lastToastErrorMessage
            }
        }
    }

    fun clearErrors() {
        store.dismissMessage()
        store.dismissToastError()
    }

    /**
     * A null current state matches only a state whose coordinatorState is null.
     */
    override fun isCoordinatorStatesEquals(state: AuthState): Boolean =
        state.coordinatorState == this.getCurrentState()?.coordinatorState

    override fun getDirectionForState(state: AuthState): NavDirections? {
        return null
    }

    val inviteCode = "INVITE_CODE_PLACEHOLDER"

}
