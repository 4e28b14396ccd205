/*
 * Shows a bottom sheet whose only content is the text passed in its navigation arguments. It
 * inflates its view binding in onCreateView, applies its own bottom-sheet theme, and fills the
 * instruction text in onViewCreated, which runs after the view exists. The two adapters are never
 * assigned.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.InfoFilteredDialogBinding
import ru.vk.vkdoc.ui.requests.adapter.InstructionsAdapter

class FilterInfoDialog : BottomSheetDialogFragment() {

    internal var _binding: InfoFilteredDialogBinding? = null
    private var adapter: InstructionsAdapter? = null
    private var adapterSecond: InstructionsAdapter? = null
    internal val binding: InfoFilteredDialogBinding?
        get() = _binding

    private val filterInfoViewModel: FilterInfoViewModel by viewModel()
    val args: FilterInfoDialogArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = InfoFilteredDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun getTheme(): Int {
        return R.style.Widget_MyTheme_BottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The null-checked calls skip the assignment when the binding is null.
        binding?.tvInstructionText?.text = args?.eventTypeName
    }

}
