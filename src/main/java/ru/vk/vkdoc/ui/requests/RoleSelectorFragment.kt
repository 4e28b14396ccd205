/*
 * Shows a bottom sheet that lists roles page by page and lets the user pick one. Each search state
 * from the view model goes to appendFilters, which keeps only items not shown yet and passes them
 * to GroupRoleSelectAdapter. Scrolling the outer NestedScrollView to its bottom asks for more, and
 * a delayed call loads the first page. Picking an item sends it to updateRole and then leaves the
 * screen.
 */
package ru.vk.vkdoc.ui.requests

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.events.RoleFilterDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.SelectorFragmentBinding
import ru.vk.vkdoc.ui.base.BaseBottomSheetDialogFragment
import ru.vk.vkdoc.ui.requests.adapter.GroupRoleSelectAdapter

class RoleSelectorFragment :
    BaseBottomSheetDialogFragment<SelectorFragmentBinding, RoleSelectorViewModel>(),
    GroupRoleSelectAdapter.SelectItemListener {

    override val viewModel: RoleSelectorViewModel by viewModel()
    lateinit var templateAdapter: GroupRoleSelectAdapter
    /**
     * Set by appendFilters from the size of the last batch. While it is true, the scroll listener
     * requests nothing more.
     */
    private var isLastPage: Boolean = false
    private val args: RoleSelectorFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SelectorFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.tvTitle?.text = "Выберите согласующего"

        setupAdapter()

        viewModel.assignRoleSearchState.observe(viewLifecycleOwner) { state ->
            appendFilters(state.employeeList)
        }

        viewModel.appThemeStore.observeState()
            .onEach { handleAppTheme(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAppTheme(theme: AppThemeState) {
        templateAdapter.setAppTheme(theme)
    }

    private fun setupAdapter() {
        templateAdapter = GroupRoleSelectAdapter(ArrayList(), this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(
            binding?.recyclerView?.context,
            RecyclerView.VERTICAL,
            false
        )
        binding?.recyclerView?.adapter = templateAdapter
        // The RecyclerView sits inside nsvRequests, so the outer scroll view does the scrolling
        // and reports the positions that the listener below reads.
        binding?.recyclerView?.isNestedScrollingEnabled = false
        // Loads the next page once the list is scrolled down to its end
        binding?.nsvRequests?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->

            if (v == null) return@OnScrollChangeListener
            try {
                val view = v.getChildAt(v.childCount - 1)

                // The bottom is reached when scrollY covers the child's height minus the viewport.
                // With a 3000 px child and a 1000 px view, scrollY 2000 qualifies. Only downward
                // scrolls count.
                if (view?.let { scrollY >= it.measuredHeight - v.measuredHeight } == true && scrollY > oldScrollY && !isLastPage) {
                    // The load is posted 100 ms later on the current thread's looper. With no
                    // looper, nothing is posted.
                    val handler = Looper.myLooper()?.let {
                        Handler(it)
                    }.also { it ->
                        it?.postDelayed(
                            {
                                Log.d("LoadRoles", "loading")
                                viewModel.loadRoles(args.eventTypeId.toString(), args.roleId.toString())
                            },
                            100
                        )
                    }
                }

            } catch (e: NullPointerException) {}

        })

        // This is the first page request, made one second after setup. The coroutine is tied to
        // the view lifecycle, so it is dropped if the view goes first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            Log.d("LoadRoles", "loading after delay")
            viewModel.loadRoles(args.eventTypeId.toString(), args.roleId.toString())
        }
    }

    /**
     * Holds every item appended to the adapter so far, so that later states can be filtered
     * against it.
     */
    private var lastAppend: MutableList<RoleFilterDisplayItem>? = mutableListOf()

    private fun appendFilters(filters: List<RoleFilterDisplayItem>) {
        // Skips a state whose list equals what was already appended. removeAll matches by equals,
        // so with 10 items shown and a state holding those 10 plus 7 more, 7 are appended and
        // isLastPage becomes true.
        if (lastAppend != filters) {
            val appendlist = lastAppend?.let {
                filters.toMutableList().apply {
                    this.removeAll(it)
                }
            }?:mutableListOf()
            Log.d("LoadRoles", "appending")
            lastAppend?.addAll(appendlist)
            // Fewer than 10 new items means there is no further page
            isLastPage = appendlist.size < 10
            templateAdapter.appendData(appendlist)
        }
    }

    /**
     * Closing the sheet by any route also pops the navigation entry and tells the view model.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        navController?.popBackStack()
        viewModel.popBackstack()
    }

    override fun getTheme(): Int = R.style.Widget_MyTheme_BottomSheetDialogNoShape

    override fun statusBarColorResId(): Int = R.color.colorBackgroundSecondary

    override fun onSelectItem(attrId: RoleFilterDisplayItem) {
        // Sends the chosen item's group id, name and subtitle under the role from the arguments.
        // It then closes the sheet, and onDismiss leaves the screen.
        viewModel.updateRole(args.roleId.toString(), attrId.groupId, attrId.fullName, attrId.subtitle.toString(), true)
        dismiss()
    }

}
