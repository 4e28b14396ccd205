/*
 * Coordinates the main tab screen by turning UI intents into actions dispatched on this store and
 * on the event, home and profile stores. Navigation within the main flow goes through
 * NavigationAction on this store, while event-specific screens and data loading go through the
 * event store. Some flows depend on timing: createEvent delays both its navigation and its tab
 * switch by running coroutines on the main scope.
 */
package ru.vk.doc.redux.main

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.vk.doc.Platform
import ru.vk.doc.PlatformName
import ru.vk.doc.data.events.models.AssignedRole
import ru.vk.doc.managers.UserPreferenceInterface
import ru.vk.doc.navigation.base.NavigationAction
import ru.vk.doc.navigation.base.popWhile
import ru.vk.doc.redux.common.Reducer
import ru.vk.doc.redux.common.SyncMiddleware
import ru.vk.doc.redux.common.SyncStore
import ru.vk.doc.redux.common.actions.AnalyticsAction
import ru.vk.doc.redux.common.actions.CommonStoreAction
import ru.vk.doc.redux.common.middlewares.feedback.FeedbackAction
import ru.vk.doc.redux.events.EventAction
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventAvailableFilterType
import ru.vk.doc.redux.events.EventScreen
import ru.vk.doc.redux.events.displayItems.AssignableRolesDisplayItem
import ru.vk.doc.redux.events.store.EventStore
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.redux.koin.EventStoreModuleComponent
import ru.vk.doc.redux.koin.HomeStoreComponent
import ru.vk.doc.redux.koin.ProfileStoreComponent
import ru.vk.doc.redux.koin.UserPreferenceComponent
import ru.vk.doc.redux.profile.ProfileStore
import ru.vk.doc.utils.displayItemsFactory.EventDisplayItemsFactory

