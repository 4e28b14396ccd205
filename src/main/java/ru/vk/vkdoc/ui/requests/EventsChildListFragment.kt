/*
 * Shows a paged list of events for a parent item, narrowed by a row of filter radio buttons, with
 * a skeleton placeholder while loading and a delayed empty-state screen. The view model publishes
 * filter items and event pages as LiveData. setupFilters rebuilds the buttons and records each
 * button id's filter in idTypeData, which onCheckedChanged uses to reset the list and request the
 * first page. Scrolling the NestedScrollView to its bottom requests further pages until a short
 * page marks the last one. showSkeleton starts zeroScreenJob, which shows the empty screen after
 * three seconds unless hideSkeleton cancels it first.
 */
package ru.vk.vkdoc.ui.requests

import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.applySkeleton
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.EventAvailableFilterType
import ru.vk.doc.redux.events.mappers.EventsListMapper
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.redux.home.HomeStore
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.ChildEventsListFragmentBinding
import ru.vk.vkdoc.extentions.getDp
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.requests.adapter.RequestsAdapter
import ru.vk.vkdoc.utils.setSafeOnClickListener
import ru.vk.vkdoc.utils.themedBgColorPrimary
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedCornersSizeS
import ru.vk.vkdoc.utils.themedDrawablesColorPrimary
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.views.CheckableIndicatorButton
import ru.vk.vkdoc.views.IndicatorRadioGroup
import ru.vk.vkdoc.views.RadioIndicatorButton
import timber.log.Timber

