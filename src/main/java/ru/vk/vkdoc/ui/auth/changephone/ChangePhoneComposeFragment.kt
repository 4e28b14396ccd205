/*
 * Hosts the phone-change screen, whose Compose content is drawn from the shared view model. Once
 * the view exists, the navigation arguments go to the view model before any message is observed.
 * Toast messages appear as a snackbar and are then cleared. Error messages are copied into screen
 * state, or removed from it when null.
 */
package ru.vk.vkdoc.ui.auth.changephone

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment

class ChangePhoneComposeFragment :
    BaseComposeFragment<ChangePhoneViewModel>() {

    override val viewModel: ChangePhoneViewModel by viewModel()
    private val args: ChangePhoneComposeFragmentArgs by navArgs()

    @Composable
    override fun ScreenComposable() {
        ChangePhoneScreen(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run first: it sets the status that onNextClick and the Next-button rule depend
        // on.
        viewModel.handleArguments(args)

        viewModel.toastMessage.observe(viewLifecycleOwner) { error ->
            error?.let {
                showErrorSnackbar(it)
                // Clearing after showing stops the same message from appearing again when the
                // observer next receives the latest value.
                viewModel.clearErrors()
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                viewModel.showError(error)
            } else {
                viewModel.clearError()
            }
        }
    }
}
