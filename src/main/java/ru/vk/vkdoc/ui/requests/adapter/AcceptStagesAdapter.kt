/*
 * Renders a fixed list of approval stages as a vertical timeline in a RecyclerView. Each row is
 * inflated from its binding. On bind, the row switches its connector lines, dot icon and text
 * colors according to whether the stage is the current one, then fills in its title and a two-line
 * description. The list is taken once at construction, and nothing here changes it.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.AcceptStageItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.dto.AcceptStage
import ru.vk.vkdoc.ui.requests.dto.Request

class AcceptStagesAdapter(val items: List<AcceptStage>) :
    RecyclerView.Adapter<BaseViewHolder<AcceptStage>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<AcceptStage> = AcceptStageViewHolder(
        AcceptStageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: BaseViewHolder<AcceptStage>, position: Int): Unit = with(holder) { onBind(items[position]) }

    override fun getItemCount(): Int = items.size

    inner class AcceptStageViewHolder(
        private val binding: AcceptStageItemBinding
    ) : BaseViewHolder<AcceptStage>(binding.root) {

        /**
         * The current stage shows only its top connector, the active dot and a brand-colored
         * title. Other stages show only their bottom connector and tertiary-colored text.
         * INVISIBLE rather than GONE keeps the hidden line's space, so the dots stay aligned from
         * row to row.
         */
        override fun onBind(item: AcceptStage) = with(binding) {
            if (item.currentStage) {
                ivLineTop?.visibility = View.VISIBLE
                ivLineBottom?.visibility = View.INVISIBLE
                ivDot.setImageResource(R.drawable.ic_dot_active)
                tvStageTitle?.setTextColor(ContextCompat.getColor(root.context, R.color.colorBrandBlue))
                tvStage?.setTextColor(ContextCompat.getColor(root.context, R.color.colorTextPrimary))
            } else {
                ivLineTop?.visibility = View.INVISIBLE
                ivLineBottom?.visibility = View.VISIBLE
                ivDot.setImageResource(R.drawable.ic_active)
                tvStageTitle?.setTextColor(ContextCompat.getColor(root.context, R.color.colorTextTertiary))
                tvStage?.setTextColor(ContextCompat.getColor(root.context, R.color.colorTextTertiary))
            }

            // The stage text always spans two lines. For example, assignedBy "Manager" and
            // docTitle "Contract" give "Manager\nContract".
            tvStage?.text = "${item.assignedBy}\n${item.docTitle}"
            tvStageTitle?.text = item.title
        }
    }

    interface SelectRequestListener {
        fun onRequestSelected(request: Request)
    }
}
