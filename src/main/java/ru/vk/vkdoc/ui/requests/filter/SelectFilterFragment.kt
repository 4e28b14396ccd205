/*
 * Shows a screen for choosing event filters (employee, deadline and event type) and keeps it in
 * step with the view model. The view model's selected filter model drives the labels, the clear
 * link and the accept button, and a change in it triggers a reload of events. A separate filtered
 * count and its loading flag drive the accept button. Taps on the filter rows ask the view model
 * to open the matching picker. All exits (system back, back button, accept) pass through goBack.
 * The app theme flow recolours icons and text for as long as the view exists.
 */
package ru.vk.vkdoc.ui.requests.filter

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.PresentationFlowContext
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.textformatter.PluralizeFormatter
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.SelectFilterFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.utils.getColorIconPrimary
import ru.vk.vkdoc.utils.themedColorPrimary
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorPrimary
import timber.log.Timber

class SelectFilterFragment : BaseFragment<SelectFilterFragmentBinding, SelectFilterViewModel>() {

    override val viewModel: SelectFilterViewModel by viewModel()

    override fun statusBarColorResId(): Int = R.color.colorBackgroundPrimary

    val args: SelectFilterFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in the base class's field so that the later binding accesses reach
        // the inflated views.
        _binding = SelectFilterFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Maps how far the app bar has collapsed onto the motion layout's progress: an offset of
        // -60 with a scroll range of 120 gives 0.5, and full collapse gives 1.
        val offsetChangedListener =
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                binding?.toolbarMotionLayout?.progress =
                    -verticalOffset.toFloat() / appBarLayout.totalScrollRange
                Timber.tag("ScreenHeight")
                    .d((-verticalOffset.toFloat() / appBarLayout.totalScrollRange).toString())
            }

        // The callback is tied to the view lifecycle, so it is dropped when the view is destroyed.
        // While the view exists it takes over system back.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            }
        )

        // Events are reloaded only when the selected filter model actually changes
        var lastFilterModel: EventAvailableFilterModel? = null
        // lastFilterModel starts as null, so the first emission always loads events. The
        // comparison uses equals, so an equal model that is emitted again does not reload.
        viewModel.selectedFilterModel.observe(viewLifecycleOwner) { filterModel ->
            if (lastFilterModel != filterModel) {
                viewModel.loadEvents(
                    parentId = args.parentId,
                    presentationFlowContext = PresentationFlowContext.valueOf(
                        args.eventContext ?: ""
                    )
                )
                lastFilterModel = filterModel
            }

            // With more than one employee selected, only the count is shown in the separate badge
            // view. With one or none, the first employee's name is shown, and it is null when the
            // list is empty.
            if (filterModel.employeeFilterDisplayItem.size > 1) {
                binding?.tvEmployeesValue?.visibility = View.VISIBLE
                binding?.tvEmployeeValue?.visibility = View.GONE
                binding?.tvEmployeesValue?.text = filterModel.employeeFilterDisplayItem.size.toString()
            } else {
                binding?.tvEmployeesValue?.visibility = View.GONE
                binding?.tvEmployeeValue?.visibility = View.VISIBLE
                binding?.tvEmployeeValue?.text = filterModel.employeeFilterDisplayItem.firstOrNull()?.fullName
            }

            binding?.tvDeadlineValue?.text = filterModel.eventDeadlineFilterDisplayItem?.dateText
            binding?.tvTypeValue?.text = filterModel.eventType.eventTypeTitle
            // The clear link and the next button appear only when at least one of deadline,
            // employee name or type title is set.
            val isAnyFilterSelected = filterModel.eventDeadlineFilterDisplayItem != null
                || filterModel.employeeFilterDisplayItem.firstOrNull()?.fullName != null
                || filterModel.eventType.eventTypeTitle != null

            binding?.tvClear?.visibility = if (isAnyFilterSelected) {
                View.VISIBLE
            } else {
                View.GONE
            }

            binding?.mcvNextButtonContainer?.visibility = if (isAnyFilterSelected) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        viewModel.loadEventList(PresentationFlowContext.valueOf(args.eventContext ?: ""))

        // Each count emission rewrites the button label using three plural word forms and sets the
        // click listener again, replacing the previous one.
        viewModel.filteredCount.observe(viewLifecycleOwner) { filteredCount ->
            binding?.mbAcceptRequest?.text =
                "Показать ${
                    PluralizeFormatter.pluralize(
                        filteredCount,
                        listOf("заявку", "заявки", "заявок")
                    )
                }"

            binding?.mbAcceptRequest?.setOnClickListener {
                goBack()
            }
        }

        // While counting, the label is emptied so that only the progress bar shows. A false or
        // null value hides the bar, and the next count emission restores the label.
        viewModel.filteredCountLoader.observe(viewLifecycleOwner) {
            if (it == true) {
                binding?.mbAcceptRequest?.text = ""
            }
            binding?.pbCountLoader?.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        binding?.tvEmployee?.setOnClickListener {
            viewModel.showSearchByEmployeeFilter(
                presentationFlowContext = PresentationFlowContext.valueOf(args.eventContext ?: "")
            )
        }

        binding?.tvClear?.setOnClickListener {
            viewModel.clearFilters()
        }

        binding?.tvFilterDeadline?.setOnClickListener {
            viewModel.showDeadlineFilter(
                presentationFlowContext = PresentationFlowContext.valueOf(args.eventContext ?: ""),
            )
        }

        binding?.tvFilterType?.setOnClickListener {
            viewModel.showEventTypeFilter(
                presentationFlowContext = PresentationFlowContext.valueOf(args.eventContext ?: ""),
            )
        }

        binding?.btnBack?.setOnClickListener {
            goBack()
        }

        binding?.appbarLayout?.addOnOffsetChangedListener(offsetChangedListener)

        // The collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewModel.appThemeStore.observeState()
            .onEach(::handleAppTheme)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAppTheme(appThemeState: AppThemeState) {
        binding?.btnBack?.themedIconPrimary(appThemeState)
        binding?.tvClear?.themedTextColorPrimary(appThemeState)
        binding?.ivEmployeeArrow?.themedIconPrimary(appThemeState)
        binding?.ivTypeArrow?.themedIconPrimary(appThemeState)
        binding?.ivDeadlineArrow?.themedIconPrimary(appThemeState)
        binding?.mbAcceptRequest?.themedColorPrimary(appThemeState)
        // The badge background is tinted with the theme's primary icon colour, so it follows theme
        // changes like the other views.
        binding?.tvEmployeesValue?.backgroundTintList =
            ColorStateList.valueOf(appThemeState.getColorIconPrimary())
    }

    /**
     * Tells the view model to pop its back stack before the navigation controller leaves this
     * screen, so that both stay in step.
     */
    private fun goBack() {
        viewModel.popBackstack()
        navController?.popBackStack()
    }
}
