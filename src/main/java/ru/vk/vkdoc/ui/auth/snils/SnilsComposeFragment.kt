/*
 * Hosts SnilsScreen in a fragment, with a Koin-injected SnilsViewModel. Once the view exists, the
 * view model gets the navigation arguments, and its toast and error LiveData drive the snackbar
 * and the error display.
 */
package ru.vk.vkdoc.ui.auth.snils

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.vk.vkdoc.ui.base.BaseComposeFragment

/**
 * Основной фрагмент экрана.
 */
class SnilsComposeFragment : BaseComposeFragment<SnilsViewModel>() {

        override val viewModel: SnilsViewModel by viewModel()
        private val args: SnilsComposeFragmentArgs by navArgs()

        @Composable
        override fun ScreenComposable() {
                ru.vk.vkdoc.ui.auth.snils.SnilsScreen(viewModel = viewModel)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                viewModel.handleArguments(args)
                with(viewModel) {
                        // A null toast value is skipped, so no empty snackbar appears.
                        toastMessage.observe(viewLifecycleOwner) { it?.let(::showErrorSnackbar) }
                        // Each emission replaces the error display: non-null shows the message,
                        // and null clears it.
                        errorMessage.observe(viewLifecycleOwner) { message ->
                                message?.let { errorMessage -> showError(errorMessage) }
                                        ?: run { clearError() }
                        }
                }
        }
}
