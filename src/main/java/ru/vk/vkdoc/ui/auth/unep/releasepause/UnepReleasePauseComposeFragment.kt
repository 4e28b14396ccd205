/*
 * Hosts the release-pause screen in a dialog fragment and opens the links its view model asks for.
 * The view model is supplied by Koin. Once the view is created, the fragment collects the view
 * model's link flow in its lifecycle scope and passes each URL to a system app chooser.
 */
package ru.vk.vkdoc.ui.auth.unep.releasepause

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeDialogFragment

/** Compose-фрагмент экрана паузы релиза УНЭП. */
class UnepReleasePauseComposeFragment : BaseComposeDialogFragment<UnepReleasePauseViewModel>() {

    override val viewModel: UnepReleasePauseViewModel by viewModel()

    @Composable
    override fun ScreenComposable() {
        UnepReleasePauseScreen(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.linkClickedActionFlow.onEach { url ->
            handleLinkClicked(url = url)
        }.launchIn(lifecycleScope)
    }

    /**
     * Any exception from parsing the URL or starting the chooser is caught and discarded, so a
     * link with no app to handle it does not crash the fragment.
     */
    private fun handleLinkClicked(url: String) {
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(Intent.createChooser(intent, ""))
        }
    }
}
