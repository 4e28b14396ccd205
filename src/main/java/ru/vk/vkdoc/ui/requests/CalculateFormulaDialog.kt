/*
 * Bottom sheet that shows a formula's title and description together with an instruction title and
 * text, all taken from its navigation arguments. The view is inflated in onCreateView and filled
 * in onViewCreated, so the arguments are read only once the binding exists.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.CalculateFormulaDialogBinding
import ru.vk.vkdoc.ui.requests.adapter.TooltipsAdapter

class CalculateFormulaDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; every access goes through safe calls, so calls made while it is null do
     * nothing.
     */
    internal var _binding: CalculateFormulaDialogBinding? = null
    internal val binding get() = _binding

    val args: CalculateFormulaDialogArgs by navArgs()

    private var adapter: TooltipsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog adds the returned root itself.
        _binding = CalculateFormulaDialogBinding.inflate(inflater, container, false)
        return binding?.root

    }

    /**
     * Gives the sheet its own style instead of the default dialog theme.
     */
    override fun getTheme(): Int {
        return R.style.Widget_MyTheme_BottomSheetDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvIndicators?.text = args.formulaDescription
        binding?.tvTitle?.text = args.formulaTitle
        binding?.tvInstructionTitle?.text = args.title
        binding?.tvInstructionLabel?.text = args.description
    }
}
