package ru.vk.vkdoc.ui.home

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.events.store.SyncEventStore
import ru.vk.doc.redux.home.HomeDisplayItem
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.base.BaseComposeFragment
import ru.vk.vkdoc.ui.requests.CompanyPickerViewModel

/**
 * The home tab (destination homeFragment): shows [HomeScreen] and carries out the screen's actions;
 * the employer picker opens, as on the request lists, when the home store asks for it.
 */
class HomeComposeFragment : BaseComposeFragment<HomeViewModel>() {
    private val vm by viewModel<HomeViewModel>()
    override val viewModel: HomeViewModel get() = vm
    // The picker's model is a container-wide single: injected, not owned by this screen's view
    // model store, so the home fragment that the graph starts with doesn't clear it on leaving.
    private val companyPickerViewModel: CompanyPickerViewModel by inject()
    private var vacationItem: HomeDisplayItem.HomeDisplayItemVacation? = null
    private var restoredVacationArgs: Bundle? = null

    private fun vacationArgs(item: HomeDisplayItem.HomeDisplayItemVacation) = bundleOf("eventTypeId" to item.vacationEventTypeId,
        "eventTypeName" to item.eventTypeTitle, "hasRoles" to !item.assignRolesDisplayItem?.required.isNullOrEmpty())

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (vacationItem?.let(::vacationArgs) ?: restoredVacationArgs)?.let { outState.putBundle("homeVacationArgs", it) }
    }

    @Composable
    override fun ScreenComposable() {
        HomeScreen(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.getBundle("homeVacationArgs")?.let { restoredVacationArgs = it }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.screenActions.collect { action ->
                    when (action) {
                        is HomeScreenActions.AvatarAction -> viewModel.onEmployerPickerClick()
                        is HomeScreenActions.RequestAction -> viewModel.selectTab(action.notification.id)
                        is HomeScreenActions.VacationAction -> navController?.navigate(
                            HomeComposeFragmentDirections.actionHomeFragmentToHomeVacationDialogFragment(
                                action.item.eventTypeTitle,
                                action.item.vacationDays?.toString()
                            )
                        ).also { vacationItem = action.item }
                        is HomeScreenActions.EmptyAction -> Unit
                    }
                }
            }
        }
        // The vacation sheet's "Оформить отпуск": once the sheet has closed, the card's vacation
        // type goes to the request creation (to its roles when it has required ones).
        parentFragmentManager.setFragmentResultListener("homeOpenVacation", viewLifecycleOwner) { _, _ ->
            val args = vacationItem?.let(::vacationArgs) ?: restoredVacationArgs ?: return@setFragmentResultListener
            view.post {
                // As the FAB does (HrTekActivity.createEvent): the creation screen's company and position come with the types.
                get<SyncEventStore>().getEventTypes()
                navController?.navigate(R.id.action_global_createEvent, args)
            }
        }
        companyPickerViewModel.navigateEvent.onEach {
            viewModel.navigate(HomeComposeFragmentDirections.actionHomeFragmentToMultiCompanyFragment())
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
