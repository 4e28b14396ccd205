/*
 * Displays a bottom-sheet dialog from a view-bound layout, and its only behaviour is leaving on
 * system Back. That press clears the store's popup (or the detail would show this sheet again),
 * then goes to the view model's popBackstack and pops the fragment's navigation back stack.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.EventReturnSuccessFragmentBinding
import ru.vk.vkdoc.ui.base.BaseBottomSheetDialogFragment

class EventCancelSuccessFragment :
    BaseBottomSheetDialogFragment<EventReturnSuccessFragmentBinding, EventCancelSuccessViewModel>() {

    override val viewModel: EventCancelSuccessViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself. The binding is stored in the base class's _binding, and other members read it
        // through binding.
        _binding = EventReturnSuccessFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the callback to viewLifecycleOwner removes it when this view is destroyed. Because
        // it is enabled from the start (true), it intercepts every Back press while the view
        // exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.eventStore.dismissPopup()
                viewModel.popBackstack()
                navController?.popBackStack()
            }
        })
    }

    override fun getTheme(): Int = R.style.Widget_MyTheme_BottomSheetComposableDialog

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary
}
