/*
 * Bridges ProfileStore and the profile UI: user actions go to the store, store states are folded
 * into a ProfileScreenState flow, and the coordinator's current screen maps to navigation routes.
 * Chat is the only destination reached by navigating directly rather than through store state.
 */
package ru.vk.vkdoc.ui.profile

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import ru.vk.doc.redux.profile.ProfileScreen
import ru.vk.doc.redux.profile.ProfileState
import ru.vk.doc.redux.profile.ProfileStore
import ru.vk.vkdoc.ui.base.BaseViewModel
import ru.vk.vkdoc.ui.base.Routable
import ru.vk.vkdoc.ui.base.Route
import ru.vk.vkdoc.ui.profile.state.ProfileScreenState

class ProfileViewModel(
    private val profileStore: ProfileStore,
) : BaseViewModel<ProfileState>(profileStore) {
    private val mutableScreenState = MutableStateFlow(ProfileScreenState())
    val screenState: StateFlow<ProfileScreenState> get() = mutableScreenState.asStateFlow()

    /**
     * Collection runs in viewModelScope, so it stops when the view model is cleared.
     */
    init {
        profileStore.observeState()
            .onEach { state -> handleProfileState(state) }
            .launchIn(viewModelScope)
    }

    fun logout() {
        profileStore.onLogoutPressed()
    }

    /**
     * Results arrive through observeState and handleProfileState, not a return value.
     */
    fun updateAllData() {
        profileStore.updateAllData()
    }

    fun showNotifications() {
        profileStore.showNotificationSettings()
    }

    fun showAboutApp() {
        profileStore.showAppInfo()
    }

    /**
     * Navigates with generated directions instead of changing store state.
     */
    fun showChat() {
        navigate(
            ProfileComposeFragmentDirections.actionProfileFragmentToChatFragment()
        )
    }

    fun showSignsInfo() {
        profileStore.showSignsInfo()
    }

    /**
     * The cleared flag reaches the screen through handleProfileState.
     */
    fun seeNotification() {
        profileStore.setNotificationBadge(false)
    }

    fun showCompanies() {
        profileStore.showCompanies()
    }

    /**
     * When currentState is null, a non-null coordinatorState never counts as equal.
     */
    override fun isCoordinatorStatesEquals(state: ProfileState): Boolean =
        state.coordinatorState == currentState?.coordinatorState

    /**
     * Maps four store screens to action ids wrapped in Route, e.g. SIGNS gives the signatures
     * action; any other screen gives null.
     */
    override fun getRouteForState(state: ProfileState): Routable? =
        when (state.coordinatorState.currentScreen) {
            ProfileScreen.SIGNS -> ProfileComposeFragmentDirections.actionProfileFragmentToSignaturesFragment()
                .actionId
            ProfileScreen.COMPANIES -> ProfileComposeFragmentDirections.actionProfileFragmentToCompanyFragment()
                .actionId
            ProfileScreen.NOTIFICATION_SETTINGS ->
                ProfileComposeFragmentDirections
                    .actionProfileFragmentToNotificationsFragment().actionId
            ProfileScreen.APP_INFO -> ProfileComposeFragmentDirections.actionProfileFragmentToAboutAppFragment()
                .actionId
            else -> null
        }?.let { Route(it) }

    /**
     * The when has only an else branch, so this always returns null.
     */
    override fun getDirectionForState(state: ProfileState): NavDirections? =
        when (state.coordinatorState.currentScreen) {
            else -> null
        }

    /**
     * Keeps the previous userInfo when the store emits null, while both flags are always
     * overwritten.
     */
    private fun handleProfileState(state: ProfileState) {
        mutableScreenState.update { oldState ->
            oldState.copy(
                userInfo = state.userInfo ?: oldState.userInfo,
                showNotificationDot = state.hasNotificationBadge,
                showChat = state.hasCompanySide,
            )
        }
    }
}
