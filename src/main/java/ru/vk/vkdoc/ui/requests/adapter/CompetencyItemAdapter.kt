/*
 * Binds one row per competency in a vertical list, showing its title, the total, employer and
 * employee counters, and a seek bar whose drawable starts at the item's required level. When not
 * in display mode, touching the row picks a level from the touch position, moves the seek bar,
 * sends the level to the view model and recolours the counter of the current role. Binding also
 * sends a stored non-zero level for that role to the view model, so every bind repeats that call.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.events.displayItems.EventCompetencyViewDisplayItem.CompetencyItemDisplayItem
import ru.vk.doc.redux.events.displayItems.processCompetencyChipColor
import ru.vk.vkdoc.databinding.ItemCompetencyBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.utils.decorate
import ru.vk.vkdoc.views.ProgressDrawable

/**
 * isDisplay turns off level editing; isEmployee picks which stored value and which counter the
 * seek bar and the touch handling use.
 */
class CompetencyItemAdapter(
    val items: MutableList<CompetencyItemDisplayItem>,
    val viewModel: EventDetailViewModel,
    val isDisplay: Boolean,
    val isEmployee: Boolean
) : RecyclerView.Adapter<BaseViewHolder<CompetencyItemDisplayItem>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CompetencyItemDisplayItem> {
        return CompetencyViewHolder(
            ItemCompetencyBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder<CompetencyItemDisplayItem>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount() = items.size

    inner class CompetencyViewHolder(val binding: ItemCompetencyBinding) :
        BaseViewHolder<CompetencyItemDisplayItem>(binding.root) {
        override fun onBind(item: CompetencyItemDisplayItem) {
            val drawable = ProgressDrawable(5, doneValue = item.requiredLevel, isDisplay = isDisplay)
            if(!isDisplay) {
                // The listener is only attached in edit mode, and returning true marks each touch
                // as handled. An x of 450 px gives 450 / 200 = 2, plus 1, so level 3, seek bar
                // progress 60 and a counter text such as "<tooltip name> 3/5". A null event gives
                // level 1.
                binding.ssbCompetencyRl.setOnTouchListener { _, motionEvent ->
                    // Every 200 px of touch position is one level step, starting at level 1
                    val level = ((motionEvent?.x?.toInt()?.div(200) ?: 0) + 1).coerceIn(1, 5)
                    binding.ssbCompetencySeekbar.setProgress(level * 20, true)
                    viewModel.competencySet(item.id, level.toString())
                    val status = level.processCompetencyChipColor(item.requiredLevel, false)
                    val tv = if (isEmployee) binding.tvEmployeeCounter
                    else binding.tvEmployerCounter
                    val levelName =
                        (item.tooltips.firstOrNull { it.value == level })?.name ?: "Уровень знаний"
                    tv.decorate(status, "$levelName $level/5")
                    true
                }
            }

            binding.ssbCompetencySeekbar.progressDrawable = drawable
            binding.tvCompetencyTitle.text = item.competencyName

            // values is read by position: index 2 is the total, 1 is the employer's value and 0 is
            // the employee's. A missing index leaves that counter untouched.
            item.values.getOrNull(2)?.let {
                binding.tvTotalCounter.decorate(it.color, it.name)
            }

            item.values.getOrNull(1)?.let {
                if (!isEmployee) {
                    binding.ssbCompetencySeekbar.setProgress(it.value * 20, true)
                    if (it.value != 0) {
                        viewModel.competencySet(item.id, it.value.toString())
                    }
                }
                binding.tvEmployerCounter.decorate(it.color, it.name)
            }

            item.values.getOrNull(0)?.let {
                if (isEmployee) {
                    binding.ssbCompetencySeekbar.setProgress(it.value * 20, true)
                    if (it.value != 0) {
                        viewModel.competencySet(item.id, it.value.toString())
                    }
                }
                binding.tvEmployeeCounter.decorate(it.color, it.name)
            }

            binding.ivInfoCircle.setOnClickListener {
                viewModel.openTooltips(item.competencyName, item.competencyDescription, item.tooltips)
            }
        }
    }
}
