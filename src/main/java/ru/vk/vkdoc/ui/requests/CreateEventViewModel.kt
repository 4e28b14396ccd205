/*
 * Bridges SyncEventStore state to LiveData for the event-creation screens and turns store screen
 * changes into navigation directions. The init collector copies each emitted state into the
 * display item, the event-type pair, the company avatar and the selected event pair. UI calls such
 * as selectEventType, selectRole and createNewEvent push work back into the store, and its next
 * state then drives getDirectionForState. selectRole must run before a group or company search
 * screen is reached, because those directions read selectedRole and selectedEventType.
 */
package ru.vk.vkdoc.ui.requests

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import io.github.aakira.napier.Napier

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

import ru.vk.doc.data.events.models.AssignableRole
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventTypes
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.displayItems.AssignableRolesDisplayItem
import ru.vk.doc.redux.events.displayItems.CreateEventDisplayItem
import ru.vk.doc.redux.events.displayItems.mapToAssignedRoleList
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.doc.utils.providers.Providers

class CreateEventViewModel(val eventStore: SyncEventStore, val appThemeStore: AppThemeStore) :
    BaseEventsViewModel(eventStore) {

    /**
     * Pairs the available event types with the selected type id, which is empty when the store has
     * none.
     */
    private val eventTypesMutable = MutableLiveData<Pair<EventTypes, String>>()
    val eventTypes: LiveData<Pair<EventTypes, String>> = eventTypesMutable

    private val companyAvatarMutable = MutableLiveData<CompanyAvatar>()
    val companyAvatar: LiveData<CompanyAvatar> = companyAvatarMutable

    /**
     * Holds (eventTypeId, eventTitle) and is set both from store state and directly by
     * selectEventType.
     */
    private val selectedEventIdMutable = MutableLiveData<Pair<String, String>>()
    val selectedEventId: LiveData<Pair<String, String>> = selectedEventIdMutable

    private val createEventDisplayItemMutable = MutableLiveData<CreateEventDisplayItem>()
    val createEventDisplayItem: LiveData<CreateEventDisplayItem> = createEventDisplayItemMutable

    private val аssignableRolesDisplayItemMutable =
        MutableLiveData<AssignableRolesDisplayItem?>()
    val аssignableRolesDisplayItem: LiveData<AssignableRolesDisplayItem?> =
        аssignableRolesDisplayItemMutable

    //groupId <- roleId
    val assignedRoles = mutableMapOf<String, String>()

    /**
     * Set by selectRole and read when the search-screen directions are built; both stay empty
     * until a role is chosen.
     */
    var selectedRole = ""
    var selectedEventType = ""

    init {
        viewModelScope.launch {
            eventStore.observeState().collect { state ->
                createEventDisplayItemMutable.value = state.createEventDisplayItem

                // Emits the event-type pair only when it differs, so observers are not notified
                // again for unrelated state changes such as an avatar update.
                if (eventTypesMutable.value !=
                    Pair(
                        state.eventTypes,
                        state.selectedEventType ?: ""
                    )
                ) {
                    eventTypesMutable.value = Pair(state.eventTypes, state.selectedEventType ?: "")
                }

                // The avatar is known only once a company was picked; the screen draws a known one.
                state.companyAvatar?.let { companyAvatarMutable.value = it }

                // On every emission this overwrites any value that selectEventType set with the id
                // and title from the store.
                selectedEventIdMutable.value = Pair(
                    state.createEventDisplayItem.eventTypeId,
                    state.createEventDisplayItem.eventTitle
                )
            }
        }
    }

    override fun getDirectionForState(state: EventsState): NavDirections? {
        // Assumes the coordinator's current screen is an EventScreen; screens not matched below
        // yield null, and no navigation happens.
        val currentScreen = (state.coordinatorState.currentScreen as EventScreen)
        return when {
            currentScreen is EventScreen.EVENT_DETAIL -> {
                // Passes the last selected event id, or null if none has been set.
                CreateEventFragmentDirections
                    .actionCreateRequestFragmentToRequestTemplateFragment(
                        selectedEventIdMutable.value?.first
                    )
            }

            currentScreen is EventScreen.FILTER_ASSIGN_GROUP_SEARCH -> {
                CreateEventFragmentDirections
                    .actionSelectEventTypeFragmentToSelectGroupFragment(
                        selectedEventType,
                        selectedRole
                    )
            }

            currentScreen is EventScreen.FILTER_ASSIGN_COMPANY_SEARCH -> {
                CreateEventFragmentDirections
                    .actionSelectEventTypeFragmentToCompanySearchFragment(
                        selectedEventType,
                        selectedRole
                    )
            }

            else -> null
        }
    }

    fun selectEventType(id: String, name: String) {
        // Asks the store for creation options; selectedEventId is set at once, so the detail
        // direction can use it before the store emits.
        eventStore.getEventTypeCreateOptions(id, name)
        selectedEventIdMutable.value = Pair(id, name)
    }

    fun setAssignedRole(groupId: String, roleId: String) {
        assignedRoles[groupId] = roleId
    }

    fun selectRole(
        eventTypeId: String,
        assignRoleId: String,
        scope: AssignableRole.ParticipantScope
    ) {
        selectedRole = assignRoleId
        selectedEventType = eventTypeId
        eventStore.showSelectRole(eventTypeId, assignRoleId, scope)
    }

    fun showLinkedEventsAttention(title: String, descriptions: String,
                                  instructions: List<String>? = null) {
        // Encodes the optional list as a JSON array string, or as the literal null when the list
        // is null; encoding failures are reported and yield null.
        val instructions = runCatching {
            Json.encodeToString(ListSerializer(String.serializer()).nullable,
                instructions)
        }.onFailure {
            Providers.sentry?.capture(it)
            Napier.d("Json#toStringOrNull ${it.message}")
        }.getOrNull()

        // If encoding failed, the instructions fall back to an empty string.
        navigate(
            CreateEventFragmentDirections.actionCreateRequestFragmentToCopyInstructionFragment(
                title,
                descriptions,
                instructions ?: ""
            )
        )
    }

    fun createNewEvent(eventTypeId: String, parentId: String? = null) {
        // Converts the current display item's assignable roles; the result stays null if there is
        // no display item or no roles yet.
        val assignedRoles = createEventDisplayItem.value?.assignableRoles?.let {
            it.mapToAssignedRoleList()
        }
        eventStore.createNewEvent(eventTypeId, true, assignedRoles, parentId)
        // The detail screen is requested from a coroutine after a 1500 ms pause, so this function
        // returns at once, and the pause is cancelled along with the ViewModel's scope.
        viewModelScope.launch {
            delay(1500)
            eventStore.showDetailEventView()
        }
    }
}
