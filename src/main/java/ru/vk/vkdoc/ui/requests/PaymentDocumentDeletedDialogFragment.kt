/*
 * Shows a bottom-sheet-themed dialog whose only action, the accept button, dismisses it.
 * onCreateView inflates the layout into the base class's binding. onViewCreated then wires the
 * button and subscribes to the theme store exposed by the view model, so the button's text color
 * and corners follow each emitted theme state.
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
import ru.vk.vkdoc.databinding.PaymentDocumentDeletedFragmentBinding
import ru.vk.vkdoc.ui.base.BaseDialogFragment
import ru.vk.vkdoc.utils.getCornersLInt
import ru.vk.vkdoc.utils.themedTextColorPrimary

class PaymentDocumentDeletedDialogFragment :  BaseDialogFragment<PaymentDocumentDeletedFragmentBinding, PaymentDocumentDeletedViewModel>() {
    override val viewModel: PaymentDocumentDeletedViewModel by viewModel()
    override fun getTheme(): Int = R.style.Widget_MyTheme_BottomSheetComposableDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is not attached here because the fragment framework adds the returned view
        // itself.
        _binding = PaymentDocumentDeletedFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.btnAccept?.setOnClickListener { dismiss() }

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // the binding is no longer touched.
        viewModel.appThemeStore
            .observeState()
            .onEach { handleAppTheme(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary


    private fun handleAppTheme(appTheme: AppThemeState) {
        binding!!.btnAccept.themedTextColorPrimary(appTheme)
        binding!!.btnAccept.setCornerRadius(appTheme.getCornersLInt())
    }

}
