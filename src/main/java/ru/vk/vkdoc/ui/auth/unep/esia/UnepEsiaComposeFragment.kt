/*
 * Hosts the screen as Compose content and turns the view model's goskeyAction events into an
 * external app launch. ScreenComposable renders UnepEsiaScreen with the same injected view model.
 * onViewCreated subscribes to goskeyAction, so each emission calls navigateGoskey, which starts
 * either the installed package or its store page.
 */
package ru.vk.vkdoc.ui.auth.unep.esia

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment

class UnepEsiaComposeFragment : BaseComposeFragment<UnepEsiaViewModel>() {

    companion object {
        const val GOSKEY_PACKAGE = "ru.rostel"
        const val GOSKEY_LINK = "market://details?id=ru.rostel"
    }

    override val viewModel: UnepEsiaViewModel by viewModel()

    @Composable
    override fun ScreenComposable() {
        UnepEsiaScreen(viewModel = viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted value is ignored, so only the arrival of an event triggers navigation, and
        // collection runs in the fragment view's lifecycleScope.
        viewModel.goskeyAction
            .onEach { navigateGoskey() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // Opens the Goskey app, or its store page if it is not installed.
    private fun navigateGoskey() {
        val intent = requireActivity().packageManager.getLaunchIntentForPackage(GOSKEY_PACKAGE)
            ?: Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(GOSKEY_LINK)
            }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireActivity().startActivity(intent)
    }
}
