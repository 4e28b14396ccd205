/*
 * Shows payslips grouped by integer keys, taken from the map that the view model's payslips value
 * holds, with a row of radio-style indicator buttons to switch between groups. When that value is
 * null or empty, the zero screen is shown. Otherwise the view model's selected key defaults to the
 * first map key, the buttons are rebuilt, and that key's items are shown. Checking a button stores
 * its key in the view model and reaches the same setDisplayItems path. The collapsing app bar
 * drives the toolbar motion layout, and theme state restyles the back button and the zero card.
 */
package ru.vk.vkdoc.ui.home.payslips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.home.HomeDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.databinding.PayslipsListFragmentBinding
import ru.vk.vkdoc.extentions.dp
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.home.adapter.PayslipsAdapter
import ru.vk.vkdoc.utils.themedBgColorPrimary
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.views.CheckableIndicatorButton
import ru.vk.vkdoc.views.IndicatorRadioGroup
import ru.vk.vkdoc.views.RadioIndicatorButton
import timber.log.Timber

class PayslipsListFragment : BaseFragment<PayslipsListFragmentBinding, PayslipsListViewModel>(),
    PayslipsAdapter.SelectPayslipListener, CheckableIndicatorButton.OnCheckedChangeListener {

    override val viewModel: PayslipsListViewModel by viewModel()

    private var payslipsAdapter: PayslipsAdapter? = null

    // Maps a filter button's view id to the filter key it represents
    private val idTypeData = mutableMapOf<Int, Int>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PayslipsListFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // verticalOffset runs from 0 (fully expanded) to minus totalScrollRange (fully collapsed),
        // so the progress runs from 0 to 1. For example, an offset of -60 with a range of 120
        // gives 0.5.
        val callback = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val progress = (-verticalOffset).toFloat() / appBarLayout.totalScrollRange
            binding?.toolbarMotionLayout?.progress = progress
            Timber.tag("ScreenHeight").d(progress.toString())
        }
        binding?.btnBack?.setOnClickListener { navController?.popBackStack() }
        binding?.appbarLayout?.addOnOffsetChangedListener(callback)
        getHomeActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.payslips.observe(viewLifecycleOwner) { payslips ->
            if (payslips.isNullOrEmpty()) {
                showZeroScreen()
            } else {

                // The selection lives in the view model, so later emissions keep the chosen key
                // and only the first one falls back to the first map key.
                if (viewModel.selectedFilterModel == null) {
                    viewModel.selectedFilterModel = payslips.keys.first()
                }
                // The buttons are rebuilt on every emission, so they always match the current key
                // set.
                setupFilters(payslips.keys.toList())

                // If the stored key is no longer in the map, nothing is replaced and the previous
                // list stays on screen.
                payslips[viewModel.selectedFilterModel]?.let {
                    setDisplayItems(it)
                }
            }
        }

        // Collection is tied to the view's lifecycle scope, so it stops when the view is
        // destroyed.
        viewModel.appThemeStore.observeState()
            .onEach { state ->
                handleAppTheme(state)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleAppTheme(theme: AppThemeState) {
        binding?.btnBack?.themedIconPrimary(theme)
        binding?.cvZero?.themedBgColorPrimary(theme)
        binding?.cvZero?.themedCornersSizeL(theme)
        binding?.ivZero?.themedIconPrimary(theme)
    }

    private fun setupFilters(filters: List<Int>) {
        // Clearing the group first keeps repeated emissions from stacking duplicate buttons.
        binding?.indicatorGroup?.removeAllViews()
        filters.forEach {

            binding?.indicatorGroup?.addCheckableButton(
                it,
                false,
                this
            )!!.apply {
                // Records the key under the button's view id so onCheckedChanged can map a checked
                // button back to its key.
                idTypeData[id] = it
                if (viewModel.selectedFilterModel == it) {
                    // Buttons are created unchecked, and only the one whose key equals the stored
                    // selection is toggled on.
                    toggle()
                }
            }
        }
    }

    private fun setupAdapter() {
        // A new adapter is built on each call, so appendData on its empty list shows exactly the
        // given items rather than adding to the old ones.
        payslipsAdapter =
            PayslipsAdapter(1, listOf(), this, viewModel.appThemeStore.state)
        binding?.rvRequests?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding?.rvRequests?.adapter = payslipsAdapter
        binding?.rvRequests?.isNestedScrollingEnabled = false
    }

    private fun setDisplayItems(requestsList: List<HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem>) {
        hideZeroScreen()
        setupAdapter()
        payslipsAdapter?.appendData(requestsList)
    }

    override fun onPayslipSelected(payslipDisplayItem: HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem) {
        // Selection handling is left entirely to the view model.
        viewModel.onMonthClick(payslipDisplayItem)
    }

    private fun showZeroScreen() {
        binding?.clZeroScreen?.isVisible = true
        binding?.nsvRequests?.isGone = true
    }

    private fun hideZeroScreen() {
        binding?.clZeroScreen?.isGone = true
        binding?.nsvRequests?.isVisible = true
    }

    private fun IndicatorRadioGroup.addCheckableButton(
        suggest: Int,
        isSelected: Boolean,
        onCheckedChangeListener: CheckableIndicatorButton.OnCheckedChangeListener
    ): CheckableIndicatorButton {
        // The label is the key's decimal text, and the listener is attached before the button
        // joins the group.
        val indicatorButton = RadioIndicatorButton(context).apply {
            minimumWidth = 44.dp
            text = suggest.toString()
            isChecked = isSelected
            addOnCheckChangeListener(onCheckedChangeListener)
        }
        addView(indicatorButton)

        // Margins are set after addView, once the group has given the button layout params. The
        // cast assumes those params support margins.
        with(indicatorButton.layoutParams as ViewGroup.MarginLayoutParams) {
            setMargins(16.dp, 0, 0, 0)
            indicatorButton.layoutParams = this
        }

        return indicatorButton
    }

    override fun onCheckedChanged(view: CheckableIndicatorButton, isChecked: Boolean) {
        // Uncheck events are ignored, so only the newly checked button changes the selection.
        if (isChecked) {
            // An unknown view id yields a null key. The lookup then finds nothing and the list is
            // left as it was.
            viewModel.selectedFilterModel = idTypeData[view.id]
            viewModel.payslips.value?.get(viewModel.selectedFilterModel)
                ?.let { setDisplayItems(it) }
        }
    }
}
