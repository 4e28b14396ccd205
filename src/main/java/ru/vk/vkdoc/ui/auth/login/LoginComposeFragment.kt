/*
 * Hosts the login screen and carries out the one-off actions its view model emits: it opens an
 * OAuth URL in a browser or shows an error snackbar. Collection starts in onViewCreated, right
 * after the base implementation runs.
 */
package ru.vk.vkdoc.ui.auth.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.auth.login.model.LoginScreenAction
import ru.vk.vkdoc.ui.base.BaseComposeFragment

class LoginComposeFragment : BaseComposeFragment<LoginViewModel>() {

    override val viewModel: LoginViewModel by viewModel()

    @Composable
    override fun ScreenComposable() {
        LoginScreen(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collected in the view's lifecycleScope, so the subscription ends when the fragment's view
        // is destroyed.
        viewModel.loginScreenAction
            .onEach { action -> handleScreenAction(action) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleScreenAction(action: LoginScreenAction) {
        when (action) {
            is LoginScreenAction.OpenOauth -> openOAuth(action.url)
            is LoginScreenAction.ShowToast -> showErrorSnackbar(action.message)
        }
    }

    private fun openOAuth(url: String) {
        // A null or empty URL is ignored and no intent is started.
        if (!url.isNullOrEmpty()) {
            val uri: Uri = Uri.parse(Uri.decode(Uri.encode(url, "UTF-8")))
            val intent = Intent(Intent.CATEGORY_BROWSABLE, uri)
            intent.action = Intent.ACTION_VIEW
            // If no app can handle ACTION_VIEW for this URI, startActivity throws
            // ActivityNotFoundException.
            startActivity(intent)
        }
    }
}