class EventsChildListFragment : BaseFragment<ChildEventsListFragmentBinding, EventsChildListViewModel>(),
    RequestsAdapter.SelectRequestListener,
    CheckableIndicatorButton.OnCheckedChangeListener {

    /**
     * Set from every delivered page in setDisplayItems; while true, scrolling to the bottom no
     * longer requests more pages.
     */
    private var isLastPage = false
    /**
     * Decides in onRequestSelected whether a tapped row opens an event or its policy; updated both
     * when a filter is checked and when a page arrives.
     */
    private var isPolicySelected = false
    private var previouslySelectedFilter: EventAvailableFilterModel? = null
    private var requestsAdapter: RequestsAdapter? = null
    private val args: EventsChildListFragmentArgs by navArgs()

    override val viewModel: EventsChildListViewModel by viewModel()
    private val homeStore: HomeStore by inject()

    private var skeleton: Skeleton? = null


    /**
     * The pending delayed empty-screen coroutine; only the most recently launched one is kept
     * here, and hideSkeleton cancels it.
     */
    private var zeroScreenJob: Job? = null


    /**
     * Maps the view ids of generated filter buttons to their filters; written in setupFilters and
     * read in onCheckedChanged to find which filter a checked button stands for.
     */
    private val idTypeData: MutableMap<Int, EventAvailableFilterModel> = mutableMapOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ChildEventsListFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Offset is 0 when the app bar is expanded and -totalScrollRange when it is fully
        // collapsed, so seekPosition runs from 0 to 1; for example, offset -150 with a range of
        // 300 gives 0.5 as the motion layout progress.
        val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            val seekPosition = -offset / appBarLayout.totalScrollRange.toFloat()
            binding?.toolbarMotionLayout?.progress = seekPosition
            Timber.tag("ScreenHeight").d(seekPosition.toString())

        }
        binding?.btnBack?.also {
            it.setOnClickListener {
                goBack()
            }
        }
        // Registered with viewLifecycleOwner so the callback is dropped with the view; both system
        // back and the toolbar button go through goBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        }
        )
        // Runs before the observers are attached so an adapter exists when the first page is
        // delivered.
        setupAdapter()

        binding?.appbarLayout?.addOnOffsetChangedListener(offsetChangedListener)
        getHomeActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.filterDisplayItems.observe(viewLifecycleOwner) { filters ->
            filters?.let {
                setupFilters(filters)
            }
        }

        binding?.tvLabelFiltered.setSafeOnClickListener {
            viewModel.openFilterInfo(args.eventTypeName)
        }

        // A non-empty page is appended and the skeleton hidden, which also cancels the pending
        // empty screen; an empty page appends nothing and starts a new timer, and the empty screen
        // appears only if the adapter still has no items when it fires.
        viewModel.events.observe(viewLifecycleOwner) { requests ->
            requests?.let {
                previouslySelectedFilter = viewModel.selectedFilterModel
                isPolicySelected =
                    viewModel.selectedFilterModel?.type == EventAvailableFilterType.POLICY
                viewLifecycleOwner.lifecycleScope.launch {
                    if (requests.isNotEmpty()) {
                        setDisplayItems(requests)
                        hideSkeleton()
                    } else {
                        isLastPage = true
                        requestsAdapter?.appendData(mutableListOf())
                        showZeroScreen()
                    }
                }
            }
        }

        viewModel.appThemeStore
            .observeState()
            .onEach { handleAppTheme(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

    }

    private fun handleAppTheme(theme: AppThemeState) {
        binding?.btnBack?.themedIconPrimary(theme)
        binding?.cvLabelFiltered?.themedCornersSizeS(theme)
        binding?.tvLabelFiltered?.themedDrawablesColorPrimary(theme)
        binding?.ivZero?.themedIconPrimary(theme)
        binding?.cvZero?.themedCornersSizeL(theme)
        binding?.cvZero?.themedBgColorPrimary(theme)
    }

    /**
     * Clears and recreates one button per filter item; for the checked button it waits for the
     * scroll view's first measured layout so positions are known before scrolling.
     */
    private fun setupFilters(filters: List<EventsListMapper.EventFilterDisplayItem>) {
        val indicatorGroup = binding?.indicatorGroup

        indicatorGroup?.removeAllViews()

        filters.forEach {
            val newRadioButton =
                indicatorGroup?.addCheckableButton(it.filter, it.isSelected, this)
            idTypeData[newRadioButton!!.id] = it.filter
            if (newRadioButton.isChecked) {
                binding?.svFilters?.let { scrollView ->
                    scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val scrollViewWidth = scrollView.measuredWidth
                            val scrollViewHeight = scrollView.measuredHeight

                            // Check if the view has been measured (width and height are greater than 0)
                            if (scrollViewWidth > 0 && scrollViewHeight > 0) {
                                // Remove the listener to avoid multiple calls
                                scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                                // Uses the display width in pixels; if the checked button's right
                                // edge lies past it, the row scrolls so the button starts 16dp
                                // from the left. With width 1080, x 1000 and button width 200,
                                // 1200 > 1080, so it scrolls to 1000 minus 16dp.
                                val windowManager =
                                    requireActivity().windowManager// Use requireActivity() for fragments
                                val size = Point()
                                windowManager.defaultDisplay.getSize(size)
                                val width = size.x
                                Log.d("ScrollX", "${width} ${(newRadioButton.x.toInt() + newRadioButton.width)}")
                                if ((newRadioButton.x.toInt() + newRadioButton.width) > width) {
                                    (scrollView).smoothScrollTo(newRadioButton.x.toInt() - 16.getDp(), 0)
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    private fun <T : View> T.afterMeasured(f: T.() -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    f()
                }
            }
        })
    }

    /**
     * Builds a new adapter, dropping any rows already shown, which is why every filter change
     * calls it again. Nested scrolling is off on the RecyclerView, so the outer NestedScrollView
     * does the scrolling and detects the end of the list.
     */
    private fun setupAdapter() {
        requestsAdapter = RequestsAdapter(this)
        binding?.rvRequests?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding?.rvRequests?.adapter = requestsAdapter
        binding?.rvRequests?.isNestedScrollingEnabled = false
        binding?.nsvRequests?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, y, _, oldY ->
                v ?: return@OnScrollChangeListener
                try {
                    // The bottom counts as reached when y is at least the last child's height
                    // minus the viewport height; with content 2000 and viewport 800, y must reach
                    // 1200. A load fires only on downward scroll and before the last page, after
                    // 100 ms, using the filter selected at that moment with the reset flag false.
                    val view = v.getChildAt(v.childCount - 1) as View?
                    if (view != null && y >= (view.measuredHeight - v.measuredHeight)) {
                        if (y > oldY && !isLastPage) {
                            Looper.myLooper()?.let {
                                Handler(it).postDelayed({
                                    Log.i("RVHeight",
                                        viewModel.selectedFilterModel.toString())

                                    viewModel.selectedFilterModel?.let {
                                        Log.i("RVHeight", "loaded")

                                        viewModel.getEventsList(args.parentId, it, false)
                                    }
                                }, 100L)
                            }
                        }
                    }
                } catch (e: NullPointerException) {
                }
            })
        // Hiding first cancels any running empty-screen timer and restores the list before a fresh
        // skeleton and a new timer are started.
        hideSkeleton()
        showSkeleton()
    }

    /**
     * Pages are appended, not replaced, so they accumulate until setupAdapter makes a new adapter.
     * A page of 10 items may have more after it; a page of 7 marks the last page.
     */
    fun setDisplayItems(requestsList: List<EventsListMapper.EventListDisplayItem>) {
        Log.i("ListDebug", requestsList.size.toString())
        isLastPage = requestsList.size < 10
        hideZeroScreen()
        requestsAdapter?.appendData(requestsList)
    }

    /**
     * With the policy filter active, a row with no policy is ignored.
     */
    override fun onRequestSelected(request: EventsListMapper.EventListDisplayItem) {
        previouslySelectedFilter = null
        if (!isPolicySelected)
            viewModel.openEvent(request)
        else {
            request.policy?.let {
                viewModel.openPolicy(with(PolicyListMapper) { it.mapPolicyToDisplayItem() })
            }
        }
    }

    override fun onPause() {
        super.onPause()
        previouslySelectedFilter = null
    }

    /**
     * Unchecking the previous button is ignored, as are ids missing from idTypeData. The list and
     * skeleton are reset before the filter is stored and the first page is requested with reset
     * true.
     */
    override fun onCheckedChanged(view: CheckableIndicatorButton, isChecked: Boolean) {
        if (isChecked) {
            idTypeData[view.id]?.let {
                setupAdapter()
                hideZeroScreen()
                Log.i("ListDebug", it.toString())
                viewModel.selectedFilterModel = it
                this@EventsChildListFragment.isPolicySelected =
                    it.type == EventAvailableFilterType.POLICY
                viewModel.getEventsList(args.parentId, it, true)
            }
        }
    }

    /**
     * After 3000 ms the skeleton is hidden and, if the adapter is still empty, the empty screen
     * replaces the list; the swallowed exception covers the view being gone by then.
     */
    fun showZeroScreen() {
        zeroScreenJob?.cancel()
        zeroScreenJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(3000)
            hideSkeleton()
            try {
                requestsAdapter?.items?.let {
                    if (it.isEmpty()) {
                        binding?.clZeroScreen?.visibility = View.VISIBLE
                        binding?.rvRequests?.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
            }
        }
        Log.i("ListDebug", "zeroScreenJob created ${zeroScreenJob?.isActive}")

    }

    private fun hideZeroScreen() {
        binding?.clZeroScreen?.visibility = View.GONE
    }

    /**
     * Overlays four rows of request_item_skeleton on the list and starts the empty-screen timer,
     * so a load that never returns ends on the empty screen after three seconds.
     */
    private fun showSkeleton() {
        Log.i("ListDebug", "skeletonShowed")
        binding?.rvRequests?.visibility = View.VISIBLE
        val config = SkeletonConfig.default(requireContext())
        config.maskCornerRadius = 12f.getDp()
        config.showShimmer = true
        config.maskColor = ContextCompat.getColor(requireContext(), R.color.colorBrandGray)
        skeleton = binding?.rvRequests?.applySkeleton(R.layout.request_item_skeleton, 4, config)
        skeleton?.showSkeleton()
        showZeroScreen()
    }

    /**
     * Cancels the empty-screen timer and swaps the skeleton back to the real list only if a
     * skeleton is currently shown.
     */
    fun hideSkeleton() {
        zeroScreenJob?.cancel()
        Log.i("ListDebug", "zeroScreenJob created ${zeroScreenJob?.isActive}")

        try {
            binding?.rvRequests?.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
        skeleton?.let {
            if (it.isSkeleton()) it.showOriginal()
        }
    }

    /**
     * isChecked is set before the listener is added, so the initial selection does not reach
     * onCheckedChanged; the badge shows the filter's count.
     */
    private fun IndicatorRadioGroup.addCheckableButton(
        suggest: EventAvailableFilterModel,
        isSelected: Boolean,
        listener: CheckableIndicatorButton.OnCheckedChangeListener
    ): CheckableIndicatorButton {
        val button = RadioIndicatorButton(context).apply {
            minimumWidth = 44.getDp()
            text = suggest.title
            isChecked = isSelected
            addOnCheckChangeListener(listener)
            notification = suggest.count.toString()
        }

        // layoutParams exist only after addView, so the 16dp left margin is set afterwards and
        // reassigned so the new margin is laid out.
        addView(button)
        (button.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            16.getDp(),
            0,
            0,
            0
        )

        button.layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams

        return button
    }

    /**
     * Informs the view model first, then pops this screen off the navigation back stack.
     */
    fun goBack() {
        viewModel.popBackstack()
        navController?.popBackStack()
    }
}
