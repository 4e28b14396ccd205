/*
 * Shows a payslip error dialog whose only action, a cancel button, pops the navigation back stack.
 * The view binding is inflated in onCreateView and filled in onViewCreated, which must run
 * afterwards because it dereferences binding with !!. The cancel button, the error card and its
 * icon are styled from the theme state held by the view model's appThemeStore.
 */
package ru.vk.vkdoc.ui.home.payslips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.databinding.ErrorPayslipFragmentBinding
import ru.vk.vkdoc.ui.base.BaseDialogFragment
import ru.vk.vkdoc.utils.themedBgColorError
import ru.vk.vkdoc.utils.themedCornersSizeS
import ru.vk.vkdoc.utils.themedIconError
import ru.vk.vkdoc.utils.themedTextColorPrimary

class PayslipErrorFragment : BaseDialogFragment<ErrorPayslipFragmentBinding, PayslipErrorViewModel>() {

    override val viewModel: PayslipErrorViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The layout is inflated with attachToRoot false because the fragment framework attaches
        // the returned root view itself.
        _binding = ErrorPayslipFragmentBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.btnCancel?.setOnClickListener {
            navController?.popBackStack()
        }

        // The theme state is read once here, so later changes in the store do not restyle an
        // already open dialog.
        viewModel.appThemeStore.state.let { state ->
            binding!!.btnCancel.themedTextColorPrimary(state)
            binding!!.cvError.themedBgColorError(state)
            binding!!.cvError.themedCornersSizeS(state)
            binding!!.error.themedIconError(state)
            binding!!.btnCancel.themedTextColorPrimary(state)
        }
    }

}
