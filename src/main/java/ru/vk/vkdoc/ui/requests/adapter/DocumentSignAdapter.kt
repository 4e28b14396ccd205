/*
 * Shows a list of documents to sign as rows, each displaying the document's type name, with row
 * corners and icon tint taken from the optional theme state. Each row is inflated from
 * DocumentSignItemBinding and bound directly from the Document at its position.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.data.events.models.Document
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.filemanager.File
import ru.vk.vkdoc.databinding.DocumentSignItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.themedIconPrimary

class DocumentSignAdapter(val items: List<Document>,
                          val viewModel: EventDetailViewModel,
                          val appThemeState: AppThemeState?,
) : RecyclerView.Adapter<BaseViewHolder<Document>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<Document> {
        val binding = DocumentSignItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return DocumentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Document>,
                                  position: Int) {
        // Each position binds the Document at the same index, so the row count and the content
        // always come from the same items list.
        holder.onBind(items[position])
    }


    override fun getItemCount(): Int = items.size

    inner class DocumentViewHolder(private val binding: DocumentSignItemBinding) :
        BaseViewHolder<Document>(binding.root) {

        var file: File? = null

        @SuppressLint("SetTextI18n")
        override fun onBind(item: Document) {

            // The name comes from documentTypeName alone; no other Document field is shown.
            binding.tvName?.text = item.documentTypeName
            // With a null theme state only the name is set, and the corners and icon tint stay as
            // inflated.
            appThemeState?.let {
                binding.root.setCornerAll(it.getCornersL())
                binding.ivDocument.themedIconPrimary(it)

            }
        }
    }
}
