/*
 * Shows a list of instruction strings, one per row, taking each item's text as given. The list is
 * fixed at construction, and no method here replaces or changes it, so the row count stays the
 * same for the adapter's lifetime.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vk.vkdoc.databinding.CopyInstructionItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder

class InstructionsAdapter(
    val items: List<String>,
) :
    RecyclerView.Adapter<BaseViewHolder<String>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): BaseViewHolder<String> {
        return EventReturnViewHolder(
            CopyInstructionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<String>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class EventReturnViewHolder(
        private val binding: CopyInstructionItemBinding,
    ) : BaseViewHolder<String>(binding.root) {
        /**
         * Only sets the row's text, so a recycled view shows exactly the string at its current
         * position.
         */
        override fun onBind(item: String) = with(binding) {
           tvInstruction.text = item
        }

    }
}
