/*
 * Shows an event popup as a full-screen Compose dialog, driven by the popup state that the view
 * model copies from the event store. Screen collects that state with lifecycle awareness and shows
 * FullCoverDialog when the item is marked to show; otherwise it closes the screen right away.
 * Dismissing the dialog, a hidden item and the system back press all run the same three steps in
 * the same order: clear the popup in the store, pop the navigation back stack, then dismiss this
 * dialog fragment.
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
import ru.vk.doc.composeUI.dailog.FullCoverDialog
import ru.vk.doc.redux.events.EventPopupDisplayItem
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.EventReturnSuccessFragmentBinding
import ru.vk.vkdoc.ui.base.BaseDialogFragment

class EventReturnSuccessFragment : BaseDialogFragment<EventReturnSuccessFragmentBinding, EventReturnSuccessViewModel>(){

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary

    override val viewModel: EventReturnSuccessViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding= EventReturnSuccessFragmentBinding.inflate(inflater, container, false)
        binding.composableView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it does
            // not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Screen()
            }
        }
        return binding.root
    }

    @Composable
    private fun Screen(){
        // A null value means the store has not emitted yet, and nothing is drawn.
        val screenState:EventPopupDisplayItem? = viewModel.screenState.collectAsStateWithLifecycle().value
        screenState?.let { item->
            if(item.isShow) {
                FullCoverDialog(
                    displayItem = item,
                    appUITheme = viewModel.appThemeStore.state.appUITheme,
                    onDismiss = {
                        viewModel.eventStore.dismissPopup()
                        navController?.popBackStack()
                        dismiss()
                    })
            }else{
                // This runs during composition, so an item with isShow false closes the screen as
                // soon as it is collected.
                viewModel.eventStore.dismissPopup()
                navController?.popBackStack()
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. It is
        // created enabled, so it handles back presses while this view is alive.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.eventStore.dismissPopup()
                navController?.popBackStack()
                dismiss()
            }
        })
    }
}
