/*
 * Base view holder for chat rows, built from a view binding's root.
 */
package ru.vk.vkdoc.ui.chat.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ChatViewHolder<T>(viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    /**
     * Neighbour items default to null.
     */
    abstract fun onBind(item: T, itemBefore: T? = null, itemAfter: T? = null)
}
