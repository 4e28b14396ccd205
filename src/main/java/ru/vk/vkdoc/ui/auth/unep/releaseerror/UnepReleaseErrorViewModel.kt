/*
 * Shows the error title and message from the Unep store on the release-error screen, and reports
 * link taps as one-off events. Each state the store emits is copied into the screen state held by
 * the delegate, which exposes it as a StateFlow. Link taps go out through a separate shared flow
 * that the UI collects.
 */
package ru.vk.vkdoc.ui.auth.unep.releaseerror

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.authunep.UnepStore
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.ui.auth.UnepViewModel
import ru.vk.vkdoc.ui.auth.unep.releaseerror.model.UnepReleaseErrorScreenState
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate

class UnepReleaseErrorViewModel(
    unepStore: UnepStore,
) : UnepViewModel(unepStore), StateAwareViewModel<UnepReleaseErrorScreenState> {

    private val delegate = StateAwareViewModelDelegate(
        UnepReleaseErrorScreenState()
    )

    /**
     * This flow has no replay, so a tap emitted while nothing is collecting is lost. The one-slot
     * buffer lets tryEmit succeed without suspending while a collector is still handling an
     * earlier tap.
     */
    private val _linkClickedActionFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val linkClickedActionFlow: SharedFlow<Unit>
        get() = _linkClickedActionFlow.asSharedFlow()

    init {
        // Collection runs in viewModelScope, so it stops when the view model is cleared. Every
        // store emission overwrites both texts, even when they have not changed.
        unepStore.observeState().onEach { storeState ->
            handleStoreState(storeState)
        }.launchIn(viewModelScope)
    }

    override val screenState: StateFlow<UnepReleaseErrorScreenState>
        get() = delegate.screenState

    override fun updateState(updateAction: (UnepReleaseErrorScreenState) -> UnepReleaseErrorScreenState) {
        delegate.updateState(updateAction)
    }

    fun onLinkClicked() {
        _linkClickedActionFlow.tryEmit(Unit)
    }

    private fun handleStoreState(storeState: UnepState) {
        // Only the two text fields are replaced, and any other fields in the current state are
        // kept by copy.
        updateState { currentState ->
            currentState.copy(
                errorTitle = StringModel(storeState.unepErrorTitle),
                errorDescription = StringModel(storeState.unepErrorMessage),
            )
        }
    }
}
