/*
 * Builds the text for the waiting screen shown while the electronic signature is being issued, and
 * picks the navigation target from the shared auth store. The init block subscribes to every store
 * emission and rewrites the screen state's title and description. Navigation decisions go through
 * getDirectionForState, which only reacts to the blocked-error screen.
 */
package ru.vk.vkdoc.ui.auth.unep.releasestatus

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.vk.doc.data.home.unepReleaseTitle
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.authunep.UnepStore
import ru.vk.doc.redux.authunep.middlewares.UnepScreen
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.ui.auth.UnepViewModel
import ru.vk.vkdoc.ui.auth.unep.releasescreen.UnepReleaseComposeFragmentDirections
import ru.vk.vkdoc.ui.auth.unep.releasestatus.model.UnepReleaseSuccessScreenState
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate

class UnepReleaseStatusViewModel(
    unepStore: UnepStore
): UnepViewModel(unepStore), StateAwareViewModel<UnepReleaseSuccessScreenState> by StateAwareViewModelDelegate(UnepReleaseSuccessScreenState()){
    init {
        // Collection runs in viewModelScope, so it stops when the view model is cleared, and title
        // and description are rebuilt on each emission.
        unepStore.observeState()
            .onEach { updateState { copy(title = StringModel(getTitle(it)), description = StringModel(getDescription(it))) } }
            .launchIn(viewModelScope)
    }

    /**
     * The title suffix depends on the store's signType via unepReleaseTitle.
     */
    private fun getTitle(state: UnepState): String = "Выпуск электронной подписи в ${state.signType.unepReleaseTitle()}"

    private fun getDescription(state: UnepState): String {
        val userDetails = state.user
        // The phone is read from the store's user on every rebuild, so a later user update changes
        // the text.
        return "Когда подпись будет готова, мы отправим вам уведомление на номер: ${userDetails?.phone} \n\n\nОбычно это занимает не более 10 минут. После успешного выпуска подписи вы получите полный доступ к работе с документами"
    }

    override fun getDirectionForState(unepState: UnepState): NavDirections? {
        // Only a BlockedError current screen yields a direction, and every other screen yields
        // null.
        return when(unepState.coordinatorState.currentScreen){
            is UnepScreen.BlockedError -> UnepReleaseComposeFragmentDirections.actionUnepReleaseFragmentToUnepBlockedError()
            else -> null
        }
    }
}
