/*
 * Shows a list of event types from the view model and lets the user pick one as a filter, then
 * apply it, clear it or leave. Each emission of eventTypes builds a new adapter and reselects the
 * filter already stored for the flow context named in the navigation arguments. Picks from the
 * adapter come back through onTypeSelected, which only holds a pending item and reveals the accept
 * and clear controls. The view model is written only when accept or clear is pressed, and app
 * theme updates recolor the back button, clear text and accept button.
 */
package ru.vk.vkdoc.ui.requests.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.data.home.FilterSelectionOption
import ru.vk.doc.redux.events.PresentationFlowContext
import ru.vk.doc.redux.events.displayItems.EventTypeFilterDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.ChooseTypeFilterFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.requests.adapter.ChooseTypeAdapter
import ru.vk.vkdoc.utils.themedColorPrimary
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorPrimary
import timber.log.Timber

class ChooseTypeFilterFragment :
    BaseFragment<ChooseTypeFilterFragmentBinding, ChooseTypeFilterViewModel>(),
    ChooseTypeAdapter.SelectUserListener {

    override val viewModel: ChooseTypeFilterViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ChooseTypeFilterFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    val args: ChooseTypeFilterFragmentArgs by navArgs()
    /**
     * Pending choice that has not been stored yet; while it is null, accept just navigates back
     * without writing a filter.
     */
    var selectedDisplayItem: EventTypeFilterDisplayItem? = null

    /**
     * Assigned only inside the eventTypes observer, so that observer must have emitted before the
     * clear listener or onTypeSelected reads it.
     */
    lateinit var chooseTypeAdapter: ChooseTypeAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drives the collapsing toolbar animation from the app bar scroll offset
        val appbarOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange
            // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so an
            // offset of -120 with a range of 240 gives a progress of 0.5.
            val progress = -verticalOffset.toFloat() / scrollRange
            binding?.toolbarMotionLayout?.progress = progress
            Timber.tag("ScreenHeight").d(progress.toString())
        }

        val backPressedDispatcher = requireActivity().onBackPressedDispatcher
        backPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            }
        )

        // Every emission replaces the adapter and layout manager, so the list always shows the
        // latest options and starts with no selection until the restore step below.
        viewModel.eventTypes.observe(viewLifecycleOwner) { filterSelect ->
            val eventTypes = filterSelect.options
            chooseTypeAdapter = ChooseTypeAdapter(
                eventTypes,
                this@ChooseTypeFilterFragment,
                viewModel.appThemeStore.state
            )
            binding?.rvRequests?.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            binding?.rvRequests?.adapter = chooseTypeAdapter
            binding?.rvRequests?.isNestedScrollingEnabled = false

            // Restores the stored filter as the visible selection, but only when both id and title
            // exist; if either is null, nothing is preselected and the accept and clear controls
            // stay as laid out.
            val currentFilter = viewModel.getCurrentFilter(args.eventContext)
            if (
                currentFilter.eventType.eventTypeId != null &&
                currentFilter.eventType.eventTypeTitle != null
            ) {
                onTypeSelected(
                    FilterSelectionOption(
                        currentFilter.eventType.eventTypeId!!,
                        currentFilter.eventType.eventTypeTitle!!
                    )
                )
            }
        }

        binding?.btnBack?.setOnClickListener {
            goBack()
        }

        binding?.tvClear?.setOnClickListener {
            chooseTypeAdapter.setSelectedIdValue(null)
            selectedDisplayItem = null
            // Clearing writes an empty item right away, unlike selecting; valueOf needs
            // eventContext to exactly match a PresentationFlowContext constant name.
            viewModel.setEventTypeFilter(
                EventTypeFilterDisplayItem(), PresentationFlowContext.valueOf(args.eventContext ?: "")
            )
            binding?.mcvNextButtonContainer?.visibility = View.GONE
            binding?.tvClear?.visibility = View.INVISIBLE
        }

        binding?.mbAcceptRequest?.setOnClickListener {
            // Accept stores the pending item only if one exists, and leaves the screen in either
            // case.
            selectedDisplayItem?.let {
                viewModel.setEventTypeFilter(
                    it, PresentationFlowContext.valueOf(args.eventContext ?: "")
                )
            }
            goBack()
        }



        binding?.appbarLayout?.addOnOffsetChangedListener(appbarOffsetChangedListener)

        // Collected in the view lifecycle scope, so theme updates stop when the view is destroyed.
        viewModel.appThemeStore.observeState()
            .onEach {
                handleAppTheme(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAppTheme(theme: AppThemeState) {
        binding?.btnBack?.themedIconPrimary(theme)
        binding?.tvClear?.themedTextColorPrimary(theme)
        binding?.mbAcceptRequest?.themedColorPrimary(theme)
    }

    /**
     * Shared by the back button, the system back callback and accept; the view model is told
     * first, then the nav controller pops the screen.
     */
    private fun goBack() {
        viewModel.popBackstack()
        navController?.popBackStack()
    }

    override fun statusBarColorResId(): Int = R.color.colorBackgroundPrimary

    /**
     * Called by the adapter on a tap and by the restore step, so a restored filter also shows the
     * accept and clear controls; the item is built as label then value.
     */
    override fun onTypeSelected(selectedFilter: FilterSelectionOption) {
        chooseTypeAdapter.setSelectedIdValue(selectedFilter.value)
        selectedDisplayItem = EventTypeFilterDisplayItem(
            selectedFilter.label,
            selectedFilter.value
        )
        binding?.mcvNextButtonContainer?.visibility = View.VISIBLE
        binding?.tvClear?.visibility = View.VISIBLE
    }
}
