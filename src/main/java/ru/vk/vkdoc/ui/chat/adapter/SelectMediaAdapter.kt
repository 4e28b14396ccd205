/*
 * Shows a list of attachment source labels, each with an icon picked by comparing the label to
 * localized camera and image strings, and reports taps through SelectItemListener. The adapter
 * holds the list and listener; each view holder binds one label and wires the click back to the
 * listener.
 */
package ru.vk.vkdoc.ui.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.SelectMediaItemBinding
import ru.vk.vkdoc.ui.base.BasePositionViewHolder

class SelectMediaAdapter(val items: List<String>, val listener: SelectItemListener) :
    RecyclerView.Adapter<BasePositionViewHolder<String>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePositionViewHolder<String> {
        val binding: SelectMediaItemBinding = SelectMediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BasePositionViewHolder<String>, position: Int) {
        holder.onBind(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class SelectViewHolder(private val binding: SelectMediaItemBinding) :
        BasePositionViewHolder<String>(binding.root) {
        override fun onBind(item: String, position: Int) {
            binding.tvName?.text = item
            // Labels equal to the camera or image string get their own icon; every other label,
            // including unknown ones, falls back to the folder icon.
            binding.ivType?.setImageDrawable(ContextCompat.getDrawable(binding.root.context, when(item) {
                binding.root.context.getString(R.string.chat_attach_camera) -> R.drawable.ic_camera
                binding.root.context.getString(R.string.chat_attach_image) -> R.drawable.ic_landscape_artframe
                else -> R.drawable.ic_folder
            }))
            binding.root?.setOnClickListener {
                listener.onSelectItem(item)
            }
        }
    }

    interface SelectItemListener {
        /**
         * Receives the tapped label string itself, despite the parameter name.
         */
        fun onSelectItem(position: String)
    }
}
