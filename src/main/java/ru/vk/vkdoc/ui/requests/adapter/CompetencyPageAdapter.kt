/*
 * Shows competency groups as pages, each with its own nested vertical list driven by a new
 * CompetencyItemAdapter built from the group's items, the shared view model and the mode flags.
 * Each bind also replaces the outer adapter's listener with one that invalidates and re-lays out
 * that page's root, so invalidate() reaches only the page bound last. A group's optional match
 * result fills a labelled, coloured counter with an info button, and these views are hidden when
 * there is no match.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.events.displayItems.EventCompetencyViewDisplayItem.CompetencyGroupDisplayItem
import ru.vk.vkdoc.databinding.ItemCompetencyPageBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.utils.getBackground
import ru.vk.vkdoc.utils.getTextColor

class CompetencyPageAdapter(
    val items: MutableList<CompetencyGroupDisplayItem>,
    val viewModel: EventDetailViewModel,
    val isDisplay: Boolean,
    val isEmployee: Boolean
) : RecyclerView.Adapter<BaseViewHolder<CompetencyGroupDisplayItem>>(), UpdateListener {

    /**
     * Set by every page bind. It stays null until the first page is bound, and until then
     * invalidate() does nothing.
     */
    var listener: UpdateListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CompetencyGroupDisplayItem> {
        return CompetencyPageViewHolder(
            ItemCompetencyPageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder<CompetencyGroupDisplayItem>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount() = items.size

    override fun onUpdate() {

    }

    fun invalidate() {
        listener?.onUpdate()
    }

    inner class CompetencyPageViewHolder(val binding: ItemCompetencyPageBinding) :
        BaseViewHolder<CompetencyGroupDisplayItem>(binding.root) {

        private lateinit var competencyAdapter: CompetencyItemAdapter

        override fun onBind(item: CompetencyGroupDisplayItem) {
            // A new item adapter and layout manager are made on every bind. The group's items are
            // copied into a new mutable list, so the nested adapter works on its own list.
            competencyAdapter = CompetencyItemAdapter(item.items.toMutableList(), viewModel, isDisplay, isEmployee)
            binding.rvDisplayItems.layoutManager =
                LinearLayoutManager(binding.rvDisplayItems.context, LinearLayoutManager.VERTICAL, false)
            binding.rvDisplayItems.adapter = competencyAdapter
            binding.rvDisplayItems.isNestedScrollingEnabled = false
            listener = object : UpdateListener {
                override fun onUpdate() {
                    binding.root.invalidate()
                    binding.root.requestLayout()
                }
            }
            // The let block ends in setOnClickListener, which returns Unit, so the elvis lambda
            // runs only when match is null. It then hides the counter, its label and the info
            // icon.
            item.match?.let { match ->
                binding.tvEmployeeCounter.visibility = View.VISIBLE
                binding.tvEmployeeLabel.visibility = View.VISIBLE
                binding.ivInfoCircle.visibility = View.VISIBLE
                binding.tvEmployeeCounter.text = match.label
                binding.tvEmployeeCounter.setBackgroundResource(match.color.getBackground())
                binding.tvEmployeeCounter.setTextColor(
                    ContextCompat.getColor(
                        binding.tvEmployeeCounter.context,
                        match.color.getTextColor()
                    )
                )

                binding.ivInfoCircle.setOnClickListener {
                    // The hint title is taken from the label's current text, not from a fixed
                    // string.
                    viewModel.openMatchHint(binding.tvEmployeeLabel.text.toString(), match.description)
                }
            } ?: {
                binding.tvEmployeeCounter.visibility = View.GONE
                binding.tvEmployeeLabel.visibility = View.GONE
                binding.ivInfoCircle.visibility = View.GONE
            }.invoke()
            binding.root.setOnClickListener {

            }
        }
    }
}

interface UpdateListener {

    fun onUpdate()

}
