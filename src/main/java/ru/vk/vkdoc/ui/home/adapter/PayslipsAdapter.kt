/*
 * Shows the payslip months of one list as RecyclerView rows, each bound by an inner view holder. A
 * row with a payslip is enabled, shows a navigate arrow and reports taps to SelectPayslipListener.
 * A row without one is disabled and shows a label instead. Theme icon colour and corner size are
 * applied on every bind.
 */
package ru.vk.vkdoc.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.home.HomeDisplayItem.HomeDisplayItemPayslipList.PayslipDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.databinding.PayslipItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.utils.themedCornersSizeS
import ru.vk.vkdoc.utils.themedIconPrimary

/** Адаптер листа расчетных листков
 * */
class PayslipsAdapter(
    val month: Int,
    var items: List<PayslipDisplayItem>,
    val selectPayslipListener: SelectPayslipListener,
    val theme: AppThemeState,
) : RecyclerView.Adapter<BaseViewHolder<PayslipDisplayItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<PayslipDisplayItem> {
        return MainRequestViewHolder(PayslipItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<PayslipDisplayItem>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list rather than appending to it, and notifyDataSetChanged rebinds every
     * visible row.
     */
    fun appendData(list: List<PayslipDisplayItem>) {
        items = list
        notifyDataSetChanged()
    }

    inner class MainRequestViewHolder(
        private val binding: PayslipItemBinding
    ) : BaseViewHolder<PayslipDisplayItem>(binding.root) {
        override fun onBind(item: PayslipDisplayItem) {
            binding.tvMonth?.apply {
                text = item.monthName
                isEnabled = item.payslip != null
            }
            if(item.payslip != null) {
                binding.root?.setOnClickListener {
                    selectPayslipListener.onPayslipSelected(item)
                }
            } else {
                // Recycled views must not keep a listener bound to a previous item
                binding.root?.setOnClickListener(null)
            }
            // Exactly one of the navigate arrow and the label is visible, chosen by whether the
            // item has a payslip.
            binding.ivNavigate?.isVisible = item.payslip != null
            binding.cvLabel.isVisible = item.payslip == null

            // Theming runs on each bind, so recycled rows always get the adapter's theme.
            binding.ivNavigate.themedIconPrimary(theme)
            binding.cvLabel.themedCornersSizeS(theme)
        }

    }

    /**
     * A fun interface, so callers can pass a lambda to handle payslip taps.
     */
    fun interface SelectPayslipListener {
        fun onPayslipSelected(payslipDisplayItem: PayslipDisplayItem)
    }
}
