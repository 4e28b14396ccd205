/*
 * Shows a fixed list of document rows, each with a preview image, a title, an optional read time
 * and a nested list of signature statuses. Binding a row asks the EventDetailViewModel to load
 * that document, then watches its documents map. The row's bitmap is filled in once the map holds
 * an entry for the row's id. A tap on a row passes its item to the DocumentViewListener, and theme
 * styling is applied only when an AppThemeState was supplied.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.events.displayItems.EventDocumentDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDocumentDisplayItem.DocumentDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.vkdoc.databinding.DocumentItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.utils.fileToBitmap
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.getCornersS
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedCornersSizeM
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorPrimary

class DocumentsAdapter(
    val items: List<EventDocumentDisplayItem.DocumentDisplayItem>,
    val viewModel: EventDetailViewModel,
    val documentViewListener: DocumentViewListener,
    private val appThemeState: AppThemeState?
) :
    RecyclerView.Adapter<BaseViewHolder<DocumentDisplayItem>>() {

    interface DocumentViewListener {
        fun showDocument(item: DocumentDisplayItem)
    }

    /**
     * Every bind replaces the nested adapter, layout manager and click listener, and first drops
     * the observers of the previous bind, so a recycled holder keeps none of these from the
     * previous item.
     */
    inner class DocumentViewHolder(private val binding: DocumentItemBinding) :
        BaseViewHolder<DocumentDisplayItem>(binding.root) {

        private lateinit var documentsAdapter: DocumentSignatureAdapter
        private val observerRemovals = mutableListOf<() -> Unit>()

        override fun onBind(item: DocumentDisplayItem): Unit = with(binding) {
            observerRemovals.forEach { it() }
            observerRemovals.clear()
            // The status list is hidden when the item has no signatures and shown when it has at
            // least one.
            rvDocumentStatuses?.isVisible = !item.signatureDisplayItems.isEmpty()
            // The divider is always hidden in this adapter.
            dividerMiddle?.isVisible = false

            documentsAdapter =
                DocumentSignatureAdapter(item.signatureDisplayItems)

            rvDocumentStatuses?.layoutManager =
                LinearLayoutManager(rvDocumentStatuses.context, LinearLayoutManager.VERTICAL, false)
            rvDocumentStatuses?.adapter = documentsAdapter
            // With nested scrolling off, the inner status list does not take scroll gestures away
            // from the outer list.
            rvDocumentStatuses?.isNestedScrollingEnabled = false

            // The load is keyed by item.id, and the result is read back from the documents map
            // under that same id.
            viewModel.getDocument(item.id, item.urlWithStamp)
            // The view's context must be a LifecycleOwner, because otherwise this cast throws.
            observeBound(ivDocument.context as LifecycleOwner, viewModel.documents, observerRemovals) {
                // Entries for other rows, or for this row before it has loaded, do nothing, so the
                // image stays as it was.
                if (it.contains(item.id)) {
                    val bitmap = it[item.id]?.fileToBitmap(ivDocument.width)
                    ivDocument.setImageBitmap(bitmap)
                }
            }
            tvRuleExplain?.text = item.documentTypeName

            // A null readAt sets the text to null, which leaves the field blank. Otherwise the ISO
            // time with its zone offset is reformatted as hour:minute day.month.year after a fixed
            // label.
            tvDocumentRead?.text =
                item.readAt?.let {
                    "Просмотрено в ${
                        DateFormatManager.formatIsoDate(
                            it,
                            "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                            "HH:mm dd.MM.yyyy"
                        )
                    }"
                }

            root?.setOnClickListener {
                documentViewListener.showDocument(item)
            }

            // With no theme, the layout's own corner sizes and colours stay in place.
            appThemeState?.let {
                root.themedCornersSizeL(it)
                cvAssignStatus.themedCornersSizeM(it)
                tvRuleExplain.themedTextColorPrimary(it)
                ivInfo.themedIconPrimary(it)
                rlDocument.setCornerAll(it.getCornersL())
                rlNestedDocument.setCornerAll(it.getCornersS())
                rlRules.setCornerAll(it.getCornersS())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DocumentDisplayItem> {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = DocumentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<DocumentDisplayItem>, position: Int) {
        holder.onBind(items[position])
    }

    /**
     * The list is fixed at construction, so the count never changes during the adapter's lifetime.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
