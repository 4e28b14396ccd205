/*
 * Screen where the user confirms cancelling an event and may add a free-text comment. Navigation
 * arguments supply the event id and the chosen option's id and description. Pressing Next builds a
 * CancelEventRequest from these, hands it to the view model and leaves at once. The on-screen back
 * button and system Back both leave through goBack as well. Theme states are collected for the
 * view's lifetime and restyle the controls.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.data.events.models.CancelEventRequest
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.EventCancelationFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.utils.showKeyboard
import ru.vk.vkdoc.utils.themedColorError
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.getCornersL

class EventCancelationFragment : BaseFragment<EventCancelationFragmentBinding, EventCancelationViewModel>() {
    override val viewModel: EventCancelationViewModel by viewModel()

    val args: EventCancelationFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = EventCancelationFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        // Only the option's description is shown here; its id is used just when the request is
        // sent.
        binding?.tvReason?.setText(args.optionDescription)

        // Tapping anywhere in the comment container focuses the edit field and opens the keyboard,
        // so the whole row acts as the input target.
        binding?.rlComment?.setOnClickListener {
            binding?.etComment?.requestFocus()
            binding?.etComment?.showKeyboard()
        }

        binding?.mbNextButton?.setOnClickListener {
            with(viewModel) {
                // optionId is widened to Long for the request. The comment is sent exactly as
                // typed, and an empty field gives an empty string.
                cancelEvent(
                    args.eventId,
                    CancelEventRequest(
                        args.optionId.toLong(),
                        binding?.etComment?.text.toString()
                    )
                )
            }

            // goBack runs as soon as cancelEvent returns, without waiting for any outcome from the
            // store.
            goBack()
        }

        binding?.btnBack?.setOnClickListener {
            goBack()
        }

        // Launching in the view lifecycle scope cancels collection when the view is destroyed.
        viewModel.appThemeStore
            .observeState()
            .onEach(::handleAppTheme)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAppTheme(theme: AppThemeState) {
        binding?.btnBack?.themedIconPrimary(theme)
        binding?.rlOption?.setCornerAll(theme.getCornersL())
        binding?.rlComment?.setCornerAll(theme.getCornersL())
        binding?.mbNextButton?.themedColorError(theme)
    }

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary

    /**
     * This is the single exit path, so the view model's popBackstack always runs before the
     * navigation pop. navController is nullable, and when it is absent only the view-model call
     * happens.
     */
    fun goBack() {
        viewModel.popBackstack()
        navController?.popBackStack()
    }
}
