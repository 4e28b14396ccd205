/*
 * Lists card strings, one text row each, straight from the list passed in; the adapter reads and
 * appends to that same list without copying it.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vk.vkdoc.databinding.CreditCardItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder

class CreditCardAdapter(
    val items: ArrayList<String>
) : RecyclerView.Adapter<BaseViewHolder<String>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<String> {
        return CreditCardViewHolder(
            CreditCardItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder<String>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Only adds to the backing list and makes no notify call, so the new row appears only after
     * the adapter is told that the data changed.
     */
    fun appendData(card: String) {
        items.add(card)
    }

    inner class CreditCardViewHolder(
        private val binding: CreditCardItemBinding
    ): BaseViewHolder<String>(binding.root) {
        override fun onBind(item: String) {
            binding.tvTextValue?.setText(item)
        }
    }

}
