/*
 * Lists cancellation reasons from the list given at construction and reports a tap through
 * ReasonSelectListener. There is one cell type, so every position gets an EventReturnViewHolder
 * showing the item's description. The list has no update method, so its size and order stay as
 * passed.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.data.events.models.CancelReasonItem
import ru.vk.vkdoc.databinding.EventOptionItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder

/**
 * адаптер списка причин отмены
 */
class ReasonsAdapter(
    val items: List<CancelReasonItem>,
    val listener: ReasonSelectListener,
) : RecyclerView.Adapter<BaseViewHolder<CancelReasonItem>>() {

    /**
     * Создание клеток адаптера
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<CancelReasonItem> {

        val binding = EventOptionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EventReturnViewHolder(binding)

    }

    /**
     * Бинд элемента по позиции
     */
    override fun onBindViewHolder(holder: BaseViewHolder<CancelReasonItem>, position: Int) {
        // The position indexes straight into items, which has no placeholder rows.
        holder.onBind(items[position])
    }

    /**
     * Размер массива
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * ячейка причины отмены
     */
    inner class EventReturnViewHolder(private val binding: EventOptionItemBinding) :
        BaseViewHolder<CancelReasonItem>(binding.root) {

        override fun onBind(item: CancelReasonItem) {
            binding.tvOptionText?.text = item.description
            // Rebinding replaces the click listener, so a recycled cell always reports the item it
            // currently shows.
            binding.root?.setOnClickListener { listener.reasonSelected(item) }
        }
    }

    /**
     * Receives the CancelReasonItem whose cell was tapped.
     */
    interface ReasonSelectListener {
        /**
         * выбор причины
         * @param item выбранная причина
         */
        fun reasonSelected(item: CancelReasonItem)
    }
}
