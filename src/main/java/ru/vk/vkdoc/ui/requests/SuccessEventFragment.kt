/*
 * Shows a popup taken from the event store as a Compose bottom sheet inside a bottom-sheet dialog
 * fragment. The view model copies the store's popup state into a StateFlow, and Screen collects it
 * and draws BottomSheetDialog while isShow is true. Every way out (dismissing the sheet, the popup
 * being marked hidden, or pressing back) first calls dismissPopup on the store and then dismiss(),
 * so the store and the fragment close together. While the state is still null nothing is drawn.
 */
package ru.vk.vkdoc.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.composeUI.dailog.BottomSheetDialog
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.EventReturnSuccessFragmentBinding
import ru.vk.vkdoc.ui.base.BaseBottomSheetDialogFragment

class SuccessEventFragment : BaseBottomSheetDialogFragment<EventReturnSuccessFragmentBinding, SuccessRequestViewModel>() {
    override val viewModel: SuccessRequestViewModel by viewModel()
    override val isBackgroundTransparent = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog framework attaches the returned root view
        // itself.
        _binding = EventReturnSuccessFragmentBinding.inflate(inflater, container, false)
        binding.composableView.apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached, so it lasts until the view is torn down.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Screen()
            }
        }

        return binding.root
    }

    @Composable
    private fun Screen() {
        // Collection runs only while the lifecycle is at least STARTED, and the value is null
        // until the store's first popup state reaches the view model.
        val screenState: EventPopupDisplayItem? = viewModel.screenState.collectAsStateWithLifecycle().value
        screenState?.let {
            if (screenState.isShow) {
                BottomSheetDialog(
                    displayItem = screenState,
                    appUITheme = viewModel.appThemeStore.state.appUITheme,
                    onDismiss = {
                        viewModel.eventStore.dismissPopup()
                        dismiss()
                    },
                )
            } else {
                // Popup was hidden elsewhere: close the dialog as well
                viewModel.eventStore.dismissPopup()
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing true enables the callback at once, so back presses go here instead of the
        // default handling.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.eventStore.dismissPopup()
                dismiss()
            }
        }

        // Registering with viewLifecycleOwner removes the callback when this view is destroyed, so
        // it does not outlive the dialog.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun getTheme(): Int {
        return R.style.Widget_MyTheme_BottomSheetComposableDialog
    }
    override fun statusBarColorResId() = R.color.colorBackgroundSecondary
}
