/*
 * Copies the blocked-error title and description from the AuthStore state into two read-only
 * StateFlows for the screen, and turns link clicks into one-shot events. The store subscription
 * starts in init and lasts as long as viewModelScope.
 */
package ru.vk.vkdoc.ui.auth.blockederror

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.vk.doc.redux.authorization.AuthStore
import ru.vk.vkdoc.ui.auth.AuthViewModel

class BlockedErrorViewModel(
    val authStore: AuthStore,
) : AuthViewModel(authStore) {
    private var blockedErrorTitleMutable: MutableStateFlow<String?> = MutableStateFlow(null)
    val blockedErrorTitle: StateFlow<String?> = blockedErrorTitleMutable.asStateFlow()

    private var blockedErrorDescriptionMutable: MutableStateFlow<String?> = MutableStateFlow(null)
    val blockedErrorDescription: StateFlow<String?> = blockedErrorDescriptionMutable.asStateFlow()

    /**
     * With replay 0, a click made while nothing collects is dropped. The one-slot buffer lets
     * tryEmit succeed while a collector is still handling an earlier click, but a further click
     * fails to emit.
     */
    private val _linkClickedActionFlow = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
    )
    val linkClickedActionFlow: SharedFlow<Unit>
        get() = _linkClickedActionFlow.asSharedFlow()

    init {
        // store is inherited from AuthViewModel. Each emitted state overwrites both values, so a
        // state with null fields clears the screen text.
        store.observeState()
            .onEach { state ->
                blockedErrorTitleMutable.value = state.blockedErrorTitle
                blockedErrorDescriptionMutable.value = state.blockedErrorDescription
            }
            .launchIn(viewModelScope)
    }

    fun onLinkClicked() {
        // The Boolean result of tryEmit is ignored, so a click that does not fit in the buffer is
        // lost without notice.
        _linkClickedActionFlow.tryEmit(Unit)
    }
}
