/*
 * Lists the signers of a document, showing each one's name, position and signing status, with an
 * icon that reflects the status. Rows are inflated from DocumentStatusItemsBinding and filled
 * straight from the display item at their position. There is no theming and no shared state.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.events.displayItems.EventDocumentSignatureDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDocumentSignatureIcon
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.DocumentStatusItemsBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder

class DocumentSignatureAdapter(val items: List<EventDocumentSignatureDisplayItem>) :
    RecyclerView.Adapter<BaseViewHolder<EventDocumentSignatureDisplayItem>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<EventDocumentSignatureDisplayItem> {
        val binding = DocumentStatusItemsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return DocumentSignatureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<EventDocumentSignatureDisplayItem>,
                                  position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class DocumentSignatureViewHolder(private val binding: DocumentStatusItemsBinding) : BaseViewHolder<EventDocumentSignatureDisplayItem>(binding.root) {
        @SuppressLint("SetTextI18n")
        override fun onBind(item: EventDocumentSignatureDisplayItem) {
            // A null or empty name hides the name view, so rows without a name show only the
            // position and status.
            binding.tvName?.isVisible = item.name.isNullOrEmpty().not()
            binding.tvName?.text = item.name
            binding.tvRole?.text = item.position
            binding.tvStatus?.text = item.signTitle
            // The positional arguments are the left, top, right and bottom resource ids, where 0
            // means none, so the status icon sits only at the right end of the status text.
            binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                when (item.signIcon) {
                    EventDocumentSignatureIcon.SIGNED -> R.drawable.ic_status_success
                    EventDocumentSignatureIcon.DECLINED -> R.drawable.ic_status_canceled
                    else -> R.drawable.ic_status_review
                },
                0,
            )
            binding.root?.setOnClickListener {
            }
        }
    }
}
