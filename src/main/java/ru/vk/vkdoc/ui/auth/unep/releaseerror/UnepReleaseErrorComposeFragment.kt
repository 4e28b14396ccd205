/*
 * Shows an error dialog whose Compose content is the release-error screen, and answers the view
 * model's link-click events by opening a mail chooser. The subscription to linkClickedActionFlow
 * is made in onViewCreated and launched in lifecycleScope, so each emission calls
 * handleLinkClicked while that scope is active.
 */
package ru.vk.vkdoc.ui.auth.unep.releaseerror

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.base.BaseComposeDialogFragment

class UnepReleaseErrorComposeFragment : BaseComposeDialogFragment<UnepReleaseErrorViewModel>() {

    override val viewModel: UnepReleaseErrorViewModel by viewModel()

    @Composable
    override fun ScreenComposable() {
        UnepReleaseErrorScreen(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.linkClickedActionFlow
                .onEach { handleLinkClicked() }
                .launchIn(lifecycleScope)
    }

    private fun handleLinkClicked() {
        // The support string resource is appended to the mailto scheme to form the recipient URI;
        // the screen shows the same resource as the button description.
        val uriText = "mailto:" + getString(R.string.error_reg_support)
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(uriText)
        }

        // The empty chooser title still shows the app picker on every click.
        startActivity(Intent.createChooser(intent, ""))
    }
}
