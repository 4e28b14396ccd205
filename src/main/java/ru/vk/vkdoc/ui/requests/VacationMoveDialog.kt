/*
 * Presents the vacation move layout as a bottom sheet, inflated through view binding and styled
 * with the shared bottom sheet theme, and Koin supplies its view model.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.VacationMoveDialogBinding

class VacationMoveDialog : BottomSheetDialogFragment() {

    internal var _binding: VacationMoveDialogBinding? = null
    /**
     * The !! throws unless onCreateView has already set _binding.
     */
    internal val binding get() = _binding!!

    /**
     * Koin creates this lazily, on first read.
     */
    private val vacationMoveViewModel by viewModel<VacationMoveViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = VacationMoveDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * DialogFragment reads this style when it creates the dialog.
     */
    override fun getTheme(): Int = R.style.Widget_MyTheme_BottomSheetDialog
}
