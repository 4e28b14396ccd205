/*
 * Shows the event list for one child company, chosen by the parent id in the navigation args, with
 * filter chips above it, a skeleton placeholder while loading and a zero-state card when nothing
 * comes back. onViewCreated wires the view model's LiveData and flows to the views and then
 * requests the first page, but only if a filter is already selected. Checking a chip builds a
 * fresh adapter and asks for the first page under that filter. Scrolling to the bottom of the
 * outer NestedScrollView asks for the next page. showSkeleton and showZeroScreen share
 * zeroScreenJob: a 3-second timer reveals the zero screen unless hideSkeleton cancels it first.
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.events.EventAvailableFilterModel
import ru.vk.doc.redux.events.mappers.EventsListMapper.EventFilterDisplayItem
import ru.vk.doc.redux.events.mappers.EventsListMapper.EventListDisplayItem
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.redux.home.CompanyAvatar
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.extentions.processBadgeInfo
import ru.vk.doc.utils.image.toBitmapDrawable
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.CompanyChildsEventsListFragmentBinding
import ru.vk.vkdoc.extentions.getDp
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.event_list.company.CompanyEventListComposeFragmentDirections
import ru.vk.vkdoc.ui.requests.adapter.RequestsAdapter
import ru.vk.vkdoc.utils.setSafeOnClickListener
import ru.vk.vkdoc.utils.themedBgColorPrimary
import ru.vk.vkdoc.utils.themedCornersSizeS
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.views.CheckableIndicatorButton
import ru.vk.vkdoc.views.IndicatorRadioGroup
import ru.vk.vkdoc.views.RadioIndicatorButton
import timber.log.Timber

class CompanyChildsEventsListFragment :
    BaseFragment<CompanyChildsEventsListFragmentBinding, CompanyChildsEventsListViewModel>(),
    RequestsAdapter.SelectRequestListener,
    CheckableIndicatorButton.OnCheckedChangeListener {
    /**
     * Placeholder over rvRequests, set by showSkeleton and switched back to the real rows by
     * hideSkeleton.
     */
    private var skeleton: Skeleton? = null
    /**
     * Only the most recent zero-screen timer is kept here, so hideSkeleton can cancel just that
     * one.
     */
    private var zeroScreenJob: Job? = null
    private val args: CompanyChildsEventsListFragmentArgs by navArgs()

    /**
     * Replaced on every filter change by setupAdapter, so rows from an earlier filter are dropped
     * rather than mixed in.
     */
    var requestsAdapter: RequestsAdapter? = null
    override val viewModel: CompanyChildsEventsListViewModel by viewModel()

    // load more flag
    private var isLastPage: Boolean = false

    /**
     * Decides in onRequestSelected whether a tapped row opens the event or the policy attached to
     * it.
     */
    private var isPolicySelected: Boolean = false

    val companyPickerViewModel: CompanyPickerViewModel by inject()
    /**
     * Captured on each events emission and cleared on pause and when a row is tapped.
     */
    private var previouslySelectedFilter: EventAvailableFilterModel? = null


    /**
     * Stores the inflated binding in _binding, which the nullable binding accessor used throughout
     * reads from.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = CompanyChildsEventsListFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Runs on every theme emission. The adapter gets the theme too, so list rows restyle along
     * with the header and zero card.
     */
    private fun handleAppTheme(theme: AppThemeState) {
        binding?.btnBack?.themedIconPrimary(theme)
        binding?.ivZero?.themedIconPrimary(theme)
        binding?.cvZero?.themedCornersSizeS(theme)

        binding?.cvZero?.themedBgColorPrimary(theme)

        requestsAdapter?.setAppTheme(theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Maps collapse offset to motion progress from 0 to 1. With totalScrollRange 200 and
        // offset -50, progress is 50 / 200 = 0.25. When fully collapsed, offset is -200 and
        // progress is 1.
        val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->

            val offsetAlpha = -offset / appBarLayout.totalScrollRange.toFloat()
            binding?.toolbarMotionLayout?.progress = offsetAlpha


            Timber.tag("ScreenHeight").d(offsetAlpha.toString())
        }

        binding?.btnBack?.setOnClickListener {
            goBack()
        }

        // The callback is bound to viewLifecycleOwner, so it goes away with the view. System back
        // and the toolbar button both end in goBack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            }
        )

        binding?.tvLabelFiltered.setSafeOnClickListener {
            viewModel.openFilterInfo(args.eventTypeName)
        }

        // Each navigate event from the company picker sends this screen to the multi-company
        // screen. The collection stops when the view is destroyed.
        companyPickerViewModel.navigateEvent
            .onEach {
                viewModel.navigate(
                    CompanyEventListComposeFragmentDirections.actionCompanyEventsListFragmentToMultiCompanyFragment()
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Hides the activity's floating button before the view model opens the employer picker.
        binding?.tvCompanyAvatar?.setSafeOnClickListener(2000) {
            getHomeActivity()?.hideFabButton()
            viewModel.onEmployerPickerClick()
        }

        binding?.tvFilters?.setOnClickListener {
            viewModel.onFilterClicked()
        }


        // The adapter is built before the observers below are attached, so the first events or
        // theme emission already has an adapter to fill.
        setupAdapter()
        binding?.appbarLayout?.addOnOffsetChangedListener(offsetListener)
        getHomeActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The chip row is rebuilt from scratch on every emission, and null emissions are ignored.
        viewModel.filterDisplayItems.observe(viewLifecycleOwner) { eventFilter ->
            if (eventFilter != null) setupFilters(eventFilter)
        }


        //company request listener
        viewModel.events.observe(viewLifecycleOwner) { loans ->
            if (null != loans){
                // A non-empty list is appended through setDisplayItems. An empty list calls
                // showZeroScreen, which shows the zero card after 3 seconds if the adapter still
                // holds no items.
                previouslySelectedFilter = viewModel.selectedFilterModel
                viewLifecycleOwner.lifecycleScope.launch {
                    if (loans.isNotEmpty()) {
                        setDisplayItems(loans)
                    }
                    else {
                        requestsAdapter?.appendData(mutableListOf())
                        showZeroScreen()
                    }
                }
            }
        }

        viewModel.companyName.observe(viewLifecycleOwner) {
            binding?.tvCompanyName?.text = it?.toString()
        }

        viewModel.filtersCount.observe(viewLifecycleOwner) {
            // A count of 0 hides the filter badge. Any other value, null included, shows it.
            binding?.cvLabelFilter?.visibility = when (it) {
                0 -> View.GONE
                else -> View.VISIBLE
            }
            binding?.tvLabelFilter?.visibility = when (it) {
                0 -> View.GONE
                else -> View.VISIBLE
            }
            binding?.tvLabelFilter?.text = it?.processBadgeInfo()
        }


        viewModel.totalEventsCount.observe(viewLifecycleOwner) {
            binding?.tvFilters?.text = "Всего заявок: $it"
        }

        // The image branch clears the letters and the letters branch clears the image, so only one
        // kind of avatar is ever visible.
        viewModel.companyAvatar.observe(viewLifecycleOwner) {
            it?.getCompanyAvatar { companyAvatar ->
                when (companyAvatar) {
                    is CompanyAvatar.CompanyAvatarImage -> {
                        binding?.ivCompany?.setImageDrawable(
                            companyAvatar.image.toBitmapDrawable(resources)
                        )
                        binding?.tvLettersAvatar?.visibility = View.INVISIBLE
                        binding?.tvLettersAvatar?.text = ""
                    }

                    is CompanyAvatar.CompanyAvatarLetters -> {
                        binding?.ivCompany?.setImageDrawable(null)
                        binding?.tvLettersAvatar?.visibility = View.VISIBLE
                        binding?.tvLettersAvatar?.text =
                            companyAvatar.value
                    }
                }
            }
        }
        // With no selected filter there is no load here; the first load then comes from
        // onCheckedChanged when a chip is checked.
        val selectedFilterModel = viewModel.selectedFilterModel
        if (selectedFilterModel != null) {
            viewModel.getEventsList(args.parentId, selectedFilterModel)
        }

        viewModel.appThemeStore.observeState()
            .onEach { handleAppTheme(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Clears the chip group and adds one chip per filter. Each chip's view id is recorded in
     * idTypeData so onCheckedChanged can map it back to its filter model.
     */
    private fun setupFilters(filters: List<EventFilterDisplayItem>) {
        binding?.indicatorGroup?.removeAllViews()

        filters.forEach { filter ->
            val button = binding?.indicatorGroup?.addCheckableButton(
                filter.filter,
                filter.isSelected,
                this
            )
            idTypeData[button!!.id] = filter.filter
            if (button.isChecked) {
                binding?.svFilters?.let { horizontalScrollView ->
                    horizontalScrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Waits until the scroll view has a real size and removes itself, so
                            // the scroll-into-view check runs only once per checked chip.
                            if ((horizontalScrollView.measuredWidth > 0) && (horizontalScrollView.measuredHeight > 0)) {
                                horizontalScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                val display = requireActivity().windowManager.defaultDisplay
                                val size = Point()
                                display.getSize(size)
                                val width = size.x
                                val bottom = button.x.toInt() + button.width
                                Log.d("ScrollX", "$width $bottom")

                                // scroll the checked button into view when it is off screen
                                if (bottom > width) {
                                    horizontalScrollView.smoothScrollTo(
                                        button.x.toInt() - 16.getDp(),
                                        0
                                    )
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Maps a chip's view id to the filter it stands for. It is written in setupFilters and read in
     * onCheckedChanged.
     */
    private val idTypeData = mutableMapOf<Int, EventAvailableFilterModel>()

    /**
     * Runs f once, the first time a global layout pass finds the view with non-zero width and
     * height.
     */
    private fun <T : View> T.afterMeasured(f: T.() -> Unit) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (measuredWidth > 0 && measuredHeight > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    f()
                }
            }
        })
    }

    /**
     * Every call discards the old adapter and its rows. Hiding and then showing the skeleton
     * cancels any pending zero-screen timer and starts a new one.
     */
    private fun setupAdapter() {
        requestsAdapter = RequestsAdapter(this)
        binding?.rvRequests?.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding?.rvRequests?.adapter = requestsAdapter
        //set scroll without affection on nestedScroll
        binding?.rvRequests?.isNestedScrollingEnabled = false
        binding?.nsvRequests?.setOnScrollChangeListener { v: NestedScrollView?, _, scrollY, _, oldScrollY ->
            try {
                if (v == null) return@setOnScrollChangeListener
                // The content is the scroll view's last child, and diff is how far it can scroll.
                // With content 3000 tall and a viewport of 1800, diff is 1200, so downward
                // scrolling at scrollY 1200 or more asks for the next page.
                val view = v.getChildAt(v.childCount - 1)
                val diff: Int = view.measuredHeight - v.measuredHeight
                if (scrollY >= diff && scrollY > oldScrollY) {
                    if (!isLastPage) {
                        // The selected filter is read again when the 100 ms delay fires, so the
                        // page request uses whatever filter is current at that moment.
                        Handler(Looper.myLooper()!!).postDelayed({
                            Log.i("RVHeight", viewModel.selectedFilterModel.toString())
                            viewModel.selectedFilterModel
                                ?.let {
                                    Log.i("RVHeight", "loaded")
                                    viewModel.appendEventsList(args.parentId, it)
                                }
                        }, 100)
                    }
                }
            } catch (_: NullPointerException){}
        }
        hideSkeleton()
        showSkeleton()
    }

    /**
     * Pages are taken to hold 10 items. A batch of 7 marks the last page, while a batch of 10
     * allows another load.
     */
    fun setDisplayItems(requestsList: List<EventListDisplayItem>) {
        Log.i("ListDebug", requestsList.size.toString())
        isLastPage = requestsList.size < 10

        // The zero card is hidden before rows are appended, so it never covers fresh data.
        hideZeroScreen()
        hideSkeleton()
        requestsAdapter?.appendData(requestsList)
    }

    // Click listener for company request card
    override fun onRequestSelected(request: EventListDisplayItem) {
        previouslySelectedFilter = null
        if (!isPolicySelected)
            viewModel.openEvent(request)
        else request.policy?.let { with(PolicyListMapper) { it.mapPolicyToDisplayItem() }.let(viewModel::openPolicy) }
    }



    /**
     * Clears the filter snapshot, just as a row tap does.
     */
    override fun onPause() {
        super.onPause()
        previouslySelectedFilter = null
    }



    /**
     * Only the newly checked chip triggers a load, because unchecked events are ignored. A chip
     * whose filter type the view model cannot resolve to a model leaves the list untouched.
     * Otherwise the list is reset, the view model's selected filter is updated and the first page
     * under it is requested.
     */
    override fun onCheckedChanged(view: CheckableIndicatorButton, isChecked: Boolean) {
        if (isChecked) {
            val eventFilterModel: EventAvailableFilterModel? =
                idTypeData[view.id]?.type?.let { viewModel.getFilterById(it) }
            if (eventFilterModel != null) {
                setupAdapter()
                hideZeroScreen()
                viewModel.updateFilterModel(eventFilterModel)
                viewModel.getEventsList(args.parentId, eventFilterModel)
            }
        }
    }

    /**
     * After 3000 ms the timer hides the skeleton and then shows the zero card if the adapter is
     * still empty. Inside it, hideSkeleton cancels this same job, but the steps after it still run
     * because no suspension follows; adding one there would stop them.
     */
    fun showZeroScreen() {
        val scope = viewLifecycleOwner.lifecycleScope
        zeroScreenJob?.cancel()
        zeroScreenJob = scope.launch {
            delay(3000)
            hideSkeleton()
            try {
                // The zero card appears only when the adapter exists and holds no items. Any rows
                // that arrived during the delay keep the list visible.
                if (requestsAdapter?.items != null && requestsAdapter!!.items.isEmpty()) {
                    binding?.clZeroScreen?.visibility = View.VISIBLE
                    binding?.rvRequests?.visibility = View.GONE
                }
            } catch (_: Exception) {

            }
        }
        Log.i("ListDebug", "zeroScreenJob created ${zeroScreenJob?.isActive}")
    }

    private fun hideZeroScreen() {
        binding?.clZeroScreen?.visibility = View.GONE
    }

    /**
     * Draws 4 request_item_skeleton rows with shimmer over rvRequests. It also starts the
     * zero-screen timer, so the placeholder is dropped after 3 seconds even if no data arrives.
     */
    private fun showSkeleton() {
        Log.i("ListDebug", "skeletonShowed")
        binding?.rvRequests?.visibility = View.VISIBLE
        val config = SkeletonConfig.default(requireContext())
        config.maskCornerRadius = 12.0f.getDp()
        config.showShimmer = true
        config.maskColor = ContextCompat.getColor(requireContext(), R.color.colorBrandGray)
        skeleton = binding?.rvRequests?.applySkeleton(R.layout.request_item_skeleton, 4, config)
        skeleton?.showSkeleton()
        showZeroScreen()
    }

    private fun hideSkeleton() {
        // The timer is cancelled first, so a load that finishes early keeps the zero card from
        // appearing later.
        zeroScreenJob?.cancel()
        Log.i("ListDebug", "zeroScreenJob created ${zeroScreenJob?.isActive}")
        try {
            binding?.rvRequests?.visibility = View.VISIBLE
        } catch (_:Exception){}
        // The original rows are restored only when the skeleton is currently showing.
        if (skeleton?.isSkeleton() == true) {
            skeleton?.showOriginal()
        }
    }

    // Add checkable button for filters
    private fun IndicatorRadioGroup.addCheckableButton(
        suggest: EventAvailableFilterModel,
        isSelected: Boolean,
        listener: CheckableIndicatorButton.OnCheckedChangeListener
    ): CheckableIndicatorButton {
        // isChecked is set before the listener is attached. The chip's count is shown as its
        // notification badge.
        val checkableButton = RadioIndicatorButton(this.context).apply {
            minimumWidth = 44.getDp()
            text = suggest.title
            isChecked = isSelected
            addOnCheckChangeListener(listener)
            notification = suggest.count.toString()
        }

        addView(checkableButton)
        val params = checkableButton.layoutParams as ViewGroup.MarginLayoutParams
        // Each chip gets a 16dp left margin. These are the same 16dp that setupFilters subtracts
        // when it scrolls a chip into view.
        params.setMargins(16.getDp(), 0, 0, 0)
        checkableButton.layoutParams = params

        return checkableButton
    }

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary

    /**
     * The view model is told about the back step before the navigation controller pops this
     * screen.
     */
    fun goBack() {
        viewModel.popBackstack()
        navController?.popBackStack()
    }
}
