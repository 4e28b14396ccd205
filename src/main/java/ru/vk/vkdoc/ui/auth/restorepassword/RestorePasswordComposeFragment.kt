/*
 * Hosts the restore-password screen in a fragment by rendering RestorePasswordScreen with an
 * injected view model. Once the view exists, it passes the navigation arguments to the view model
 * and subscribes to the toast and error streams. These observers are bound to the view lifecycle.
 */
package ru.vk.vkdoc.ui.auth.restorepassword

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment

class RestorePasswordComposeFragment : BaseComposeFragment<RestorePasswordViewModel>() {

    private val args by navArgs<RestorePasswordComposeFragmentArgs>()

    override val viewModel: RestorePasswordViewModel by viewModel()

    @Composable
    override fun ScreenComposable() {
        RestorePasswordScreen(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.handleArguments(args)
        viewModel.toastMessage.observe(viewLifecycleOwner) { toastMessage ->
            toastMessage?.let { showErrorSnackbar(it) }
        }
        // A null error clears the error flags, so a later empty value removes the last shown
        // error.
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                viewModel.showError(error)
            } else {
                viewModel.clearError()
            }
        }
    }
}
