/*
 * Shows a themed dialog with two buttons: one shares the file of the currently selected policy,
 * and the other closes the dialog. Share reads that file from the event store's current state at
 * the moment of the click. The theme store is observed while the view exists, and every theme it
 * emits restyles both buttons.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.ShareOrCancelFragmentBinding
import ru.vk.vkdoc.ui.base.BaseDialogFragment
import ru.vk.vkdoc.utils.setSafeOnClickListener
import ru.vk.vkdoc.utils.shareFile
import ru.vk.vkdoc.utils.themedTextColorPrimary
import ru.vk.vkdoc.utils.getCornersLInt

class ShareOrCancelDialogFragment :
    BaseDialogFragment<ShareOrCancelFragmentBinding, ShareOrCancelDialogViewModel>() {

    override val viewModel by viewModel<ShareOrCancelDialogViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ShareOrCancelFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnShare?.setSafeOnClickListener {
            // If the selected policy, its file or the inner file is null, the click does nothing
            // and the dialog stays open.
            viewModel.eventStore.state.selectedPolicy?.file?.file?.let {
                requireContext().shareFile(
                    it
                )
                // Dismissal sits inside let, so it only happens after sharing has started.
                dismiss()
            }
        }
        binding?.btnCancel?.setSafeOnClickListener {
            dismiss()
        }

        // Collection is bound to the view lifecycle scope, so it stops when the view is destroyed
        // and starts again when a new view is created.
        viewModel.appThemeStore.observeState()
            .onEach { handleAppTheme(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Text color and corner radius come from the same theme, so both buttons stay consistent.
     */
    private fun handleAppTheme(theme: AppThemeState) {
        binding.btnCancel.themedTextColorPrimary(theme)
        binding.btnShare.themedTextColorPrimary(theme)
        binding.btnCancel.setCornerRadius(theme.getCornersLInt())
        binding.btnShare.setCornerRadius(theme.getCornersLInt())
    }


    override fun getTheme() = R.style.Widget_MyTheme_BottomSheetComposableDialog

    override fun statusBarColorResId() = R.color.colorBackgroundSecondary
}
