/*
 * Shows a themed bottom-sheet confirmation dialog with Delete and Cancel buttons. Delete sends an
 * empty fragment result under the navigation-argument key so the parent can react, then pops the
 * back stack through both the view model and the nav controller. Cancel only dismisses. Theme
 * state is collected for the view's lifetime, and every emission restyles the buttons and the top
 * card.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.DeleteOrCancelFragmentBinding
import ru.vk.vkdoc.ui.base.BaseDialogFragment
import ru.vk.vkdoc.utils.getColorTextError
import ru.vk.vkdoc.utils.getColorTextPrimary
import ru.vk.vkdoc.utils.getCornersLInt
import ru.vk.vkdoc.utils.setSafeOnClickListener
import ru.vk.vkdoc.utils.themedCornersSizeL

class DeleteOrCancelDialogFragment : BaseDialogFragment<DeleteOrCancelFragmentBinding, DeleteOrCancelDialogViewModel>() {

    override val viewModel by viewModel<DeleteOrCancelDialogViewModel>()
    val args by navArgs<DeleteOrCancelDialogFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding exists only between here and view destruction. handleAppTheme uses
        // binding!!, so theme collection is tied to viewLifecycleOwner and stops with the view.
        _binding = DeleteOrCancelFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    private fun handleAppTheme(theme: AppThemeState) {
        binding!!.btnDelete.cornerRadius = theme.getCornersLInt()
        binding!!.btnDelete.setTextColor(theme.getColorTextError())

        binding!!.btnCancel.cornerRadius = theme.getCornersLInt()
        binding!!.btnCancel.setTextColor(theme.getColorTextPrimary())

        binding!!.topCardView.themedCornersSizeL(theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The description is optional; when it is null, the layout's own text stays.
        args.description?.let { binding?.descriptionTextView?.text = it }

        binding?.btnDelete?.setSafeOnClickListener {
            // The listener must register under the same string as args.key.toString(). The bundle
            // is empty, so only the fact of confirmation is delivered.
            parentFragmentManager.setFragmentResult(args.key.toString(), bundleOf())
            viewModel.popBackstack()
            navController?.popBackStack()
        }

        binding?.btnCancel?.setSafeOnClickListener {
            // No result is set here, so the parent sees nothing on cancel.
            dismiss()
        }

        viewModel.appThemeStore.observeState()
            .onEach { handleAppTheme(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun getTheme(): Int {
        return R.style.Widget_MyTheme_BottomSheetComposableDialog
    }

    override fun statusBarColorResId(): Int {
        return R.color.colorBackgroundSecondary
    }
}
