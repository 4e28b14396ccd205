/*
 * Collects a free-text comment for returning an event and submits it with the event and node ids
 * taken from navigation arguments. The view model performs the submission and supplies the app
 * theme stream, which recolours the back button and submit button. The submit button stays
 * disabled while the comment is empty. Every way out of the screen goes through goBack, so the
 * view model and the navigation controller both pop their back stacks.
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
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.data.events.models.ReturnRequest
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.EventReturnFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.utils.showKeyboard
import ru.vk.vkdoc.utils.themedColorError
import ru.vk.vkdoc.utils.themedIconPrimary

class EventReturnFragment : BaseFragment<EventReturnFragmentBinding, EventReturnViewModel>() {

    override val viewModel: EventReturnViewModel by viewModel()

    val args: EventReturnFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = EventReturnFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view lifecycle, so it is removed with the view, and system
        // back follows the same goBack path as the on-screen button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })
        // Tapping anywhere on the comment row focuses the field and opens the keyboard.
        binding?.rlComment?.setOnClickListener {
            binding?.etCommentt?.requestFocus()
            binding?.etCommentt?.showKeyboard()
        }
        binding?.etCommentt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // For example, "" disables the button and "ok" enables it.
                binding?.mbNextButton?.isEnabled = !binding?.etCommentt?.text.isNullOrEmpty()
            }
        })
        // The watcher only reacts to later edits, so the starting state, including restored text,
        // must be set here.
        binding?.mbNextButton?.isEnabled = !binding?.etCommentt?.text.isNullOrEmpty()
        binding?.mbNextButton?.setOnClickListener {
            val eventId = args.eventId
            val nodeId = args.nodeId
            val comment = binding?.etCommentt?.text.toString()
            viewModel.returnEvent(eventId, nodeId, ReturnRequest(comment))
            // The screen closes right after the request is handed to the view model, without
            // waiting for its result.
            goBack()
        }
        binding?.btnBack?.setOnClickListener {
            goBack()
        }
        // Collection runs in the view lifecycle scope and stops when the view is destroyed.
        viewModel.appThemeStore.observeState()
            .onEach { handleAppTheme(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAppTheme(theme: AppThemeState) {
        binding?.btnBack?.themedIconPrimary(theme)
        binding?.mbNextButton?.themedColorError(theme)
    }

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary

    fun goBack() {
        viewModel.popBackstack()
        navController?.popBackStack()
    }

}
