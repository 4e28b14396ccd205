/*
 * Renders LinkSendedScreen with a Koin-provided view model, passes it the navigation arguments
 * once the view exists, and shows each non-null toastMessage as an error snackbar.
 */
package ru.vk.vkdoc.ui.auth.linksended

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment

class LinkSendedComposeFragment : BaseComposeFragment<LinkSendedViewModel>() {

    override val viewModel: LinkSendedViewModel by viewModel()
    private val args: LinkSendedComposeFragmentArgs by navArgs()

    @Composable
    override fun ScreenComposable() {
        LinkSendedScreen(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.handleArgs(args)

        // Tying the observer to viewLifecycleOwner stops delivery when the view is destroyed, even
        // though the view model outlives it.
        viewModel.toastMessage.observe(viewLifecycleOwner) {
            it?.let { msg ->
                showErrorSnackbar(msg)
                viewModel.clearErrors()
            }
        }
    }
}
