/*
 * Shows a dialog about a template-generation error, built from a JSON description passed as a
 * navigation argument. On view creation the argument is decoded into an EventPopupDisplayModel. If
 * decoding works, its title, texts and button label fill the layout; if the argument is missing or
 * malformed, the layout keeps its defaults. Theme styling is reapplied on every theme-store
 * emission while the view lives.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.events.EventPopupDisplayModel
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.ErrorGenerateFragmentBinding
import ru.vk.vkdoc.ui.base.BaseDialogFragment
import ru.vk.vkdoc.utils.themedBgColorError
import ru.vk.vkdoc.utils.themedColorPrimary
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedIconError

class GenerateTemplateErrorFragment :
    BaseDialogFragment<ErrorGenerateFragmentBinding, GenerateTemplateErrorViewModel>() {

    override val viewModel: GenerateTemplateErrorViewModel by viewModel()

    val args by navArgs<GenerateTemplateErrorFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without attaching it to the container, because the dialog
        // attaches the returned root itself.
        _binding = ErrorGenerateFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary
    override fun getTheme(): Int = R.style.Widget_MyTheme_BottomSheetComposableDialog
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A decoding failure is sent to Sentry when a client is configured, logged, and then
        // turned into null, so a malformed argument is handled like a missing one.
        val event = args.description
            ?.let { description ->
                runCatching { Json.decodeFromString(EventPopupDisplayModel.serializer(), description) }
                    .onFailure { error ->
                        Providers.sentry?.capture(error)
                        Napier.d("Json#fromStringOrNull " + error.message)
                    }
                    .getOrNull()
            }

        event?.let {
            binding.textView.text = it.title
            val documentListBuilder = StringBuilder()
            it.documentList?.forEach {
                documentListBuilder.append(it)
                documentListBuilder.append("\n")
            }
            binding.descriptionTextView.text = documentListBuilder
            // Both null and an empty string count as no description, so the view is shown only when
            // there is a description with at least one character or at least one listed document.
            binding.descriptionTextView.isVisible =
                it.description.isNullOrEmpty().not() || documentListBuilder.isNotEmpty()
            binding.descriptionTextView.text = documentListBuilder.append(it.description.orEmpty())
            binding.btnCancel.text = it.buttonTitle
            binding.btnCancel.setOnClickListener {
                viewModel.popBackstack()
                dialog?.dismiss()
            }
        }

        // Replaces any listener set above
        binding.btnCancel.setOnClickListener {
            navController?.popBackStack()
        }

        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and handleAppTheme stops touching the binding.
        viewModel.appThemeStore.observeState()
            .onEach(::handleAppTheme)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Restyles the cancel button, the error card's background and corner size, and the error icon
     * for the given theme.
     */
    private fun handleAppTheme(theme: AppThemeState) {
        binding.btnCancel.themedColorPrimary(theme)
        binding.cvError.themedBgColorError(theme)
        binding.cvError.themedCornersSizeL(theme)
        binding.error.themedIconError(theme)
    }
}
