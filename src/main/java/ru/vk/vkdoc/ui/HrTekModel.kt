/*
 * Connects the UI to the app, main, event and theme stores: it forwards deeplinks, event-type and
 * vacation-event requests and tab choices to the stores, and turns the app state's current
 * coordinator screen into a navigation route. States are compared only by coordinatorState.
 * Receiving a deeplink sets a flag that keeps the next tab choice from reaching the main store.
 */
package ru.vk.vkdoc.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections

import kotlinx.serialization.Serializable

import ru.vk.doc.redux.app.AppScreen
import ru.vk.doc.redux.app.AppState
import ru.vk.doc.redux.app.AppStore
import ru.vk.doc.redux.events.store.EventStore
import ru.vk.doc.redux.main.MainStore
import ru.vk.doc.redux.main.MainTab
import ru.vk.doc.redux.theme.AppThemeStore
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.base.BaseViewModel
import ru.vk.vkdoc.ui.base.Route
import ru.vk.vkdoc.ui.base.Routable
import ru.vk.vkdoc.ui.home.HomeComposeFragmentDirections

class HrTekModel(
    val appStore: AppStore,
    val mainStore: MainStore,
    val eventStore: EventStore,
    val appThemeStore: AppThemeStore
) : BaseViewModel<AppState>(appStore) {
    /**
     * Raised by receiveDeeplink before the link reaches the app store, lowered by the next selectTab.
     */
    var settedDeeplink = false

    /**
     * Starts at 4; this class never posts another value, and callers get it read-only.
     */
    private val _chatBadgeCount = MutableLiveData(4)
    val chatBadgeCount: LiveData<Int> = _chatBadgeCount

    fun createVacationEvent(eventTypeId: String) {
        mainStore.createVacationEventWithoutNavigation(eventTypeId)
    }

    fun receiveDeeplink(link: String) {
        settedDeeplink = true
        appStore.receiveDeepLink(link)
    }

    fun getEventTypes() {
        eventStore.getEventTypes()
    }

    override fun isCoordinatorStatesEquals(state: AppState) =
        state.coordinatorState == currentState?.coordinatorState

    /**
     * A null direction gives no route; otherwise the Route takes the action id, false, and
     * arguments from a second getDirectionForState call.
     */
    override fun getRouteForState(
        state: AppState
    ): Routable? =
        getDirectionForState(state)?.let {
            Route(
                it.actionId,
                false,
                getDirectionForState(state)?.arguments
            )
        }

    /**
     * Any menu id other than home, chat, company events or profile falls back to EVENTS.
     */
    fun selectTab(tabId: Int) {
        val tab = when (tabId) {
            R.id.homeFragment -> MainTab.HOME
            R.id.chatFragment -> MainTab.CHAT
            R.id.companyEventsListFragment -> MainTab.COMPANY
            R.id.profileFragment -> MainTab.PROFILE
            else -> MainTab.EVENTS
        }
        // The tab selection that follows a received deeplink is not forwarded
        if (!settedDeeplink) {
            mainStore.selectTab(tab)
        }
        settedDeeplink = false
    }

    override fun getDirectionForState(state: AppState): NavDirections? {
        val appScreen = state.coordinatorState.currentScreen
        return when (appScreen) {
            AppScreen.Authorization -> HomeComposeFragmentDirections.actionGlobalIntroFragment()
            // The argument is the negation of logoutFromProfile: PincodeParameters with
            // logoutFromProfile true passes false, while absent, other-typed or false data passes
            // true.
            AppScreen.Pincode -> HomeComposeFragmentDirections.actionGlobalPincodeFragment(!(((state.coordinatorState.currentRouteContext?.data as? AppScreen.Pincode.PincodeParameters)?.logoutFromProfile == true)))

            AppScreen.Home -> HomeComposeFragmentDirections.actionGlobalHomeFragment()

            AppScreen.Unep -> HomeComposeFragmentDirections.actionGlobalUnepReleaseFragment()

            AppScreen.ServiceUnavailable -> HomeComposeFragmentDirections.actionGlobalServiceUnavailableError()
            AppScreen.InternalError -> HomeComposeFragmentDirections.actionGlobalFatalBlockingError()
            AppScreen.OldVersionBlock -> HomeComposeFragmentDirections.actionGlobalUpdateAppBlockingError()

            else -> null
        }
    }

    /**
     * Serializable error payloads; only the internal variant carries an optional traceId and
     * support text.
     */
    @Serializable
    data class LocalInternalAppError(
        val title: String,
        val description: String,
        val traceId: String?,
        val supportText: String,
    )

    @Serializable
    data class LocalServiceAppError(
        val title: String,
        val description: String
    )
}
