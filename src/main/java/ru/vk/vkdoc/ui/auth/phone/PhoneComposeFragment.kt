/*
 * Hosts the phone screen in a fragment. The Koin-supplied view model is drawn through PhoneScreen.
 * Once the view exists, the view model receives the navigation arguments, and two of its LiveData
 * streams are observed for the view's lifecycle.
 */
package ru.vk.vkdoc.ui.auth.phone

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment

class PhoneComposeFragment : BaseComposeFragment<PhoneViewModel>() {

    override val viewModel: PhoneViewModel by viewModel()

    @Composable
    override fun ScreenComposable() {
        PhoneScreen(viewModel)
    }

    /**
     * Resolved lazily from the fragment's arguments, so it is first read only in onViewCreated.
     */
    val args by navArgs<PhoneComposeFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.handleArguments(args)
        viewModel.toastMessage.observe(viewLifecycleOwner) { errorMessage ->
            errorMessage?.let {
                showErrorSnackbar(it)
                viewModel.clearErrors()
            }
        }
        // Every emission reaches the view model: a non-null message goes to showError and null
        // goes to clearError.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                viewModel.showError(message)
            } else {
                viewModel.clearError()
            }
        }
    }
}
