/*
 * Lists cancel reasons using the attribute item layout. Each row shows the reason's content as its
 * main text and, when a title is present, also shows a label holding that title. Holders are
 * created per row and filled by position from the fixed items list.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.events.displayItems.EventHeaderDisplayItem
import ru.vk.vkdoc.databinding.AttributeItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder

class CancelReasonsAdapter(val items: List<EventHeaderDisplayItem.DetailInfo.CancelReasonInfo>): RecyclerView.Adapter<BaseViewHolder<EventHeaderDisplayItem.DetailInfo.CancelReasonInfo>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<EventHeaderDisplayItem.DetailInfo.CancelReasonInfo> {
        val binding =
            AttributeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AttributeViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<EventHeaderDisplayItem.DetailInfo.CancelReasonInfo>,
        position: Int
    ) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class AttributeViewHolder(private val binding: AttributeItemBinding) :
        BaseViewHolder<EventHeaderDisplayItem.DetailInfo.CancelReasonInfo>(binding.root) {

        override fun onBind(item: EventHeaderDisplayItem.DetailInfo.CancelReasonInfo) {
            // The views are accessed with ?., so if the binding lacks one of them, that write is
            // skipped.
            binding.tvEmployee?.text = item.content
            // A zero-length title counts as missing: null or "" gives null and keeps the label
            // hidden, while "Reason" passes through and is shown.
            val employeeNameTitle = item.title?.takeIf { it.length>0 }
            if (employeeNameTitle != null) {
                binding.tvEmployeeLabel?.visibility = View.VISIBLE
                binding.tvEmployeeLabel?.text = item.title
            } else {
                binding.tvEmployeeLabel?.visibility = View.GONE
            }
        }
    }
}
