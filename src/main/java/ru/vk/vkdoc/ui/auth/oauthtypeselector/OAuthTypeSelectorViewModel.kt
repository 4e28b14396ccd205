package ru.vk.vkdoc.ui.auth.oauthtypeselector

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.vk.doc.data.auth.AuthInstance
import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStore
import ru.vk.vkdoc.ui.auth.AuthViewModel
import ru.vk.vkdoc.ui.auth.oauthtypeselector.model.OAuthTypeSelectorAction

/**
 * Exposes the store's additional auth instances as a StateFlow for the UI and turns item clicks
 * into SelectItem actions on a shared flow that the hosting fragment collects. The list mirrors
 * every store state from init onward, tied to viewModelScope.
 */
class OAuthTypeSelectorViewModel(
    val authStore: AuthStore,
) : AuthViewModel(authStore) {

    /**
     * tryEmit never suspends: up to five actions can wait for a slow collector, after which
     * further actions are dropped; with no collector at all they are discarded.
     */
    private val _actionsFlow = MutableSharedFlow<OAuthTypeSelectorAction>(extraBufferCapacity = 5)

    private val authInstanceMutable = MutableStateFlow<List<AuthInstance>>(emptyList())
    val authInstance: StateFlow<List<AuthInstance>> = authInstanceMutable.asStateFlow()

    val actionsFlow: SharedFlow<OAuthTypeSelectorAction>
        get() = _actionsFlow.asSharedFlow()

    init {
        authStore.observeState()
            .onEach {
                // A StateFlow tryEmit always succeeds, and a list equal to the current one does
                // not notify collectors again.
                authInstanceMutable.tryEmit(it.authInstanceDisplayModel.additionalInstances)
            }.launchIn(viewModelScope)
    }

    fun onItemClick(itemId: String) {
        _actionsFlow.tryEmit(OAuthTypeSelectorAction.SelectItem(itemId))
    }

    /**
     * Returns null for every state, so no navigation direction is ever derived here.
     */
    override fun getDirectionForState(state: AuthState): NavDirections? {
        // The current screen is read, but no state leads to a navigation from here
        state.coordinatorState.currentScreen
        return null
    }
}
