/*
 * Shows the UNEP certificate file as an image. The state holds a nullable bitmap, which starts as
 * null and is replaced once the fragment passes in the file path and screen width. Store changes
 * lead on to SMS or ESIA verification, with the user's phone passed as text.
 */
package ru.vk.vkdoc.ui.auth.unep.preview

import android.graphics.Bitmap
import androidx.navigation.NavDirections
import ru.vk.doc.redux.authunep.UnepState
import ru.vk.doc.redux.authunep.UnepStore
import ru.vk.doc.redux.authunep.middlewares.UnepScreen
import ru.vk.doc.utils.filemanager.File
import ru.vk.vkdoc.ui.auth.UnepViewModel
import ru.vk.vkdoc.ui.auth.unep.releasescreen.UnepReleaseComposeFragmentDirections
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModel
import ru.vk.vkdoc.ui.base.delegates.StateAwareViewModelDelegate
import ru.vk.vkdoc.utils.pdfToBitmap

class UnepPreviewViewModel(unepStore: UnepStore) :
    UnepViewModel(unepStore),
    StateAwareViewModel<Bitmap?> by StateAwareViewModelDelegate(null) {

    /**
     * Page index 0 picks the first page. A 1080 px wide screen yields a bitmap 1080 px wide.
     */
    fun handleArguments(args: UnepPreviewComposeFragmentArgs, screenWidthPx: Int) {
        updateState {
            // Render the first page of the PDF scaled to the screen width
            File(args.file).pdfToBitmap(0, screenWidthPx)
        }
    }

    /**
     * The cast throws for a non-UnepScreen. If the user or phone is null, toString passes the text
     * "null" as the argument. Any other screen gives null, which means no navigation.
     */
    override fun getDirectionForState(unepState: UnepState): NavDirections? =
        when (val currentScreen = unepState.coordinatorState.currentScreen as UnepScreen) {
            is UnepScreen.UnepVerifySms -> UnepReleaseComposeFragmentDirections.actionUnepReleaseFragmentToUnepSmsFragment(unepState.user?.phone.toString())
            is UnepScreen.UnepVerifyEsia -> UnepReleaseComposeFragmentDirections.actionUnepReleaseFragmentToUnepEsiaFragment(unepState.user?.phone.toString())
            else -> null
        }
}
