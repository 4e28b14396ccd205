/*
 * Keeps the wait-for-release screen in step with the Unep store and picks where to navigate when
 * the store's coordinator moves to another screen. On creation it subscribes to store state for
 * the life of viewModelScope. It copies the registration timer text and the sorry-message flag
 * into a StateFlow held by the delegate, which the UI reads through getScreenState.
 * getDirectionForState overrides the base-class hook that turns a UnepState into a NavDirections,
 * and registrationDidAppear only passes the appearance event on to the store.
 */
package ru.vk.vkdoc.ui.auth.unep.waitrelease

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.authunep.UnepStore
import ru.vk.doc.redux.authunep.middlewares.UnepScreen
import ru.vk.vkdoc.ui.auth.UnepViewModel
import ru.vk.vkdoc.ui.auth.unep.waitrelease.model.UnepWaitReleaseScreenState
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate

class UnepWaitReleaseViewModel(
    private val unepStore: UnepStore
) : UnepViewModel(unepStore), StateAwareViewModel<UnepWaitReleaseScreenState> {

    /**
     * The state starts from the model's defaults, an empty timer text with the sorry message
     * hidden, and stays that way until the store first emits.
     */
    private val stateDelegate = StateAwareViewModelDelegate(UnepWaitReleaseScreenState())

    init {
        // Every emission overwrites both screen fields from the store state, so the screen never
        // keeps a stale timer or flag.
        unepStore.observeState()
            .onEach { state ->
                updateState { copy(timerValue = state.registrationTimerText, isSorryMessageVisible = state.isSorryMessageVisible) }
            }
            .launchIn(viewModelScope)
    }

    fun registrationDidAppear() {
        unepStore.registrationDidAppear()
    }

    /**
     * Only the four listed screens produce a direction; any other screen returns null, which means
     * no navigation.
     */
    override fun getDirectionForState(unepState: UnepState): NavDirections? {
        val screen = unepState.coordinatorState.currentScreen
        return when {
            screen == UnepScreen.PreRelease -> {
                UnepWaitReleaseComposeFragmentDirections.actionUnepWaitReleaseFragmentToUnepReleaseFragment()
            }
            screen == UnepScreen.ReleasePaused -> {
                UnepWaitReleaseComposeFragmentDirections.actionUnepWaitReleaseFragmentToUnepReleasePauseFragment()
            }
            // This case matches by type, not by equality, so any UnepVerifying instance leads to
            // the success screen whatever it contains.
            screen is UnepScreen.UnepVerifying -> {
                UnepWaitReleaseComposeFragmentDirections.actionUnepWaitReleaseFragmentToUnepReleaseSuccessFragment()
            }
            screen == UnepScreen.BlockedError -> {
                UnepWaitReleaseComposeFragmentDirections.actionUnepWaitReleaseFragmentToUnepBlockedError()
            }
            else -> null
        }
    }

    override val screenState: StateFlow<UnepWaitReleaseScreenState>
        get() = stateDelegate.screenState

    override fun updateState(updateAction: UnepWaitReleaseScreenState.() -> UnepWaitReleaseScreenState) {
        stateDelegate.updateState(updateAction)
    }
}