class MainStore(
    initialState: MainState,
    reducer: Reducer<MainState>,
    middlewares: List<SyncMiddleware<MainState>>

) : SyncStore<MainState>(initialState, reducer, middlewares) {

    /**
     * Each getter calls inject on every access instead of caching the result.
     */
    private val eventStore: EventStore
        get() = EventStoreModuleComponent.inject()

    private val homeStore: HomeStore
        get() = HomeStoreComponent.inject()

    private val profileStore: ProfileStore
        get() = ProfileStoreComponent.inject()

    private val userPreference: UserPreferenceInterface
        get() = UserPreferenceComponent.inject()

    /**
     * The tab is changed first and then its name is sent to analytics. Tab changes made by
     * dispatching SetSelectedTab directly, as createVacationEventWithoutNavigation does, are not
     * reported.
     */
    fun selectTab(tab: MainTab) {
        dispatch(MainAction.SetSelectedTab(tab))
        dispatch(AnalyticsAction.ScreenSelected(screen = tab.name))
    }

    fun popToRoot() {
        dispatch(NavigationAction.PopToRootScreen)
    }

    fun onAppear() {
        dispatch(MainAction.OnAppear)
    }

    fun onDisappear() {
        dispatch(MainAction.OnDisappear)
    }

    /**
     * Builds a filter from the id with uid -1 and no event type, and stores it as the current
     * filter. It then requests the event list for that filter with filtersChanged set, and only
     * after that switches to the events tab.
     */
    fun showEventList(id: String) {
        val filter = EventAvailableFilterModel(
            count = -1,
            type = EventDisplayItemsFactory.EventsConstants.convertFiltersId(
                id,
            ),
            title = "",
        )
        eventStore.dispatch(EventAction.UpdateCurrentFilterModel(filter))
        eventStore.getEventListBySelectedFilter(
            filterModel = filter,
            isRefreshingPagination = true,
        )
        selectTab(MainTab.EVENTS)
    }

    fun showDetailEventWhenMainAppears(id: String?) {
        dispatch(MainAction.SetPendingShowEventId(id))
    }

    fun showEventTypes() {
        // The parent event id is cleared before the type picker is shown. The company-side flag
        // comes from user preferences.
        eventStore.setParentEventId(null)
        eventStore.dispatch(
            EventAction.ShowEventTypesForNewEvent(
                isLinkedEvent = false,
                isShowCreateEventByCompanyWarning = userPreference.hasCompanySide,
            ),
        )
        eventStore.getEventTypes()
    }

    fun createVacationEvent(
        eventTypeId: String,
        eventTypeTitle: String,
        assignableRolesDisplayItem: AssignableRolesDisplayItem?,
    ) {
        eventStore.dispatch(
            EventAction.SetEventTypeId(
                eventTypeId = eventTypeId,
                eventTypeTitle = eventTypeTitle
            )
        )
        // When roles must be assigned, iOS also pushes the event settings screen on this store
        // before the event store pushes its role selection screen. Without roles, iOS goes through
        // createEvent with its navigation, and other platforms create the event without
        // navigation.
        if (assignableRolesDisplayItem != null) {
            eventStore.dispatch(
                EventAction.SetAssignRolesToEventType(assignableRolesDisplayItem)
            )
            if (Platform.platform == PlatformName.IOS) {
                dispatch(NavigationAction.PushScreen(MainScreen.EVENT_SETTINGS, true))
            }
            eventStore.dispatch(
                NavigationAction.PushScreen(
                    EventScreen.SELECT_ASSIGN_FOR_CREATE_EVENT,
                    true,
                )
            )
        } else {
            if (Platform.platform == PlatformName.IOS) {
                createEvent(eventTypeId)
            } else {
                createVacationEventWithoutNavigation(eventTypeId)
            }
        }
    }

    fun createEvent(
        eventTypeId: String,
        assignedRoles: List<AssignedRole>? = null,
        parentEventId: String? = null
    ) {
        // The first coroutine waits 100 ms before adjusting navigation and creating the event. The
        // second switches to the events tab after 1000 ms, so the tab change comes after that work
        // has been scheduled. Each call starts both coroutines on a new main scope, and they run
        // independently.
        MainScope().launch {
            delay(100)
            if (parentEventId == null) {
                // For a top-level event, popWhile is given the current routes with the predicate
                // "screen is not ROOT", the resulting stack is set, and DETAIL_EVENT is pushed.
                // Child events, which have a parentEventId, skip this step and keep the current
                // stack.
                val actions = state.coordinatorState.routes.popWhile { roots ->
                    (roots.screen != MainScreen.ROOT)
                }
                dispatch(NavigationAction.SetStack(actions))
                dispatch(NavigationAction.PushScreen(MainScreen.DETAIL_EVENT))
            }
            eventStore.createNewEvent(eventTypeId, false, assignedRoles, parentEventId)
        }
        MainScope().launch {
            delay(1000)
            selectTab(MainTab.EVENTS)
        }
    }

    fun showDetailEvent(eventId: String?) {
        // The event store receives its detail screen first, and then this store pushes
        // DETAIL_EVENT. showDetailPolicy follows the same two-step order.
        eventStore.dispatch(EventAction.PushCommonEventDetailScreen(eventId ?: ""))
        dispatch(NavigationAction.PushScreen(MainScreen.DETAIL_EVENT))
    }

    fun showDetailPolicy() {
        eventStore.dispatch(NavigationAction.PushScreen(EventScreen.POLICY_DETAIL))
        dispatch(NavigationAction.PushScreen(MainScreen.DETAIL_EVENT))
    }

    fun createVacationEventWithoutNavigation(eventTypeId: String) {
        dispatch(MainAction.SetSelectedTab(MainTab.EVENTS))
        eventStore.createNewEventWithoutNavigation(eventTypeId = eventTypeId)
    }

    fun updateFloatingButtonState(state: FloatingButtonState) {
        dispatch(MainAction.SetFloatingButtonState(state))
    }

    fun setCompanyOnboardingPresentation(isShow: Boolean) {
        dispatch(
            MainAction.SetCompanyOnboardingDisplayItem(
                CompanyOnboardingDisplayItem(
                    isShow = isShow
                )
            )
        )
    }

    fun showAssignRoleScreen() {
        // Pushes event settings with a title and a callback that pops this store's navigation back
        // to its root screen when invoked.
        dispatch(
            NavigationAction.PushScreen(
                MainScreen.EVENT_SETTINGS,
                EventScreen.EVENT_SETTINGS.Parameters(
                    "Создание заявки",
                    {
                        dispatch(NavigationAction.PopToRootScreen)
                    }
                )
            )
        )
    }

    fun showSearchFullView() {
        dispatch(NavigationAction.PushScreen(MainScreen.SEARCH_FULL_VIEW))
    }

    fun reviewSheetToggled() {
        dispatch(FeedbackAction.ToggleSheet(sheetUp = false))
    }

    fun setTabBarBadge(tag: Int, value: Int) {
        dispatch(
            MainAction.SetTabBarBadge(
                tag = tag,
                value = value,
            )
        )
    }

    fun resetState() {
        // Resets this store first, then the event, home and profile stores in turn. After each
        // dependent store is reset, Unit is dispatched on this store.
        dispatch(CommonStoreAction.RESET)
        eventStore.dispatch(CommonStoreAction.RESET)
        dispatch(Unit)
        homeStore.dispatch(CommonStoreAction.RESET)
        dispatch(Unit)
        profileStore.dispatch(CommonStoreAction.RESET)
        dispatch(Unit)
    }

    /**
     * Maps string filter codes to filter types, and any value not listed falls back to ALL.
     */
    private fun convertFilters(filterValue: String): EventAvailableFilterType {
        return when (filterValue) {
            "0" -> EventAvailableFilterType.ON_ME
            "2" -> EventAvailableFilterType.ALL
            "3" -> EventAvailableFilterType.IN_WORK
            "-1" -> EventAvailableFilterType.POLICY
            else -> EventAvailableFilterType.ALL
        }
    }
}
