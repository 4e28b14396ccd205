/*
 * Shows a replaceable list of role filters, each row with a name, a subtitle and a checkmark. Taps
 * are forwarded to FilterSelectListener. Selection state is not held here but in one of two
 * LiveData maps on the view model, chosen by isAssign. A row's checkmark is visible exactly when
 * its groupId is a key in that map.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.events.RoleFilterDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.databinding.FilterItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.filter.CompanySearchFilterViewModel
import ru.vk.vkdoc.utils.themedIconPrimary

class CompanySearchFilterAdapter(
    val items: MutableList<RoleFilterDisplayItem>,
    val viewModel: CompanySearchFilterViewModel,
    val listener: FilterSelectListener,
    val isAssign: Boolean,
    val theme: AppThemeState,
) : RecyclerView.Adapter<BaseViewHolder<RoleFilterDisplayItem>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<RoleFilterDisplayItem> {
        val binding = FilterItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return EventReturnViewHolder(binding)
    }

    /**
     * Replaces rather than appends: the list is cleared, refilled, then all rows are redrawn. It
     * mutates the list given to the constructor in place.
     */
    fun appendData(filters: List<RoleFilterDisplayItem>) {
        items.clear()
        items.addAll(filters)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<RoleFilterDisplayItem>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun interface FilterSelectListener {
        fun filterSelected(item: RoleFilterDisplayItem)
    }

    inner class EventReturnViewHolder(private val binding: FilterItemBinding) :
        BaseViewHolder<RoleFilterDisplayItem>(binding.root) {

        private lateinit var boundItem: RoleFilterDisplayItem
        private var observing = false

        override fun onBind(item: RoleFilterDisplayItem) {
            boundItem = item
            binding.tvOptionText?.text = item.fullName

            binding.tvOptionDescription?.text = item.subtitle
            // The listener receives the item bound to this row.
            binding.root?.setOnClickListener { listener.filterSelected(item) }

            // Hidden by default until the observed map reports this groupId.
            binding.ivSelected.visibility = View.GONE
            if (isAssign) {
                // Requires the row's context to be a LifecycleOwner, such as an activity, or the
                // cast throws. The observer updates the checkmark whenever the map changes.
                if (viewModel.selectedAssignIdMap.value?.containsKey(item.groupId) == true) binding.ivSelected.visibility = View.VISIBLE
                if (!observing) viewModel.selectedAssignIdMap.observe(binding.root.context as LifecycleOwner) {
                    binding.ivSelected.visibility =
                        if (it.containsKey(boundItem.groupId)) View.VISIBLE else View.GONE
                }
            } else {
                if (viewModel.selectedIdMap.value?.containsKey(item.groupId) == true) binding.ivSelected.visibility = View.VISIBLE
                if (!observing) viewModel.selectedIdMap.observe(binding.root.context as LifecycleOwner) {
                    binding.ivSelected.visibility =
                        if (it.containsKey(boundItem.groupId)) View.VISIBLE else View.GONE
                }
            }
            observing = true

            // Tints the checkmark with the theme's primary icon colour.
            binding.ivSelected.themedIconPrimary(theme)
        }
    }
}
