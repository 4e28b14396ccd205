/*
 * Hosts the UNEP certificate preview in Compose. It takes its view model from Koin and its file
 * argument from navigation, then has the view model render that file at the device's screen width.
 */
package ru.vk.vkdoc.ui.auth.unep.preview

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment
import ru.vk.vkdoc.utils.getScreenWidthPx

class UnepPreviewComposeFragment : BaseComposeFragment<UnepPreviewViewModel>() {

    override val viewModel: UnepPreviewViewModel by viewModel()
    private val args by navArgs<UnepPreviewComposeFragmentArgs>()

    @Composable
    override fun ScreenComposable() {
        UnepPreviewScreen(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after super.onViewCreated on every view creation, so the bitmap is built again
        // whenever the view is rebuilt.
        viewModel.handleArguments(args, getScreenWidthPx())
    }
}
