/*
 * Compose fragment for the blocked error screen. It renders BlockedErrorScreen with a
 * Koin-provided view model and, once the view exists, listens to the view model's link-click flow.
 * It answers each emission by opening an e-mail chooser for the support address.
 */
package ru.vk.vkdoc.ui.auth.blockederror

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
import ru.vk.vkdoc.ui.base.BaseComposeFragment

class BlockedErrorComposeFragment : BaseComposeFragment<BlockedErrorViewModel>() {

    override val viewModel by viewModel<BlockedErrorViewModel>()

    @Composable
    override fun ScreenComposable() {
        BlockedErrorScreen(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted value is ignored, and each emission opens one chooser.
        viewModel.linkClickedActionFlow
            .onEach { handleLinkClicked() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleLinkClicked() {
        // Open a mail app chooser addressed to the support e-mail
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle e-mail.
            data = Uri.parse("mailto:${getString(R.string.error_reg_support)}")
        }
        startActivity(Intent.createChooser(intent, ""))
    }
}
