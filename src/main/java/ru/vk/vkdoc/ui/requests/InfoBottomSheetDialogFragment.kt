/*
 * Shows a bottom sheet with an info layout in a custom bottom sheet style, whose one interaction
 * is a delete icon that dismisses it.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.InfoBottomSheetFragmentBinding
import ru.vk.vkdoc.ui.base.BaseBottomSheetDialogFragment
import ru.vk.vkdoc.utils.setSafeOnClickListener

class InfoBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment<InfoBottomSheetFragmentBinding, InfoBottomSheetViewModel>() {
    override val viewModel by viewModel<InfoBottomSheetViewModel>()
    /**
     * Returning this style gives the dialog the custom bottom sheet look instead of the default
     * dialog theme.
     */
    override fun getTheme(): Int {
        return R.style.Widget_MyTheme_BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Only the layout root is returned here; the click handling is attached later in
        // onViewCreated.
        _binding = InfoBottomSheetFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.ivDelete.setSafeOnClickListener {
            dismiss()
        }
    }
}
