/*
 * Base holder for button rows: subclasses supply onBind, and three mutable flags hold per-holder
 * completion state.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseButtonItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun onBind(item: T)

    var attrsCompleted = false
    var fileAttrsCompleted= false
    var nodeCompleted = false
}
