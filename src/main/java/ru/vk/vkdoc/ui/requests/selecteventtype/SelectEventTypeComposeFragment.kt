/*
 * Hosts the select-event-type screen in a fragment. A Koin-provided SelectEventTypeViewModel
 * drives the composable, gets the navigation arguments once the view exists, and handles system
 * back presses.
 */
package ru.vk.vkdoc.ui.requests.selecteventtype

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment

class SelectEventTypeComposeFragment: BaseComposeFragment<SelectEventTypeViewModel>() {

    override val viewModel by viewModel<SelectEventTypeViewModel>()
    private val args by navArgs<SelectEventTypeComposeFragmentArgs>()

    @Composable
    override fun ScreenComposable() {
        SelectEventTypeScreen(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every onViewCreated, so a recreated view passes the same arguments to the
        // view model again.
        viewModel.handleArguments(args)

        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. Because it is enabled from the start, it takes every back press and leaves
        // navigation to onBackClicked.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBackClicked()
                }
            },
        )
    }

}
