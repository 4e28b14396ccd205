/*
 * Displays a list of event status entries, each with a coloured status label and an optional
 * cancel time, responsible employee, document and nested list of cancel reasons. Items enter
 * through submitData into templateList, and onBindViewHolder hands each one to the inner holder's
 * onBind. The theme stored by setAppTheme is state shared by all rows: it is read during binding,
 * and setting it forces a full rebind.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.events.displayItems.EventHeaderDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.databinding.NodeMoreEventItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.utils.themedCornersSizeS

class EventNodeMoreActionsAdapter :
    RecyclerView.Adapter<BaseViewHolder<EventNodeMoreActionsAdapter.ActiveNodeItem>>() {

    /**
     * Stays null until setAppTheme is called, and while it is null binding skips the label's
     * corner and background styling.
     */
    private var appThemeState: AppThemeState? = null

    fun setAppTheme(appThemeState: AppThemeState) {
        this.appThemeState = appThemeState
        notifyDataSetChanged()
    }

    private val templateList = ArrayList<ActiveNodeItem>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<ActiveNodeItem> {
        return CurrentActionsEventViewHolder(
                NodeMoreEventItemBinding.inflate(
                LayoutInflater.from(
                parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return templateList.size
    }

    /**
     * Declared inner so that binding can read the adapter's appThemeState and itemCount.
     */
    inner class CurrentActionsEventViewHolder(
        private val binding: NodeMoreEventItemBinding
    ) : BaseViewHolder<ActiveNodeItem>(binding.root) {

        override fun onBind(item: ActiveNodeItem): Unit = with(binding) {
            // Hides the divider only on the last row: with 3 items, positions 0 and 1 show it and
            // position 2 hides it.
            vEmployeeDivider.isVisible = bindingAdapterPosition != itemCount - 1
            tvLabel.text = item.status
            tvLabel.setTextColor(item.statusTextColor)
            tvCancelDate.isVisible = false
            item.canceledTime?.let {
                tvCancelDate.isVisible = true
                tvCancelDate.text = it
            }
            // The employee row is shown only for a non-null, non-empty value, while the document
            // row below is shown for any non-null value, including an empty one.
            tvEmployeeLabel.isVisible = false
            tvEmployee.isVisible = false
            item.resposible?.let {
                if (it.isNotEmpty()) {
                    tvEmployeeLabel.isVisible = true
                    tvEmployee.isVisible = true
                    tvEmployee.text = it
                }
            }

            rvEventDetails.isVisible = false
            item.reasons?.let { reashons ->
                if (reashons.isNotEmpty()) {
                    rvEventDetails.isVisible = true
                    // Each bind builds a fresh nested adapter and vertical layout manager; nested
                    // scrolling is turned off so that the outer list does the scrolling.
                    val adapter = CancelReasonsAdapter(reashons)
                    rvEventDetails.layoutManager =
                        LinearLayoutManager(
                            tvLabel.context, RecyclerView.VERTICAL, false)
                    rvEventDetails.adapter = adapter
                    rvEventDetails.isNestedScrollingEnabled = false
                }
            }

            tvDocLabel.isVisible = false
            tvDoc.isVisible = false
            item.document?.let {
                tvDocLabel.isVisible = true
                tvDoc.isVisible = true
                tvDoc.text = it
            }
            appThemeState?.let {
                cvLabel.themedCornersSizeS(it)
                // The status background is applied only inside this block, so it appears only
                // after a theme has been set.
                cvLabel.setCardBackgroundColor(item.statusBackground)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ActiveNodeItem>, position: Int) {
        holder.onBind(templateList[position])
    }

    /**
     * Replaces the contents in place without calling any notify method, so rows change on the next
     * full rebind, such as the one setAppTheme triggers.
     */
    fun submitData(list: List<ActiveNodeItem>) {
        templateList.clear()
        templateList.addAll(list)
    }

    data class ActiveNodeItem(
            val status: String,
            val statusBackground: Int,
            val statusTextColor: Int,
            val document: String? = null,
            val resposible: String? = null,
            val reasons: List<EventHeaderDisplayItem.DetailInfo.CancelReasonInfo>? = null,
            val canceledTime: String? = null,
    )
}
