/*
 * Shows a bottom sheet whose content is inflated from UnepEsiaInfoDialogBinding, with no behaviour
 * beyond inflation and theming.
 */
package ru.vk.vkdoc.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.UnepEsiaInfoDialogBinding

class UnepEsiaInfoDialogFragment : BottomSheetDialogFragment() {
    private var _binding: UnepEsiaInfoDialogBinding? = null
    /**
     * Usable only after onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passes false because the dialog attaches the returned root itself.
        _binding = UnepEsiaInfoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Applies the custom bottom-sheet style to this dialog.
     */
    override fun getTheme(): Int = R.style.Widget_MyTheme_BottomSheetDialog
}
