/*
 * Base RecyclerView holder that subclasses fill through onBind with an item and an index.
 */
package ru.vk.vkdoc.ui.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseIndexedViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun onBind(item: T, index: Int)
}
