/*
 * Shows a bottom-sheet list of employee entries and reports the chosen one to the view model, in
 * one of two modes set by the isCompany navigation argument. On view creation the fragment passes
 * that mode to the view model, then rebuilds the adapter each time companyList emits and pushes
 * every app theme change into the current adapter. Choosing a row and dismissing the sheet both
 * end in viewModel.dismissed() followed by dismiss().
 */
package ru.vk.vkdoc.ui.company

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.home.HomeUserEmployeeDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.ChooseCompanyDialogBinding
import ru.vk.vkdoc.ui.base.BaseBottomSheetDialogFragment
import ru.vk.vkdoc.ui.company.adapter.MultiCompanyAdapter

class MultiCompanyFragment :
    BaseBottomSheetDialogFragment<ChooseCompanyDialogBinding, MultiCompanyViewModel>(),
    MultiCompanyAdapter.SelectUserListener {
    val args: MultiCompanyFragmentArgs by navArgs()

    /**
     * Null until companyList first emits, so theme changes arriving earlier are dropped by the
     * safe call in handleAppTheme.
     */
    private var multiCompanyAdapter: MultiCompanyAdapter? = null

    override val viewModel: MultiCompanyViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChooseCompanyDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setupObservers(args.isCompany)
        viewModel.companyList.observe(viewLifecycleOwner) {
            setupCompanies(it)
        }

        viewModel.appThemeState.observeState()
            .onEach(::handleAppTheme)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAppTheme(appThemeState: AppThemeState) {
        multiCompanyAdapter?.setAppTheme(appThemeState)
    }

    private fun setupCompanies(companyList: List<HomeUserEmployeeDisplayItem>) {
        multiCompanyAdapter = MultiCompanyAdapter(companyList, this)
        // A new adapter starts with no theme, so the current state is applied at once instead of
        // waiting for the next flow emission.
        multiCompanyAdapter?.setAppTheme(viewModel.appThemeState.state)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            binding.recyclerView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.adapter = multiCompanyAdapter
        binding.recyclerView.isNestedScrollingEnabled = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.dismissed()
        dismiss()
    }

    override fun getTheme(): Int {
        return R.style.Widget_MyTheme_BottomSheetDialog
    }

    override fun onUserSelected(homeUserCompanyDisplayItem: HomeUserEmployeeDisplayItem) {
        // In employee mode the row's companyId, when present, goes to the host activity before the
        // view model hears of the selection; in company mode only onCompanySelected is called.
        if (!args.isCompany) {
            homeUserCompanyDisplayItem.companyId?.let {
                homeActivity?.setCompanyId(it)
            }
            viewModel.onUserSelected(homeUserCompanyDisplayItem)
        } else {
            viewModel.onCompanySelected(homeUserCompanyDisplayItem)
        }
        // Every selection closes the sheet after notifying the view model.
        viewModel.dismissed()
        dismiss()
    }
}
