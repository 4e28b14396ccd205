/*
 * Exposes the event store's role-search state to the UI as LiveData and forwards role loading and
 * role value updates to the store. The init block starts a collection on viewModelScope that
 * copies each emitted state's assignRoleSearchState into the LiveData. Observers therefore see
 * every store change until the view model is cleared.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.launch
import ru.vk.doc.redux.events.AssignRoleSearchState
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore

class RoleSelectorViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore,
) : BaseEventsViewModel(eventStore) {

    private val assignRoleSearchStateMutable = MutableLiveData<AssignRoleSearchState>()
    val assignRoleSearchState: LiveData<AssignRoleSearchState> = assignRoleSearchStateMutable

    init {
        viewModelScope.launch {
            eventStore.observeState()
                .collect {
                    assignRoleSearchStateMutable.value = it.assignRoleSearchState
                }
        }
    }

    /**
     * Returns null for every current screen, because the when has only an empty else branch.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        when (state.coordinatorState.currentScreen) {
            else -> {}
        }
        return null
    }

    fun loadRoles(eventId: String, roleId: String) {
        eventStore.fetchRoleForDropdown(eventId, roleId, false)
    }

    fun updateRole(roleId: String, groupId: String, value: String, subtitle: String, isRequired: Boolean) {
        eventStore.updateRoleValue(roleId, groupId, value, subtitle)
    }
}
