/*
 * Backs the about-app screen with ProfileStore state: click handlers push policy URLs into a
 * shared flow that the fragment collects, while the overrides decide when coordinator state counts
 * as changed and which navigation it maps to.
 */
package ru.vk.vkdoc.ui.profile.aboutapp

import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.vk.doc.redux.profile.ProfileScreen
import ru.vk.doc.redux.profile.ProfileState
import ru.vk.doc.redux.profile.ProfileStore
import ru.vk.doc.utils.AppURLS
import ru.vk.vkdoc.ui.base.BaseViewModel
import ru.vk.vkdoc.ui.profile.companylist.CompanyComposeFragmentDirections

class AboutAppViewModel(
    profileStore: ProfileStore
) : BaseViewModel<ProfileState>(profileStore) {

    /**
     * With no replay and one extra buffer slot, tryEmit does not suspend; a URL emitted with no
     * collector is dropped, and a second click while the slot is still full is lost.
     */
    private val openUrlActionMutable = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val openUrlAction: SharedFlow<String>
        get() = openUrlActionMutable.asSharedFlow()

    fun onUserAgreementClick() {
        openUrlActionMutable.tryEmit(AppURLS.userPolicyURL())
    }

    fun onPrivacyPolicyClick() {
        openUrlActionMutable.tryEmit(AppURLS.privacyPolicyURL())
    }

    /**
     * Only coordinatorState is compared, so changes to other ProfileState fields count as equal
     * here.
     */
    override fun isCoordinatorStatesEquals(state: ProfileState): Boolean {
        return state.coordinatorState == currentState?.coordinatorState
    }

    override fun getDirectionForState(state: ProfileState): NavDirections? {
        // Only NOTIFICATION_SETTINGS produces a direction; every other screen returns null.
        return when (state.coordinatorState.currentScreen) {
            ProfileScreen.NOTIFICATION_SETTINGS -> CompanyComposeFragmentDirections.actionProfileFragmentToNotificationsFragment()
            else -> null
        }
    }
}
