/*
 * Shows the vacation instructions layout as a bottom sheet dialog using view binding and the
 * shared bottom sheet style, and Koin supplies its view model.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.VacationInstructionsDialogBinding

class VacationInstructionsDialog : BottomSheetDialogFragment() {

    internal var _binding: VacationInstructionsDialogBinding? = null
    /**
     * The !! throws if this is read before onCreateView assigns _binding.
     */
    internal val binding get() = _binding!!

    /**
     * Koin resolves this lazily, on first access.
     */
    private val vacationInstructionViewModel by viewModel<VacationInstructionViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = VacationInstructionsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * DialogFragment applies this style resource when it builds the dialog.
     */
    override fun getTheme(): Int = R.style.Widget_MyTheme_BottomSheetDialog
}
