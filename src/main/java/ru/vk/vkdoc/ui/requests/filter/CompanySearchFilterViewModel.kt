/*
 * Mirrors a SyncEventStore's state into LiveData for a company filter screen and lets that screen
 * edit two selection maps, employees and a single assignable role, before writing them back to the
 * store. observeState starts a collector that rebuilds both selections from each store emission
 * and republishes the two search states. setSelectedId, removeEmployee and clearSelectedId change
 * the current map in place and then reassign it. The updateRole overloads push a selection back to
 * the store. Maps are keyed by id and hold a pair of display name and a second label. Both search
 * calls share oldQuery to tell the store whether the query text changed.
 */
package ru.vk.vkdoc.ui.requests.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.launch
import ru.vk.doc.redux.events.AssignRoleSearchState
import ru.vk.doc.redux.events.CompanyEmployeeSearchState
import ru.vk.doc.redux.events.EmployeeFilterDisplayItem
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.PresentationFlowContext
import ru.vk.doc.redux.events.RoleFilterDisplayItem
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.vkdoc.ui.requests.BaseEventsViewModel

class CompanySearchFilterViewModel(
    val eventStore: SyncEventStore,
    val appThemeStore: AppThemeStore
) : BaseEventsViewModel(
    eventStore
) {

    /**
     * Last query passed to either loadRoles or searchEmployeeCompany; because both share it,
     * switching between the two with the same text counts as unchanged.
     */
    var oldQuery: String? = null

    private val selectedIdMapMutable = MutableLiveData<MutableMap<String, Pair<String, String>>>(mutableMapOf())
    val selectedIdMap = selectedIdMapMutable as LiveData<MutableMap<String, Pair<String, String>>>

    private val selectedAssignIdMapMutable = MutableLiveData<MutableMap<String, Pair<String, String>>>(mutableMapOf())
    val selectedAssignIdMap = selectedAssignIdMapMutable as LiveData<MutableMap<String, Pair<String, String>>>

    /**
     * Last map published by observeState, compared structurally so that an equal selection from
     * the store is not republished.
     */
    var selectedMap: MutableMap<String, Pair<String, String>> = mutableMapOf()

    private val assignRoleSearchStateMutable = MutableLiveData<AssignRoleSearchState>()
    val assignRoleSearchState = assignRoleSearchStateMutable as LiveData<AssignRoleSearchState>

    private val companyEmployeeSearchStateMutable = MutableLiveData<CompanyEmployeeSearchState>()
    val companyEmployeeSearchState = companyEmployeeSearchStateMutable as LiveData<CompanyEmployeeSearchState>

    private val selectedEmployeesMutable = MutableLiveData<List<EmployeeFilterDisplayItem>>()
    val selectedEmployees = selectedEmployeesMutable as LiveData<List<EmployeeFilterDisplayItem>>

    /**
     * Starts as an empty list that observeState clears and refills on each store emission.
     */
    private val selectedRolesMutable = MutableLiveData<MutableList<RoleFilterDisplayItem>>(mutableListOf())
    val selectedRoles = selectedRolesMutable as LiveData<MutableList<RoleFilterDisplayItem>>

    /**
     * Returns null for every state, so store state never drives navigation from this screen.
     */
    override fun getDirectionForState(state: EventsState): NavDirections? {
        return null
    }

    /**
     * The collector lives until viewModelScope is cancelled, and each call launches one more
     * collector.
     */
    fun observeState(assignableRoleId: String?) {
        viewModelScope.launch {
            eventStore.observeState().collect { state ->

                val selected = state.companyCurrentEventsListFilter.employeeFilterDisplayItem.associate { it.employeeId to (it.fullName to it.number) }.toMutableMap()
                selectedEmployeesMutable.value = state.companyCurrentEventsListFilter.employeeFilterDisplayItem.filter { it.employeeId != "no_employee" }
                val selectedRole = mutableMapOf<String, Pair<String, String>>()
                selectedRolesMutable.value?.clear()
                // Takes only roles whose id equals assignableRoleId, keyed by selectedGroupIdValue
                // (or an empty string when that is null), and skips roles without a selectedValue.
                state.createEventDisplayItem.assignableRoles?.required?.filter { it.id == assignableRoleId }?.forEach {
                    val roleValue = it.selectedValue
                    if (roleValue != null) {
                        selectedRole[it.selectedGroupIdValue ?: ""] = roleValue to it.roleTitle
                        selectedRolesMutable.value?.add(
                            RoleFilterDisplayItem(
                                groupId = it.selectedGroupIdValue ?: "",
                                fullName = roleValue,
                                subtitle = it.selectedSubtitle
                            )
                        )
                    }
                }
                // Optional roles go through the same steps; a later role with the same group id
                // overwrites the map entry but still adds its own list item.
                state.createEventDisplayItem.assignableRoles?.optional?.filter { it.id == assignableRoleId }?.forEach {
                    val roleValue = it.selectedValue
                    if (roleValue != null) {
                        selectedRole[it.selectedGroupIdValue ?: ""] = roleValue to it.roleTitle
                        selectedRolesMutable.value?.add(
                            RoleFilterDisplayItem(
                                groupId = it.selectedGroupIdValue ?: "",
                                fullName = roleValue,
                                subtitle = it.selectedSubtitle
                            )
                        )
                    }
                }
                // With a role id the role selection is published, otherwise the employee selection
                if (assignableRoleId != null && selectedRole != selectedMap) {
                    selectedAssignIdMapMutable.value = selectedRole
                    selectedMap = selectedRole
                } else if (assignableRoleId == null && selected != selectedMap) {
                    selectedIdMapMutable.value = selected
                    selectedMap = selected
                }

                assignRoleSearchStateMutable.value = state.assignRoleSearchState
                companyEmployeeSearchStateMutable.value = state.companyEmployeeSearchState
            }
        }
    }

    /**
     * In assign mode the map is cleared first, so containsKey is false and a tap replaces the
     * single role; in employee mode a tap toggles the id in or out.
     */
    fun setSelectedId(selectedId: String, selectedValue: String, subtitle: String, isAssign: Boolean) {
        val map = if (isAssign) selectedAssignIdMapMutable.value else selectedIdMapMutable.value
        if (isAssign) map?.clear()
        if (map?.containsKey(selectedId) == true) {
            removeEmployee(selectedId, isAssign)
        } else {
            map?.put(selectedId, selectedValue to subtitle)
        }
        if (map != null) {
            // Reassigning the same mutated map makes LiveData notify observers, because changing
            // the map in place emits nothing.
            if (isAssign) selectedAssignIdMapMutable.value = map else selectedIdMapMutable.value = map
        }
    }

    fun setNoEmployee() {
        val map = selectedIdMapMutable.value
        // Adds the sentinel id that observeState filters out of selectedEmployees.
        map?.put("no_employee", "Без участия сотрудника" to "")
        selectedIdMapMutable.value = map
    }

    fun removeNoEmployee() {
        removeEmployee("no_employee", false)
    }

    /**
     * Also used by setSelectedId to untoggle an id; it does nothing when the LiveData value is
     * null.
     */
    fun removeEmployee(selectedId: String, isAssign: Boolean) {
        val map = if (isAssign) selectedAssignIdMapMutable.value else selectedIdMapMutable.value
        map?.remove(selectedId)
        if (map != null) {
            if (isAssign) selectedAssignIdMapMutable.value = map else selectedIdMapMutable.value = map
        }
    }

    /**
     * Whatever isAssign is, this also resets the role search state to its default and clears the
     * company filters in the store.
     */
    fun clearSelectedId(isAssign: Boolean) {
        val map = if (isAssign) selectedAssignIdMapMutable.value else selectedIdMapMutable.value
        map?.clear()
        assignRoleSearchStateMutable.value = AssignRoleSearchState()
        if (map != null) {
            if (isAssign) selectedAssignIdMapMutable.value = map else selectedIdMapMutable.value = map
        }
        clearFilters()
    }

    /**
     * The last argument tells the store whether the text differs from the previous query; while
     * oldQuery is null, the first call always counts as changed.
     */
    fun loadRoles(searchText: String, eventId: String, roleId: String) {
        eventStore.searchAssignRole(eventId, roleId, searchText, oldQuery != searchText)
        this.oldQuery = searchText
    }

    fun searchEmployeeCompany(searchText: String) {
        eventStore.searchEmployeeCompany(searchText, oldQuery != searchText)
        this.oldQuery = searchText
    }

    /**
     * Sends only the first entry's group id, name and subtitle; an empty map sends three empty
     * strings.
     */
    fun updateRole(roleId: String) {
        selectedAssignIdMapMutable.value?.map {
            RoleFilterDisplayItem(it.key, it.value.first, it.value.second)
        }?.let {
            eventStore.updateRoleValue(roleId, it.firstOrNull()?.groupId ?: "", it.firstOrNull()?.fullName ?: "", it.firstOrNull()?.subtitle ?: "")
        }
    }

    /**
     * Builds one EmployeeFilterDisplayItem per entry, "no_employee" included if present, and sets
     * it as the store's employee filter for the given context.
     */
    fun updateRole(presentationFlowContext: PresentationFlowContext) {
        selectedIdMapMutable.value?.map {
            EmployeeFilterDisplayItem(it.value.first, it.value.second, it.key)
        }?.let { eventStore.setEventEmployeeFilter(it, presentationFlowContext) }
    }

    fun clearFilters() {
        eventStore.clearCompanyFilters()
    }
}
