/*
 * Maps every UNEP store state into this screen's state and turns help-link taps into one-off link
 * events. The store subscription starts in init and runs in viewModelScope, so it ends when the
 * view model is cleared.
 */
package ru.vk.vkdoc.ui.auth.unep.releasepause

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.authunep.UnepStore
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.ui.auth.UnepViewModel
import ru.vk.vkdoc.ui.auth.unep.releasepause.model.UnepReleasePauseScreenState
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate

class UnepReleasePauseViewModel(unepStore: UnepStore) :
    UnepViewModel(unepStore),
    StateAwareViewModel<UnepReleasePauseScreenState> by StateAwareViewModelDelegate(
        initialState = UnepReleasePauseScreenState()
    ) {
    // No replay; one buffered slot so tryEmit succeeds without a waiting collector
    private val _linkClickedActionFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val linkClickedActionFlow: SharedFlow<String>
        get() = _linkClickedActionFlow.asSharedFlow()

    init {
        unepStore.observeState().onEach { storeState ->
            handleStoreState(storeState)
        }.launchIn(viewModelScope)
    }

    /**
     * Each store emission overwrites the title, description and help link together, so a store
     * state with a null help link removes the link from the screen.
     */
    private fun handleStoreState(storeState: UnepState) {
        updateState { copy(
            title = StringModel(storeState.unepErrorTitle),
            description = StringModel(storeState.unepErrorMessage),
            helpLink = storeState.unepHelpLinkModel
        ) }
    }

    /**
     * Emits nothing when the help link or its link is null. If the one buffered slot still holds
     * an undelivered link, tryEmit fails and this tap is dropped.
     */
    fun onLinkClicked() {
        screenState.value.helpLink?.link?.let { link ->
            _linkClickedActionFlow.tryEmit(link)
        }
    }
}
