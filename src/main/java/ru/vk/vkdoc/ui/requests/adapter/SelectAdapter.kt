/*
 * Shows a list of form attribute choices as rows, each labelled with the choice's label and given
 * the theme's large corner value. Tapping a row passes that choice's value to the listener given
 * to the constructor. The adapter keeps no selection state of its own, so any highlighting or
 * closing is up to the listener.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.data.events.models.FormAttributeChoice
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.databinding.SelectItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.utils.getCornersL

class SelectAdapter(
    val items: List<FormAttributeChoice>,
    val listener: SelectItemListener,
    private val appThemeState: AppThemeState
) : RecyclerView.Adapter<BaseViewHolder<FormAttributeChoice>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseViewHolder<FormAttributeChoice> = SelectViewHolder(
        binding = SelectItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: BaseViewHolder<FormAttributeChoice>, position: Int) =
        holder.onBind(items[position])

    override fun getItemCount() = items.size
    inner class SelectViewHolder(private val binding: SelectItemBinding) :
        BaseViewHolder<FormAttributeChoice>(binding.root) {
        /**
         * Each bind sets a new click listener, so a recycled row always reports the choice it
         * currently shows, not one it showed before.
         */
        override fun onBind(item: FormAttributeChoice) = with(binding) {
            binding.tvName?.text = item.label
            binding.rlEventType?.setOnClickListener {
                listener.onSelectItem(attrId = item.value)
            }
            root.setCornerAll(appThemeState.getCornersL())
        }
    }

    interface SelectItemListener {
        fun onSelectItem(attrId: String)
    }
}
