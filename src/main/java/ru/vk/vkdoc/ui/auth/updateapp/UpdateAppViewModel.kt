/*
 * Update-app screen logic built on AuthViewModel. It exposes a flow of one-shot update events and
 * returns no navigation direction for any auth state.
 */
package ru.vk.vkdoc.ui.auth.updateapp

import androidx.navigation.NavDirections

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import ru.vk.doc.redux.authorization.AuthState
import ru.vk.doc.redux.authorization.AuthStore
import ru.vk.vkdoc.ui.auth.AuthViewModel

class UpdateAppViewModel(
    val authStore: AuthStore
) : AuthViewModel(authStore) {

    /**
     * With no replay, each event reaches only the collectors present at the time. The one extra
     * buffer slot lets a single event queue without suspending the sender while a collector is
     * busy.
     */
    private val _updateActionMutable = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val updateActionFlow: SharedFlow<Unit>
        get() = _updateActionMutable.asSharedFlow()

    fun onUpdateButtonClick() {
        _updateActionMutable.tryEmit(Unit)
    }

    /**
     * Returns null whatever the AuthState.
     */
    override fun getDirectionForState(state: AuthState): NavDirections? {
        return null
    }

}
