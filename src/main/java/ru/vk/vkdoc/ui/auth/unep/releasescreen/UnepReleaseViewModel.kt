/*
 * Connects the shared UNEP store to the release screen. Each store state becomes screen state
 * holding the user's name, phone and a bitmap of the certificate file. The coordinator's current
 * screen is turned into a navigation direction. User actions go to the store as release,
 * preview-initialization and file-preview requests. Only the release request is guarded, by a
 * loading flag in screen state.
 */
package ru.vk.vkdoc.ui.auth.unep.releasescreen

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.authunep.UnepStore
import ru.vk.doc.redux.authunep.middlewares.UnepScreen
import ru.vk.vkdoc.design.model.StringModel
import ru.vk.vkdoc.ui.auth.UnepViewModel
import ru.vk.vkdoc.ui.auth.unep.releasescreen.model.UnepReleaseScreenState
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate
import ru.vk.vkdoc.utils.pdfToBitmap

class UnepReleaseViewModel(
    private val unepStore: UnepStore
) : UnepViewModel(unepStore),
    StateAwareViewModel<UnepReleaseScreenState> by StateAwareViewModelDelegate(initialState = UnepReleaseScreenState()) {

    fun observeStoreState(screenWidthPx: Int) {
        store.observeState()
            .onEach { state -> handleStoreState(state, screenWidthPx) }
            .launchIn(viewModelScope)
    }

    fun initUnepRelease() {
        // Repeated calls while a release is in progress are dropped. The flag is set before the
        // store is called, so a second call returns early.
        if (screenState.value.releaseIsLoading) return
        updateState { copy(releaseIsLoading = true) }
        unepStore.initUnep()
    }

    fun initPreviewFile() {
        unepStore.initUnepPreview()
    }

    fun previewUnepCertificate() {
        unepStore.previewFile()
    }

    /**
     * Every store emission replaces the title, description and certificate. With no user, both
     * texts hold null content, and with no certificate file the bitmap is null.
     */
    private fun handleStoreState(storeState: UnepState, screenWidthPx: Int) {
        updateState {
            copy(
                name = StringModel(valueString = storeState.user?.fullUserName),
                phone = StringModel(valueString = storeState.user?.phone),
                certificateBitmap = storeState.certificateFile?.pdfToBitmap(
                    0,
                    screenWidthPx
                ),
                releaseIsLoading = releaseIsLoading && storeState.isLoading
            )
        }
    }

    override fun getDirectionForState(unepState: UnepState): NavDirections? {
        return when (val currentScreen = unepState.coordinatorState.currentScreen) {
            is UnepScreen.UnepVerifySms -> {
                val phone = unepState.user?.phone
                val fullPhone = phone.toString()
                UnepReleaseComposeFragmentDirections.actionUnepReleaseFragmentToUnepSmsFragment(fullPhone)
            }

            is UnepScreen.UnepVerifyEsia -> {
                val phone = unepState.user?.phone
                val fullPhone = phone.toString()
                UnepReleaseComposeFragmentDirections.actionUnepReleaseFragmentToUnepEsiaFragment(fullPhone)
            }

            is UnepScreen.UnepPreviewCert -> unepState.certificateFile?.path?.let {
                UnepReleaseComposeFragmentDirections.actionUnepReleaseFragmentToUnepPreviewFragment(it)
            }

            is UnepScreen.BlockedError -> UnepReleaseComposeFragmentDirections.actionUnepReleaseFragmentToUnepBlockedError()
            else -> null
        }
    }
}
