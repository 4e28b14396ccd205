/*
 * Hosts the employee event list screen in a fragment whose view model drives the Compose content.
 * A second view model, for the company picker, supplies only navigation signals. When the view is
 * created, the fragment requests events, shows each non-null toast message as an error snackbar,
 * and turns picker events into navigation.
 */
package ru.vk.vkdoc.ui.event_list.employee

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.vkdoc.ui.base.BaseComposeFragment
import ru.vk.vkdoc.ui.requests.CompanyPickerViewModel

class EmployeeEventListComposeFragment : BaseComposeFragment<EmployeeEventListViewModel>() {

    override val viewModel: EmployeeEventListViewModel by viewModel()
    private val companyPickerViewModel: CompanyPickerViewModel by inject()

    @Composable
    override fun ScreenComposable() {
        EmployeeEventListScreen(viewModel = viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a view rebuilt from the back stack fetches events
        // again.
        viewModel.getEvents()
        viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            message?.let { showErrorSnackbar(it) }
        }
        // The flow is collected in the view lifecycle scope, so collection ends when the view is
        // destroyed.
        companyPickerViewModel.navigateEvent.onEach {
            viewModel.navigate(
                EmployeeEventListComposeFragmentDirections
                    .actionCreateRequestFragmentToMultiCompanyFragment()
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
