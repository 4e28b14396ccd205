/*
 * Dialog fragment for the UNEP wait-release screen: Koin supplies the view model, ScreenComposable
 * renders UnepWaitReleaseScreen from it, and onViewCreated reports the screen's appearance.
 */
package ru.vk.vkdoc.ui.auth.unep.waitrelease

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.vk.vkdoc.ui.base.BaseComposeDialogFragment

class UnepWaitReleaseComposeFragment : BaseComposeDialogFragment<UnepWaitReleaseViewModel>() {

    override val viewModel: UnepWaitReleaseViewModel by viewModel()

    @Composable
    override fun ScreenComposable() {
        UnepWaitReleaseScreen(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base setup and again each time the view is recreated.
        viewModel.registrationDidAppear()
    }
}
