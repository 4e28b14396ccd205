/*
 * Runs the ESIA step of UNEP sign-in. Certificate preview requests go to the shared store, and a
 * Goskey click goes out as a one-shot event on a shared flow for the screen to collect. Store
 * changes arrive through the UnepViewModel override, which turns the coordinator's current screen
 * into a navigation direction.
 */
package ru.vk.vkdoc.ui.auth.unep.esia

import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.authunep.UnepStore
import ru.vk.doc.redux.authunep.middlewares.UnepScreen
import ru.vk.vkdoc.ui.auth.UnepViewModel

class UnepEsiaViewModel(private val unepStore: UnepStore) : UnepViewModel(unepStore) {

    /**
     * Holds one extra slot, so tryEmit succeeds while a collector is busy. When the slot is
     * already full, the extra click is dropped. With no subscriber, the event is not kept.
     */
    private val _goskeyAction: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)
    val goskeyAction: SharedFlow<Unit> = _goskeyAction.asSharedFlow()

    fun previewUnepCertificate() {
        unepStore.previewFile()
    }

    fun onGoskeyClicked() {
        _goskeyAction.tryEmit(Unit)
    }

    fun infoNavigate() {
        navigate(UnepEsiaFragmentDirections.actionUnepEsiaFragmentToUnepEsiaInfoDialog())
    }

    /**
     * The cast throws if currentScreen is not a UnepScreen. The preview route is taken only when
     * the certificate file has a path, and null means no navigation.
     */
    override fun getDirectionForState(unepState: UnepState): NavDirections? =
        when (val currentScreen = unepState.coordinatorState.currentScreen as UnepScreen) {
            is UnepScreen.BlockedError -> UnepEsiaFragmentDirections.actionUnepEsiaFragmentToUnepBlockedError()
            is UnepScreen.UnepPreviewCert -> unepState.certificateFile?.path?.let {
                UnepEsiaFragmentDirections.actionUnepEsiaFragmentToUnepPreviewFragment(it)
            }

            else -> null
        }
}
