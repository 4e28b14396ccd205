/*
 * Bottom-sheet dialog that inflates its layout through EventActionsDialogBinding and is backed by
 * an EventActionsViewModel. It supplies a bottom-sheet theme and a secondary background colour for
 * the status bar.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.EventActionsDialogBinding
import ru.vk.vkdoc.ui.base.BaseBottomSheetDialogFragment

class EventActionsFragment :
    BaseBottomSheetDialogFragment<EventActionsDialogBinding, EventActionsViewModel>() {
    /**
     * Koin resolves the view model lazily on first access.
     */
    override val viewModel: EventActionsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is stored in the base class's _binding field, and its root is returned as
        // the dialog's view.
        _binding = EventActionsDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun getTheme(): Int {
        return R.style.Widget_MyTheme_BottomSheetDialog
    }

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary
}
