/*
 * Shows a fixed list of validation rules in a RecyclerView, one row per ValidationRulesItem.
 * onCreateViewHolder inflates a ValidationRulesItemBinding row and wraps it in SelectViewHolder.
 * onBindViewHolder passes the item at each position to that holder's onBind, which sets the title
 * and shows either the subtitle or a dot marker.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vk.vkdoc.databinding.ValidationRulesItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.ValidationRulesItem

/**
 * The list is only read by index and size, so the adapter shows whatever the list holds at each
 * bind.
 */
class ValidationRulesAdapter(
    val items: List<ValidationRulesItem>
) : RecyclerView.Adapter<BaseViewHolder<ValidationRulesItem>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ValidationRulesItem> {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = ValidationRulesItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SelectViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ValidationRulesItem>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class SelectViewHolder(private val binding: ValidationRulesItemBinding) :
        BaseViewHolder<ValidationRulesItem>(binding.root) {
        override fun onBind(item: ValidationRulesItem) {
            binding.apply {
                tvTitle.text = item.title

                // Without a subtitle a dot marker is shown instead
                if (item.subtitle == null) {
                    tvDot.visibility = View.VISIBLE
                    tvSubtitle.visibility = View.GONE
                } else {
                    // Both branches set both views because a recycled holder keeps the visibility
                    // left by its previous item.
                    tvDot.visibility = View.GONE
                    tvSubtitle.visibility = View.VISIBLE
                    tvSubtitle.text = item.subtitle
                }
            }

        }
    }
}
