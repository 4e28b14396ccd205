/*
 * Shows a fixed list of strings as rows of the meta-employee item layout. Each holder inflates
 * that layout without attaching it to the parent, and on bind writes the string at its position
 * into the row's text view.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vk.vkdoc.databinding.MetaEmployeeItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder

class AttributesMetaEmployeeAdapter(
    val items: List<String>
) : RecyclerView.Adapter<BaseViewHolder<String>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<String> {
        val view = MetaEmployeeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MetaEmployeeViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<String>, position: Int) {
        holder.onBind(items[position])
    }

    /**
     * An empty list gives zero rows, so nothing is ever bound.
     */
    override fun getItemCount(): Int = items.size

    inner class MetaEmployeeViewHolder(private val binding: MetaEmployeeItemBinding) : BaseViewHolder<String>(binding.root) {
        override fun onBind(item: String) {
            binding.tvMetaEmployee.text = item
        }
    }
}
