/*
 * Hosts the company event list screen, drawing it with Compose and handling one-off effects. When
 * the view is created, it asks the list view model to load events, shows each non-null toast
 * message as an error snackbar, and sends every company-picker navigation event on to the
 * multi-company screen.
 */
package ru.vk.vkdoc.ui.event_list.company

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

class CompanyEventListComposeFragment : BaseComposeFragment<CompanyEventListViewModel>() {

    override val viewModel by viewModel<CompanyEventListViewModel>()

    private val companyPickerViewModel by inject<CompanyPickerViewModel>()

    @Composable
    override fun ScreenComposable() {
        CompanyEventListScreen(
            viewModel = viewModel,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on each view creation, so a recreated view reloads the list.
        viewModel.getCompanyEventList()

        // Null values are skipped, so clearing the message shows nothing.
        viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                showErrorSnackbar(message)
            }
        }

        // The emitted value is ignored and any emission navigates; collection stops when the
        // view's lifecycle scope ends.
        companyPickerViewModel.navigateEvent.onEach {
            viewModel.navigate(
                CompanyEventListComposeFragmentDirections
                    .actionCompanyEventsListFragmentToMultiCompanyFragment()
            )
        }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
