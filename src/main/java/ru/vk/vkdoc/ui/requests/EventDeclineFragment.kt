/*
 * Shows a form for declining an event: the answers gathered earlier arrive as a JSON string in the
 * navigation arguments and are decoded once when the view is created. The user types a comment,
 * and the next button stays disabled until the comment is non-empty. Pressing it sends the event,
 * node, document names, answers and answer files with the comment to the view model, then leaves
 * the screen. Theme changes from the view model's theme store restyle the buttons and corners for
 * as long as the view lives.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.EventDeclineFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.showKeyboard
import ru.vk.vkdoc.utils.themedColorPrimary
import ru.vk.vkdoc.utils.themedIconPrimary

class EventDeclineFragment : BaseFragment<EventDeclineFragmentBinding, EventDeclineViewModel>() {

    override fun statusBarColorResId(): Int = R.color.colorBackgroundPrimary

    override val viewModel: EventDeclineViewModel by viewModel()

    val args: EventDeclineFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = EventDeclineFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // System back goes through goBack so that both the view model and the nav controller pop.
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        // If answersData is null or fails to decode, the error is captured and logged and the
        // method returns early. The back callback above still works, but none of the listeners
        // below are attached, so the back button, comment row and next button do nothing.
        val data = args
            .answersData
            ?.let { json -> runCatching { Json.decodeFromString<EventPreviewFragment.AnswerData>(json) } }
            ?.onFailure { error ->
                Providers.sentry?.capture(error)
                Napier.d("Json#fromStringOrNull ${error.message}")
            }
            ?.getOrNull()
            ?: return

        // Only the first document name is shown, but all of them are sent on decline.
        binding?.tvDocumentContents?.text = data.documentsName?.firstOrNull()

        binding?.rlComment?.setOnClickListener {
            binding?.etComment?.requestFocus()
            binding?.etComment?.showKeyboard()
        }

        binding?.etComment?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The button's starting state comes from the layout. After any edit, typing "a"
                // enables it and clearing the field disables it again.
                binding?.mbNextButton?.isEnabled = !s.isNullOrEmpty()
            }
        })

        // Each answer file path becomes a File tagged with the MIME type stored under the same key
        // in answersFileTypes.
        binding?.mbNextButton?.setOnClickListener {
            viewModel.declineEvent(
                eventId = data.eventId,
                nodeId = data.nodeId,
                documentsToSign = data.documentsName?.toList().orEmpty(),
                comment = binding?.etComment?.text.toString(),
                attributes = data.answers,
                files = data.answersFiles
                    .map { (key, filePath) ->
                        key to File(filePath).setMimeType(data.answersFileTypes[key].toString())
                    }.toMap().toMutableMap()
            )
            // The screen closes right after the request is handed to the view model, without
            // waiting for any result.
            goBack()
        }

        binding?.btnBack?.setOnClickListener {
            goBack()
        }

        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed.
        viewModel.appThemeStore
            .observeState()
            .onEach { theme -> handleAppTheme(theme) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAppTheme(theme: AppThemeState) {
        binding?.btnBack?.apply { themedIconPrimary(theme) }
        binding?.mbNextButton?.apply { themedColorPrimary(theme) }
        binding?.ivRequiredDot?.apply { themedIconPrimary(theme) }

        binding?.rlOption?.setCornerAll(theme.getCornersL())
        binding?.rlComment?.setCornerAll(theme.getCornersL())
    }

    /**
     * Pops the view model's own back stack first, then the fragment's navigation stack.
     */
    fun goBack() {
        viewModel.popBackstack()
        navController?.popBackStack()
    }

}
