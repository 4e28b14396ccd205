/*
 * The buttons under a request's documents (the item_event_document_button rows): one per data
 * group of the request's attribute meta, with the group title and, when the group counts its
 * documents, a badge. A tap opens the request's details screen with that group's contents.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.events.displayItems.AttributesMetaDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.vkdoc.databinding.ItemEventDocumentButtonBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorPrimary

/**
 * The items are fixed at construction and no method replaces them, so new data needs a new
 * adapter. The theme is also set only at construction and may be null.
 */
class EventDocumentsButtonsAdapter(
    attributesMeta: List<AttributesMetaDisplayItem>,
    val viewModel: EventDetailViewModel,
    private val appThemeState: AppThemeState?
) : RecyclerView.Adapter<BaseViewHolder<AttributesMetaDisplayItem.AttributeMetaDataGroup>>() {

    /**
     * Only data groups become buttons, and other meta entries are dropped. A list of three entries
     * with one group gives a single button.
     */
    private val items = attributesMeta.filterIsInstance<AttributesMetaDisplayItem.AttributeMetaDataGroup>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<AttributesMetaDisplayItem.AttributeMetaDataGroup> = DocumentButtonViewHolder(
        ItemEventDocumentButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(
        holder: BaseViewHolder<AttributesMetaDisplayItem.AttributeMetaDataGroup>,
        position: Int
    ) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class DocumentButtonViewHolder(private val binding: ItemEventDocumentButtonBinding) :
        BaseViewHolder<AttributesMetaDisplayItem.AttributeMetaDataGroup>(binding.root) {

        override fun onBind(item: AttributesMetaDisplayItem.AttributeMetaDataGroup) {
            binding.tvText.text = item.title
            // The badge is hidden only when the count is null, so a count of 0 still shows "0".
            binding.tvBadge.isVisible = item.badgeCount != null
            binding.tvBadge.text = item.badgeCount?.toString()
            // Set on every bind, so a recycled button opens the contents of the group it currently
            // shows.
            binding.rlButton.setOnClickListener {
                viewModel.showEventDetails(attributesMeta = item.items)
            }

            appThemeState?.let {
                // Without a theme, the button keeps the corners and colours it already has.
                binding.rlButton.setCornerAll(it.getCornersL())
                binding.ivChevron.themedIconPrimary(it)
                binding.tvText.themedTextColorPrimary(it)
            }
        }
    }
}
