/*
 * Shows role filters as selectable rows and reports a tapped row to SelectItemListener. The items
 * list is passed in by the caller and shared with it; appendData grows it and notifies only the
 * inserted range. setAppTheme stores the theme that binding uses for corner rounding, then rebinds
 * every row.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.events.RoleFilterDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.databinding.SelectItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.utils.getCornersL

class GroupRoleSelectAdapter(
    val items : MutableList<RoleFilterDisplayItem>,
    val listener: SelectItemListener) : RecyclerView.Adapter<BaseViewHolder<RoleFilterDisplayItem>>() {

    private var appThemeState: AppThemeState? = null

    fun setAppTheme(appThemeState: AppThemeState) {
        this.appThemeState = appThemeState
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): BaseViewHolder<RoleFilterDisplayItem> {
        return SelectViewHolder(SelectItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<RoleFilterDisplayItem>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int {
       return items.size
    }

    inner class SelectViewHolder(
        private val binding: SelectItemBinding,
    ) : BaseViewHolder<RoleFilterDisplayItem>(binding.root) {
        override fun onBind(item: RoleFilterDisplayItem): Unit = with(binding) {
            tvName?.text = item.fullName
            // Each bind sets a new listener that captures this row's item, so a recycled view
            // reports the item it currently shows.
            rlEventType?.setOnClickListener { listener.onSelectItem(item) }
            appThemeState?.let {
                root.setCornerAll(it.getCornersL())
            }
        }

    }

    fun appendData(filters: List<RoleFilterDisplayItem>) {
        // The old size is captured before adding because it is the first new position: with 5
        // items and 3 appended, rows 5 to 7 are reported as inserted.
        val insertAtIndex = items.size
        items.addAll(filters)
        notifyItemRangeInserted(insertAtIndex, filters.size)
    }

    interface SelectItemListener {
        fun onSelectItem(attrId: RoleFilterDisplayItem)
    }

}
