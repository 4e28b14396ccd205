/*
 * Base RecyclerView holder that subclasses fill through onBind with only the item.
 */
package ru.vk.vkdoc.ui.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun onBind(item: T)
}
