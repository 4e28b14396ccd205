/*
 * Lets the user pick roles (role mode) or company employees (company mode, when
 * isFromCompanyFilters is set) from a searchable, paged list. Each edit of the search field calls
 * loadRoles, which asks the view model for roles or employees. Results come back through LiveData
 * observers into setFilters and appendFilters. appendFilters always lists the already selected
 * items first, then the new unselected results, and chooses between the list and the zero screen
 * (progress bar or empty text). Scrolling near the bottom asks for the next page, and the next
 * button commits the choice to the view model before popping back.
 */
package ru.vk.vkdoc.ui.requests.filter

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.vk.doc.redux.events.PresentationFlowContext
import ru.vk.doc.redux.events.RoleFilterDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.FilterListFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.requests.adapter.CompanySearchFilterAdapter
import ru.vk.vkdoc.utils.getColorIconPrimary
import ru.vk.vkdoc.utils.themedColorPrimary
import ru.vk.vkdoc.utils.themedIconPrimary

import timber.log.Timber

/**
 * Implements FilterSelectListener so the adapter reports taps through filterSelected.
 */
class CompanySearchFilterFragment :
    BaseFragment<FilterListFragmentBinding, CompanySearchFilterViewModel>(),
    CompanySearchFilterAdapter.FilterSelectListener {

    override fun statusBarColorResId(): Int = R.color.colorBackgroundPrimary

    private lateinit var filtersAdapter: CompanySearchFilterAdapter
    override val viewModel: CompanySearchFilterViewModel by viewModel()
    private val args: CompanySearchFilterFragmentArgs by navArgs()
    /**
     * True while the list shows only selected items, pushed by the selectedEmployees or
     * selectedRoles observer when fewer than 3 characters are typed. It is reset on every text
     * change, and while it is true, reaching the end of the scroll loads nothing.
     */
    private var isFromSelected = false
    /**
     * Set by appendFilters when the combined list has fewer than 10 items, which stops scroll
     * paging; for example, 2 selected plus 5 results gives 7, so it becomes true.
     */
    private var isLastPage: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // All later view access goes through the nullable binding with safe calls.
        _binding = FilterListFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back press goes through goBack so that the nav stack and the view model pop
        // together.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    goBack()
                }
            },
        )

        viewModel.observeState(args.roleId)
        // The no-employee checkbox exists only in company mode.
        binding?.mcbNoEmployee?.isVisible = args.isFromCompanyFilters
        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // In company mode, clear shows when the query is non-empty or selectedIdMap has
                // entries; in role mode it is always hidden. The same rule is repeated in
                // filterSelected and setFilters.
                binding?.tvClear?.isVisible = if (args.isFromCompanyFilters) {
                    binding?.etSearch?.text.isNullOrEmpty()
                        .not() || (viewModel.selectedIdMap.value?.isNotEmpty() ?: false)
                } else {
                    false
                }
                // Three characters is the search threshold: at "ab" no loader is shown and the
                // placeholder says no employee is selected; at "abc" the progress shows and the
                // placeholder becomes the not-found text for an empty result.
                val showLoader = (s?.length ?: 0) >= 3
                binding?.tvZeroText?.text = if (showLoader) {
                    "Ничего не найдено"
                } else {
                    "Сотрудник не выбран"
                }
                Timber.tag("FiltersLog1").d(
                    (binding?.clZeroScreen?.isVisible == true).not().toString(),
                )
                if (showLoader) {
                    showProgressBar()
                } else {
                    // Below the threshold, the empty text shows only when selectedMap is null or
                    // empty; otherwise the zero screen hides so the selected items stay visible.
                    if (viewModel.selectedMap.isNullOrEmpty()) {
                        showZeroText()
                    } else {
                        hideZeroScreen()
                    }
                }
                // Any edit leaves selection-only mode so paging can resume, then requests data
                // even for queries shorter than 3 characters.
                isFromSelected = false
                loadRoles()
            }
        })
        setupFilters()
        // This is only the initial state; the selectedIdMap and selectedAssignIdMap observers
        // below overwrite it whenever the selection changes.
        binding?.mbNextButton?.isEnabled = !binding?.etSearch?.text.isNullOrEmpty()
        binding?.mbNextButton?.setOnClickListener {
            if (args.isFromCompanyFilters.not()) {
                // Role mode commits by role id. Company mode parses eventContext with valueOf,
                // which needs an exact enum constant name.
                viewModel.updateRole("${args.roleId}")
            } else {
                viewModel.updateRole(PresentationFlowContext.valueOf(args.eventContext ?: ""))
            }
            goBack()
        }
        binding?.btnBack?.setOnClickListener {
            goBack()
        }

        // Role mode only: the progress shows just while paging is loading and the query has at
        // least 3 characters; the received page is then merged through appendFilters.
        viewModel.assignRoleSearchState.observe(viewLifecycleOwner) { state ->
            if (args.isFromCompanyFilters.not()) {
                val showLoader =
                    if (state.pagingLoading) {
                        val text = binding?.etSearch?.text?.length ?: 0
                        text >= 3
                    } else {
                        false
                    }
                Timber.tag("FiltersLog").d(
                    "${state.pagingLoading} && ${binding?.etSearch?.text.isNullOrEmpty().not()}",
                )
                if (showLoader) {
                    showProgressBar()
                } else {
                    if (viewModel.selectedMap.isNullOrEmpty()) {
                        showZeroText()
                    } else {
                        hideZeroScreen()
                    }
                }

                appendFilters(state.employeeList)
            }
        }
        viewModel.selectedIdMap.observe(viewLifecycleOwner) {
            // Keeps the checkbox in step with the "no_employee" key, including changes made by
            // clear or by the checkbox itself.
            binding?.mcbNoEmployee?.isChecked = it.containsKey("no_employee")
        }
        // Company mode only: employee results are applied only while the query is longer than 2
        // characters, so results for a shortened query are ignored. Each employee maps employeeId
        // to groupId and number to subtitle.
        viewModel.companyEmployeeSearchState.observe(viewLifecycleOwner) { state ->
            if (args.isFromCompanyFilters) {
                Timber.tag("FiltersLog").d(
                    "${state.employeeList.isEmpty()} && ${binding?.etSearch?.text.isNullOrEmpty().not()}",
                )
                if ((binding?.etSearch?.text?.length ?: 0) > 2) {
                    setFilters(
                        employeeList = state.employeeList.map {
                            RoleFilterDisplayItem(
                                groupId = it.employeeId,
                                fullName = it.fullName,
                                subtitle = it.number,
                            )
                        },
                        needShowProgress = state.pagingLoading,
                    )
                }
            }
        }
        // With a short query, the list falls back to the current selection and marks it
        // selection-only, so scroll paging stays off.
        if (args.isFromCompanyFilters) {
            viewModel.selectedEmployees.observe(viewLifecycleOwner) {
                if ((binding?.etSearch?.text?.length ?: 0) < 3) {
                    isFromSelected = true
                    setFilters(
                        employeeList = it.map {
                            RoleFilterDisplayItem(
                                groupId = it.employeeId,
                                fullName = it.fullName,
                                subtitle = it.number,
                            )
                        },
                        needShowProgress = false,
                    )
                }
            }
        } else {
            viewModel.selectedRoles.observe(viewLifecycleOwner) {
                if ((binding?.etSearch?.text?.length ?: 0) < 3) {
                    isFromSelected = true
                    setFilters(
                        employeeList = it,
                        needShowProgress = false,
                    )
                }
            }
        }

        if (args.isFromCompanyFilters) {
            binding?.tvName?.text = "По сотруднику"
        }
        // Clears the view model selection (the flag is true in role mode) and empties the text,
        // which fires afterTextChanged and a new load. It then unchecks the box, hides the list
        // and shows the empty text.
        binding?.tvClear?.setOnClickListener {
            viewModel.clearSelectedId(!args.isFromCompanyFilters)
            binding?.etSearch?.setText("")
            binding?.mcbNoEmployee?.isChecked = false
            binding?.nsvFilters?.isVisible = false
            showZeroText()
        }
        // Toggling enables the next button and adds or removes the no-employee entry. The
        // resulting selectedIdMap change then re-runs the observers that set the checkbox and the
        // button.
        binding?.mcbNoEmployee?.addOnCheckedStateChangedListener { checkBox, _ ->
            binding?.mbNextButton?.isEnabled = checkBox.isChecked
            if (checkBox.isChecked) {
                viewModel.setNoEmployee()
            } else {
                viewModel.removeNoEmployee()
            }
        }
        if (args.isFromCompanyFilters) {
            viewModel.selectedIdMap.observe(viewLifecycleOwner) {
                binding?.mbNextButton?.isEnabled = it.isNotEmpty()
            }
        } else {
            viewModel.selectedAssignIdMap.observe(viewLifecycleOwner) {
                binding?.mbNextButton?.isEnabled = it.isNotEmpty()
            }
        }

        // Collected in the view lifecycle scope, so theme updates stop when the view is destroyed.
        viewModel.appThemeStore.observeState().onEach(::handleAppTheme)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Tints the back icon, next button, checkbox, search start icon and search box stroke from the
     * current theme.
     */
    private fun handleAppTheme(theme: AppThemeState) {
        binding?.btnBack?.themedIconPrimary(theme)
        binding?.mbNextButton?.themedColorPrimary(theme)
        binding?.mcbNoEmployee?.buttonTintList =
            ColorStateList.valueOf(theme.getColorIconPrimary())
        binding?.tilTextValue?.setStartIconTintList(ColorStateList.valueOf(theme.getColorIconPrimary()))
        val tintList = theme.getColorIconPrimary()
        val strokeGrey = ContextCompat.getColor(requireContext(), R.color.color_stroke_light_grey)

        // Creating the ColorStateList
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_hovered),
            ),
            intArrayOf(strokeGrey, strokeGrey, tintList, tintList),
        )
        // States are matched in order and the first match wins: disabled or unfocused gives the
        // light grey stroke, and focused or hovered gives the theme icon color.
        binding?.tilTextValue?.setBoxStrokeColorStateList(colorStateList)
    }

    /**
     * A null subtitle is stored as an empty string; isAssign is true only in role mode. The clear
     * button is refreshed afterwards because the selection changed.
     */
    override fun filterSelected(item: RoleFilterDisplayItem) {
        viewModel.setSelectedId(
            selectedId = item.groupId,
            selectedValue = item.fullName,
            subtitle = item.subtitle ?: "",
            isAssign = !args.isFromCompanyFilters,
        )
        binding?.tvClear?.isVisible = if (args.isFromCompanyFilters) {
            binding?.etSearch?.text.isNullOrEmpty()
                .not() || (viewModel.selectedIdMap.value?.isNotEmpty() ?: false)
        } else {
            false
        }
    }

    /**
     * Hides the list while progress is needed, but the appendFilters call at the end recomputes
     * the list and zero-screen visibility, so its rules decide the final state.
     */
    private fun setFilters(
        employeeList: List<RoleFilterDisplayItem>,
        needShowProgress: Boolean,
    ) {
        binding?.tvClear?.isVisible = if (args.isFromCompanyFilters) {
            binding?.etSearch?.text.isNullOrEmpty()
                .not() || (viewModel.selectedIdMap.value?.isNotEmpty() ?: false)
        } else {
            false
        }
        binding?.nsvFilters?.isVisible = needShowProgress.not()
        if (needShowProgress) {
            showProgressBar()
        } else {
            if (viewModel.selectedMap.isNullOrEmpty()) {
                showZeroText()
            } else {
                hideZeroScreen()
            }
        }

        appendFilters(employeeList)
    }

    /**
     * Sends the raw query text, even when empty or short, to the role or employee search.
     */
    private fun loadRoles() {
        if (args.isFromCompanyFilters.not()) {
            viewModel.loadRoles(
                searchText = "${binding?.etSearch?.text}",
                eventId = "${args.eventTypeId}",
                roleId = "${args.roleId}",
            )
        } else {
            viewModel.searchEmployeeCompany(
                searchText = "${binding?.etSearch?.text}",
            )
        }

        // Redraws at once with only the selected items, until the observers deliver the new
        // results.
        appendFilters(emptyList())
    }

    /**
     * The adapter starts empty and is filled only through appendFilters.
     */
    private fun setupFilters() {
        filtersAdapter = CompanySearchFilterAdapter(
            items = mutableListOf(),
            viewModel = viewModel,
            listener = this,
            isAssign = args.isFromCompanyFilters.not(),
            theme = viewModel.appThemeStore.state,
        )

        binding?.rvFilters?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding?.rvFilters?.adapter = filtersAdapter
        // With nested scrolling off, the RecyclerView scrolls inside the NestedScrollView, whose
        // scroll listener drives paging.
        binding?.rvFilters?.isNestedScrollingEnabled = false
        binding?.nsvFilters?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
                if (v == null) return@OnScrollChangeListener
                try {
                    // The last child is the scrolled content, and dif is its maximum scroll
                    // offset. Example: content 2000 px and viewport 800 px give dif 1200; scrollY
                    // 1160 plus 50 reaches 1200, so it counts as near the bottom. It must also not
                    // be moving up by 10 px or more.
                    val view = v.getChildAt(v.childCount - 1)
                    val dif = view.measuredHeight - v.measuredHeight
                    val top = scrollY + 50 >= dif
                    val condition = top && scrollY + 10 > oldScrollY
                    if (condition && isLastPage.not()) {
                        // The load runs 100 ms later on the current looper, and isFromSelected is
                        // checked again when it runs. A NullPointerException here skips the load.
                        val looper = Looper.myLooper() ?: return@OnScrollChangeListener
                        Handler(looper).postDelayed({
                            if (!isFromSelected) {
                                loadRoles()
                            }
                        }, 100)
                    }
                } catch (ignored: NullPointerException) {
                }
            },
        )

    }

    /**
     * Builds the displayed list: selected entries from selectedAssignIdMap, then selectedIdMap.
     * Each key becomes groupId, the pair's first value becomes fullName and the second becomes
     * subtitle.
     */
    private fun appendFilters(
        filters: List<RoleFilterDisplayItem>,
    ) {
        val savedSelectedList = viewModel.selectedAssignIdMap.value?.map {
            RoleFilterDisplayItem(
                groupId = it.key,
                fullName = it.value.first,
                subtitle = it.value.second,
            )
        } ?: listOf()
        val selectedList = savedSelectedList.toMutableList().apply {
            addAll(
                viewModel.selectedIdMap.value?.map {
                    RoleFilterDisplayItem(
                        groupId = it.key,
                        fullName = it.value.first,
                        subtitle = it.value.second,
                    )
                } ?: listOf(),
            )
        }

        val result = ArrayList<RoleFilterDisplayItem>()
        // A new item equal to a selected entry (compared with contains) is dropped, so a selected
        // item appears only once, at the top.
        filters.forEach { newItem ->
            if (selectedList.contains(newItem).not()) {
                result.add(newItem)
            }
        }
        val listItems = selectedList + result
        isLastPage = listItems.size < 10
        val hasText = (binding?.etSearch?.text?.length ?: 0) >= 3
        val selectedState = viewModel.selectedMap.isNullOrEmpty() && selectedList.isEmpty()
        // The list hides when there is nothing to show, or when the query is under 3 characters
        // and nothing is selected. For example, with "ab" and no selection, the empty text shows
        // even if results arrived.
        binding?.nsvFilters?.isVisible = if (listItems.isEmpty() || (!hasText && selectedState)) {
            false
        } else {
            true
        }

        if (listItems.isEmpty() || (!hasText && selectedState)) {
            showZeroText()
        } else {
            hideZeroScreen()
        }
        // The adapter always receives the full combined list, selected items included.
        filtersAdapter.appendData(
            filters = listItems,
        )
    }

    /**
     * The nav stack pops first, then the view model is told to pop its own state.
     */
    private fun goBack() {
        navController?.popBackStack()
        viewModel.popBackstack()
    }

    /**
     * The zero screen has three states: progress only, empty text only, or hidden entirely.
     */
    private fun showProgressBar() {
        binding?.clZeroScreen?.isVisible = true
        binding?.tvZeroText?.isVisible = false
        binding?.progressBar?.isVisible = true
    }

    private fun showZeroText() {
        binding?.clZeroScreen?.isVisible = true
        binding?.tvZeroText?.isVisible = true
        binding?.progressBar?.isVisible = false
    }

    private fun hideZeroScreen() {
        binding?.clZeroScreen?.isVisible = false
        binding?.tvZeroText?.isVisible = false
        binding?.progressBar?.isVisible = false
    }
}
