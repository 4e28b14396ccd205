/*
 * Lists competency tooltips, one row each, showing the item's name, its value against a total, and
 * a bulleted list of indicators. The total in every row is the size of the list given to the
 * constructor.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.events.displayItems.EventCompetencyViewDisplayItem
import ru.vk.vkdoc.databinding.ItemTooltipBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder

class TooltipsAdapter(val items: List<EventCompetencyViewDisplayItem.CompetencyItemDisplayItem.TooltipItem>) :
    RecyclerView.Adapter<BaseViewHolder<EventCompetencyViewDisplayItem.CompetencyItemDisplayItem.TooltipItem>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<EventCompetencyViewDisplayItem.CompetencyItemDisplayItem.TooltipItem> {
        return TooltipViewHolder(
            ItemTooltipBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<EventCompetencyViewDisplayItem.CompetencyItemDisplayItem.TooltipItem>,
        position: Int
    ) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class TooltipViewHolder(
        private val binding: ItemTooltipBinding
    ) : BaseViewHolder<EventCompetencyViewDisplayItem.CompetencyItemDisplayItem.TooltipItem>(binding.root) {
        override fun onBind(item: EventCompetencyViewDisplayItem.CompetencyItemDisplayItem.TooltipItem) = with(binding) {
            // The total comes from the list size, not from a field of the item. For example, value
            // 2 in a list of 5 reads 2/5.
            tvCount.text = "${item.value}/${items.size}"
            tvTitle.text = item.name
            // With null or empty indicators, the view is hidden and its text is empty.
            tvIndicators.isVisible = !item.indicators.isNullOrEmpty()
            val builder = StringBuilder()
            // Each indicator becomes one bullet line ending in a newline, so indicators a and b
            // give two lines plus a trailing line break.
            item.indicators?.map { builder.append("\u2022 $it\n") }
            tvIndicators.text = builder.toString()
        }
    }
}
