/*
 * Shows a server error screen: the title, description, support text and trace id come from the
 * view model's state flow, the copy icon puts the trace id on the clipboard, and the button leaves
 * the screen. Theme styling comes from a separate collection of the theme store, so a theme change
 * restyles the screen without touching the error data.
 */
package ru.vk.vkdoc.ui.errors

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.databinding.FatalErrorFragmentBinding
import ru.vk.vkdoc.ui.base.BaseDialogFragment
import ru.vk.vkdoc.utils.getColorTextPrimary
import ru.vk.vkdoc.utils.getCornersLInt
import ru.vk.vkdoc.utils.themedBgColorError
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedIconError
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorPrimary

class InternalServerErrorFragment :
    BaseDialogFragment<FatalErrorFragmentBinding, InternalServerErrorViewModel>() {

    override val viewModel: InternalServerErrorViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation has to happen first, because binding is read right after _binding is assigned
        // here.
        _binding = FatalErrorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mbNextButton.setOnClickListener {
            // возврат на два экрана назад по стеку навигации
            navController?.popBackStack()
            // Both pops are skipped when navController is null, so the button then does nothing.
            navController?.popBackStack()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the fragment is resumed and restarts on each resume.
            // Because a StateFlow replays its latest value, the texts are set again after every
            // return to the screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.screenStateFlow.collect { data ->
                    binding.tvErrorTitle.setText(data.title)
                    binding.tvErrorDescription.setText(data.description)
                    binding.tvErrorQuestion.setText(data.supportText)
                    binding.userNumber.setText(data.traceId)
                    // The listener is replaced on every emission, so the copy action always uses
                    // the trace id of the latest state rather than the first one.
                    binding.ivCopy.setOnClickListener { view ->
                        val clipboard =
                            view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("text", data.traceId)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(view.context, "Код ошибки скопирован", Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }

        // Like the data collection, this one is tied to the view lifecycle scope. Unlike it, it is
        // not paused on pause and is cancelled when the view is destroyed.
        viewModel.appThemeStore.observeState()
            .onEach { theme -> handleAppTheme(theme) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Reapplies every theme-dependent style in one pass, so any view left out here keeps the
     * styling of the previous theme.
     */
    private fun handleAppTheme(theme: AppThemeState) {
        binding.topCardView.themedCornersSizeL(theme)
        binding.centerCardView.themedCornersSizeL(theme)

        binding.ivCopy.themedIconPrimary(theme)

        binding.tvErrorQuestionLink.themedTextColorPrimary(theme)
        // Link spans use their own colour rather than the text colour, so it is set separately to
        // match the primary text.
        binding.tvErrorQuestionLink.setLinkTextColor(theme.getColorTextPrimary())

        // The button takes its corner radius as an integer value from the theme, while the cards
        // use the themed corner helper.
        binding.mbNextButton.cornerRadius = theme.getCornersLInt()
        binding.mbNextButton.themedTextColorPrimary(theme)

        binding.cvError.themedBgColorError(theme)
        binding.cvError.themedCornersSizeL(theme)
        binding.error.themedIconError(theme)
    }
}
