/*
 * Shows a dialog with the title and description of the current server error, and styles its cards
 * and icon from the app theme. The text comes from the view model's screen state flow, which is
 * collected only while the fragment is resumed. Theme changes arrive through a separate flow that
 * calls handleAppTheme. onCreateView must assign _binding before onViewCreated reads binding.
 */
package ru.vk.vkdoc.ui.errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.databinding.ServerUnavailableErrorFragmentBinding
import ru.vk.vkdoc.ui.base.BaseDialogFragment
import ru.vk.vkdoc.utils.themedBgColorError
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedIconError

class ServerUnavailableErrorFragment : BaseDialogFragment<ServerUnavailableErrorFragmentBinding,
        ServerUnavailableErrorViewModel>() {
    override val viewModel: ServerUnavailableErrorViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ServerUnavailableErrorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection restarts on every return to RESUMED, and a StateFlow delivers its current
        // value at once, so the text is refreshed on each resume.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.screenStateFlow.collect {
                    binding.apply {
                        tvErrorTitle.text = it.title
                        tvErrorDescription.text = it.description
                    }
                }
            }
        }

        // Tied to the view lifecycle rather than RESUMED, so theme updates keep applying while the
        // view exists and stop when it is destroyed.
        viewModel.appThemeStore.observeState().onEach { appThemeState ->
            handleAppTheme(appThemeState)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Both cards get the same large corner size, and only the error card and icon get the error
     * colour and icon.
     */
    private fun handleAppTheme(args: AppThemeState) {
        binding.apply {
            topCardView.themedCornersSizeL(args)
            cvError.apply {
                themedBgColorError(args)
                themedCornersSizeL(args)
            }

            error.apply {
                themedIconError(args)
            }
        }
    }
}
