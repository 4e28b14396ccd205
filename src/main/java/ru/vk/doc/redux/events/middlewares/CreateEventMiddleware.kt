/*
 * Turns event-creation and role-assignment actions into thunks or follow-up actions, dispatches
 * them, and then forwards Unit in place of each handled action to the next middleware. Creation
 * and event-type requests go to CreateEventNetworkThunk, and assignee searches go to
 * EventSearchThunk. Choosing a role runs from CheckRoleAndOpenSelector through openRoleSelector,
 * and from there either to LoadAssignersForGroup or to the company selector. Assignee paging reads
 * assignRoleSearchState from the state snapshot passed to handle, so a refresh clears that list in
 * the store before the search thunk is dispatched. Unmatched actions reach the next middleware
 * unchanged.
 */
package ru.vk.doc.redux.events.middlewares

import ru.vk.doc.data.events.models.AssignableRole
import ru.vk.doc.data.events.models.Pagination
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.UIAction
import ru.vk.doc.redux.events.AssignRoleSearchState
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.EventsState
import ru.vk.doc.redux.events.RoleFilterDisplayItem
import ru.vk.doc.redux.events.displayItems.AssignableRoleDisplayItem
import ru.vk.doc.redux.events.displayItems.AssignableRolesDisplayItem
import ru.vk.doc.redux.events.thunks.CreateEventNetworkThunk
import ru.vk.doc.redux.events.thunks.EventSearchThunk
import ru.vk.doc.services.EventServiceInterface

