/*
 * Lists searchable options in a RecyclerView and passes each tapped row's item to a
 * FilterSelectListener. appendData replaces the whole list. Binding a row sets its text, divider
 * and description. When selection is shown, the row also observes the view model's selectedIdMap
 * and swaps between a filled and an outlined checkbox. The adapter mutates the list it was given,
 * so any caller holding that same list sees its contents change.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.utils.mappers.MultipleSelectionAttributeDisplayItem
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.AppendableListItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.AppendableListSearchViewModel

class AppendableListSearchAdapter(
    val items: MutableList<AppendableListSearchItem>,
    val viewModel: AppendableListSearchViewModel,
    val listener: FilterSelectListener
) : RecyclerView.Adapter<BaseViewHolder<AppendableListSearchAdapter.AppendableListSearchItem>>() {

    interface FilterSelectListener {
        fun filterSelected(item: AppendableListSearchItem)
    }

    data class AppendableListSearchItem(
        val id: String,
        val value: String,
        val description: String? = null,
        val isShowSelect: Boolean = true,
        val isShowDivider: Boolean = false,
        val isEmployee: Boolean = false,
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<AppendableListSearchItem> = EventReturnViewHolder(
        AppendableListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Despite its name, this replaces the current contents instead of adding to them, then redraws
     * every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun appendData(filters: List<AppendableListSearchItem>) {
        items.clear()
        items.addAll(filters)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder<AppendableListSearchItem>, position: Int) =
        with(holder) { onBind(items[position]) }

    override fun getItemCount(): Int = items.size

    inner class EventReturnViewHolder(
        private val binding: AppendableListItemBinding
    ) : BaseViewHolder<AppendableListSearchItem>(binding.root) {

        private var selectionItem: MultipleSelectionAttributeDisplayItem? = null
        private var isObservingSelection = false

        private fun showSelected(selected: Boolean) {
            binding.ivSelected.setImageDrawable(
                ResourcesCompat.getDrawable(
                    binding.root.context.resources,
                    if (selected) R.drawable.checkbox else R.drawable.checkbox_outlined,
                    null
                )
            )
        }

        override fun onBind(item: AppendableListSearchItem): Unit = with(binding) {
            // The display item built from the row's id and value is the object the observed
            // selection is checked against with contains.
            MultipleSelectionAttributeDisplayItem(
                id = item.id,
                value = item.value
            ).apply {
                tvOptionText.text = item.value
                root.setOnClickListener { listener.filterSelected(item) }
                if (item.isShowSelect) {
                    ivSelected.visibility = View.VISIBLE
                    // The observer uses the row's context as its lifecycle owner, so that context
                    // must be a LifecycleOwner. The icon refreshes each time the selection
                    // changes.
                    selectionItem = this
                    if (!isObservingSelection) {
                        isObservingSelection = true
                        viewModel.selectedIdMap.observe(binding.root.context as LifecycleOwner) { list ->
                            selectionItem?.let { showSelected(list.contains(it)) }
                        }
                    } else {
                        showSelected(viewModel.selectedIdMap.value?.contains(this) == true)
                    }
                } else {
                    selectionItem = null
                    // GONE removes the checkbox's space entirely when selection is not shown.
                    ivSelected.visibility = View.GONE
                }
                divider.isVisible = item.isShowDivider
                // A null description hides the description line and clears its text.
                tvOptionDescription.isVisible = item.description != null
                tvOptionDescription.text = item.description
            }
        }
    }
}
