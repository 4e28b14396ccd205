/*
 * A bottom sheet dialog fragment that inflates its view binding and applies its own theme. The
 * Koin view model delegate creates its view model lazily, on first access to the property.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.UploadDocumentDialogBinding

class UploadDocumentDialog : BottomSheetDialogFragment() {
    internal var _binding: UploadDocumentDialogBinding? = null
    /**
     * Throws when read while _binding is null, for example before onCreateView has run.
     */
    internal val binding get() = _binding!!

    private val uploadDocumentViewModel: UploadDocumentViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = UploadDocumentDialogBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getTheme(): Int =
        R.style.Widget_MyTheme_BottomSheetDialog
}