class CreateEventMiddleware(
    private val eventService: EventServiceInterface,
    private val networkThunk: CreateEventNetworkThunk,
    private val eventSearchThunk: EventSearchThunk,
) : SyncMiddleware<EventsState> {
    /**
     * Clears the stored employee list first, so the selector opened next starts empty. A group
     * scope loads assigners for the group right away; any other scope, null included, opens the
     * company selector instead.
     */
    private fun openRoleSelector(
        state: EventsState,
        eventTypeId: String,
        assignRoleId: String,
        scope: AssignableRole.ParticipantScope?,
        dispatch: (Any) -> Unit,
    ) {
        dispatch(EventAction.SetAssignRoleSearchState(state.assignRoleSearchState.copy(employeeList = mutableListOf())))
        if (scope == AssignableRole.ParticipantScope.group) {
            dispatch(EventAction.LoadAssignersForGroup(eventTypeId = eventTypeId, roleId = assignRoleId))
        } else {
            dispatch(EventAction.ShowAssignCompanySelector(eventTypeId = eventTypeId, roleId = assignRoleId))
        }
    }

    /**
     * Builds a SetAssignRolesToEventType action rather than changing state here. Every role whose
     * id equals roleId, in the required list and in the optional list alike, gets the new
     * displayValue, subtitle and groupId, and all other roles are kept as they are. If
     * assignableRoles is null, the action carries null.
     */
    private fun updateRoleValue(
        state: EventsState,
        roleId: String,
        groupId: String,
        value: String,
        subtitle: String,
    ): UIAction {
        val displayItem = state.createEventDisplayItem
        val roles = displayItem.assignableRoles

        val currentRoles = roles?.copy(
            required =
                roles.required.map { role ->
                    if (role.id == roleId) {
                        role.copy(selectedValue = value, selectedSubtitle = subtitle, selectedGroupIdValue = groupId)
                    } else {
                        role
                    }
                },
            optional =
                roles.optional.map { role ->
                    if (role.id == roleId) {
                        role.copy(selectedValue = value, selectedSubtitle = subtitle, selectedGroupIdValue = groupId)
                    } else {
                        role
                    }
                },
        )
        return EventAction.SetAssignRolesToEventType(currentRoles)
    }

    /**
     * Each branch dispatches its work and sets actionUpdated to Unit. Because of that, later
     * middlewares see Unit for every action matched here.
     */
    override fun handle(
        action: Any,
        state: EventsState,
        dispatch: (Any) -> Unit,
        next: (Any, EventsState, (Any) -> Unit) -> UIAction,
    ): UIAction {
        // Handled actions are passed on to the next middleware as Unit
        var actionUpdated: Any = action
        when (action) {
            is EventAction.GetEventTypes -> {
                // The null parent id marks a plain, top-level request for event types. Compare
                // GetLinkedEventTypes, which passes action.parentEventId.
                dispatch(networkThunk.fetchEventTypes(eventService.getEmployeeInfo(), null))
                actionUpdated = Unit
            }

            is EventAction.GetLinkedEventTypes -> {
                // The linked-event screen is requested before the event-type fetch is dispatched.
                dispatch(EventAction.ShowCreateLinkedEvent)
                dispatch(networkThunk.fetchEventTypes(eventService.getEmployeeInfo(), action.parentEventId))
                actionUpdated = Unit
            }

            is EventAction.CreateNewEvent -> {
                dispatch(
                    networkThunk.createNewEvent(
                        eventTypeId = action.eventTypeId,
                        isShowDetailScreen = true,
                        assignedRoles = action.assignedRoles,
                        parentEventId = action.parentEventId,
                    ),
                )
                actionUpdated = Unit
            }

            is EventAction.CreateNewEventWithoutNavigation -> {
                // Unlike CreateNewEvent, this passes shouldNavigate = false and no assigned roles,
                // and it does not forward a parent event id.
                dispatch(
                    networkThunk.createNewEvent(
                        eventTypeId = action.eventTypeId,
                        isShowDetailScreen = false,
                        assignedRoles = null,
                    ),
                )
                actionUpdated = Unit
            }

            is EventAction.GetCreateEventTypeOptions -> {
                // The parent event id comes from the create-event display item in state, not from
                // the action.
                dispatch(
                    networkThunk.getEventTypeCreateOptions(
                        eventTypeId = action.eventTypeId,
                        eventTitle = action.eventTitle,
                        parentEventId = state.createEventDisplayItem.parentEventId,
                    ),
                )
                actionUpdated = Unit
            }

            is EventAction.CheckRoleAndOpenSelector -> {
                openRoleSelector(
                    state,
                    action.eventTypeId,
                    action.assignRoleId,
                    action.scope,
                    dispatch,
                )
                dispatch(Unit)
                actionUpdated = Unit
            }

            is EventAction.EventTypeSelectedButtonTapped -> {
                // When the settings screen is enabled, the settings screen is pushed. Its title
                // depends on whether a parent event id is set, which separates a new request from
                // a child request. Otherwise the event is created at once.
                if (state.createEventDisplayItem.isShowSettingsScreen) {
                    dispatch(
                        NavigationAction.PushScreen(
                            newScreen = EventScreen.EVENT_SETTINGS,
                            data =
                                EventScreen.EVENT_SETTINGS.Parameters(
                                    navigationTitle =
                                        if (state.createEventDisplayItem.parentEventId ==
                                            null
                                        ) {
                                            "Создание заявки"
                                        } else {
                                            "Дочерняя заявка"
                                        },
                                    navigationActionForEventCreate = { },
                                ),
                        ),
                    )
                } else {
                    // Re-dispatches as CreateNewEvent with the parent id from state. The
                    // CreateNewEvent branch in handle always calls the thunk with shouldNavigate =
                    // true, whatever this action carries.
                    dispatch(
                        EventAction.CreateNewEvent(
                            eventTypeId = action.eventTypeId,
                            shouldNavigate = true,
                            parentEventId = state.createEventDisplayItem.parentEventId,
                        ),
                    )
                }
                actionUpdated = Unit
            }

            is EventAction.SearchAssignRole -> {
                dispatch(
                    eventSearchThunk.setAssignRoleSearch(
                        action.eventTypeId,
                        action.roleId,
                        action.searchText,
                        action.isRefreshingPagination,
                    ),
                )
                actionUpdated = Unit
            }

            is EventAction.LoadAssignersForGroup -> {
                // Opening a group selector always starts a fresh, unfiltered search: the query is
                // empty and paging is refreshed. The group selector is shown afterwards.
                fetchAssignRoleBySearch(
                    eventTypeId = action.eventTypeId,
                    roleId = action.roleId,
                    query = "",
                    isRefreshPagination = true,
                    dispatch,
                    state,
                )
                dispatch(Unit)
                dispatch(
                    EventAction.ShowAssignGroupSelector(
                        eventTypeId = action.eventTypeId,
                        roleId = action.roleId,
                    ),
                )
                actionUpdated = Unit
            }

            is EventAction.FetchAssignRole -> {
                fetchAssignRoleBySearch(
                    eventTypeId = action.eventTypeId,
                    roleId = action.roleId,
                    query = action.searchText,
                    isRefreshPagination = action.isRefreshingPagination,
                    dispatch,
                    state,
                )
                dispatch(Unit)
                actionUpdated = Unit
            }

            is EventAction.UpdateRoleDisplayItem -> {
                val roleAction =
                    updateRoleValue(
                        state,
                        action.roleId,
                        action.groupId,
                        action.displayValue,
                        action.subtitle,
                    )
                dispatch(roleAction)
                actionUpdated = Unit
            }
        }
        return next(actionUpdated, state, dispatch)
    }

    /**
     * Requests one page of up to 10 assignees for a role. Without a refresh, it continues from the
     * page number, accumulated list and canLoadNextPage stored in state. With a refresh, it
     * restarts from offset 0 with an empty list and page 0. The accumulated list and page are
     * handed to the search thunk.
     */
    private fun fetchAssignRoleBySearch(
        eventTypeId: String,
        roleId: String,
        query: String,
        isRefreshPagination: Boolean,
        dispatch: (Any) -> Unit,
        state: EventsState,
    ) {
        // The page number comes from state even on a refresh. Only the offset is reset below.
        val pagination =
            Pagination(
                limit = 10,
                offset = state.assignRoleSearchState.currentPage,
            )
        var employeeListCurrent: List<RoleFilterDisplayItem> = state.assignRoleSearchState.employeeList
        var currentPage = state.assignRoleSearchState.currentPage
        var canLoadNextPageVar = state.assignRoleSearchState.canLoadNextPage

        // Refresh example: with currentPage 3 and canLoadNextPage false in state, a refresh still
        // searches, because it passes currentPage 0, an empty list and sets canLoadNextPage to
        // true.
        if (isRefreshPagination) {
            pagination.offset = 0
            employeeListCurrent = emptyList()
            // Empties the list in the store as well as the local copy, so the old results are
            // dropped before new ones are requested.
            dispatch(EventAction.SetAssignRoleSearchState(state.assignRoleSearchState.copy(employeeList = mutableListOf())))
            currentPage = 0
            canLoadNextPageVar = true
        }

        if (canLoadNextPageVar) {
            dispatch(
                eventSearchThunk.searchAssignRole(
                    eventTypeId = eventTypeId,
                    roleId = roleId,
                    query = query,
                    pagination = pagination,
                    employeeList = employeeListCurrent,
                    currentPage = currentPage,
                ),
            )
        } else {
            // No request is sent when there are no more pages. The state only gets canLoadNextPage
            // and isLoading set to false, so any loading indicator stops.
            dispatch(
                EventAction.SetAssignRoleSearchState(
                    state.assignRoleSearchState.copy(canLoadNextPage = false, pagingLoading = false),
                ),
            )
        }
    }
}
