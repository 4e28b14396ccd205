/*
 * Hosts the create-password Compose screen in a fragment, handing navigation arguments to the view
 * model and routing its error and toast LiveData back through it.
 */
package ru.vk.vkdoc.ui.auth.createpassword

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment

class CreatePasswordComposeFragment : BaseComposeFragment<CreatePasswordViewModel>() {

    override val viewModel: CreatePasswordViewModel by viewModel()
    private val args: CreatePasswordComposeFragmentArgs by navArgs()

    @Composable
    override fun ScreenComposable() {
        CreatePasswordScreen(viewModel = viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.handleArguments(args)

        // Nothing is drawn here: a non-null message goes back to the view model to decide on, and
        // null hides the error.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                viewModel.showErrorIfRepeatPasswordIsNotEmpty(message)
            } else {
                viewModel.hideError()
            }
        }
        
        viewModel.toastMessage.observe(viewLifecycleOwner) { toastMessage ->
            if (toastMessage != null) {
                showErrorSnackbar(toastMessage)
                // Runs right after the snackbar so the view model resets its error state once the
                // toast has been shown.
                viewModel.clearErrors()
            }
        }
    }
}
