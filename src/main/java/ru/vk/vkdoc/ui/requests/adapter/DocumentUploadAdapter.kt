/*
 * Shows one card per event node, where the user attaches a PDF or DOCX document for that node.
 * Each holder watches the view model's nodeDocuments map, which is keyed by node id. When a pair
 * is present, the card shows a PDF preview or a DOCX icon, the file size and the pair's first
 * value. Otherwise it shows an attach prompt. Taps on the card go to the picked-document listener,
 * and the delete icon asks the view model to remove the node's document.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.mapToNodeAction
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.filemanager.File
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.DocumentUploadItemBinding
import ru.vk.vkdoc.extentions.getDp
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.utils.fileIsDocx
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.getDisplaySize
import ru.vk.vkdoc.utils.pdfToBitmap
import ru.vk.vkdoc.utils.themedIconPrimary

/**
 * Items are fixed at construction, and onUpdateListener runs after every nodeDocuments change that
 * each bound holder observes.
 */
class DocumentUploadAdapter(
    val items: List<EventNode>,
    val eventsDocumentPickedListener: EventActionsAdapter.EventsDocumentPickedListener,
    val viewModel: EventDetailViewModel,
    val appThemeState: AppThemeState?,
    val onUpdateListener: () -> Unit
) : RecyclerView.Adapter<BaseViewHolder<EventNode>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<EventNode> {
        // Every row uses the same view type, so viewType is ignored.
        return DocumentViewHolder(
            DocumentUploadItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder<EventNode>, position: Int) {
        holder.onBind(items[position])
    }

    inner class DocumentViewHolder(private val binding: DocumentUploadItemBinding) :
        BaseViewHolder<EventNode>(binding.root) {

        /**
         * Holds the file currently shown for this node, or null until a pair arrives.
         */
        var file: File? = null

        private var boundItem: EventNode? = null

        override fun onBind(item: EventNode) {
            boundItem = item
            // Refresh the item whenever the picked document for this node changes
            viewModel.nodeDocuments.observe(binding.ivDocument.context as LifecycleOwner) {
                if (boundItem !== item) return@observe
                // The pair's first value is a text label and its second value is the File.
                val documentPair = it[item.nodeId]
                if (documentPair != null) {
                    file = documentPair.second
                    // Any file that is not DOCX is treated as a PDF and rendered as a bitmap as
                    // wide as the image view.
                    if (!documentPair.second.fileIsDocx()) {
                        val bitmapResult = documentPair.second.pdfToBitmap(screenWidth = binding.ivDocument.width)
                        val bitmap = bitmapResult
                        binding.ivDocument.setImageBitmap(bitmap)
                        // The tint is cleared so the preview keeps its own colours, while the DOCX
                        // icon gets the theme tint instead.
                        binding.ivDocument.imageTintList = null
                    } else {
                        binding.ivDocument.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.ivDocument.context,
                                R.drawable.ic_event_corp_documents
                            )
                        )
                        appThemeState?.let {
                            binding.ivDocument.themedIconPrimary(it)
                        }
                    }
                    // A filled card has no border and the secondary background; an empty card has
                    // a 1dp border and the primary background.
                    binding.ivDelete?.visibility = View.VISIBLE
                    binding.rlEventType.strokeWidth = getDp(0)
                    binding.rlEventType.setBackgroundColor(
                        ContextCompat.getColor(binding.rlEventType.context, R.color.colorBackgroundSecondary)
                    )
                    // For example, a size string of "1.2 MB" and a first value of "scan.pdf" give
                    // "1.2 MB, scan.pdf".
                    binding.tvDescription?.text = documentPair.second.getDisplaySize() + ", " + documentPair.first
                } else {
                    appThemeState?.let {
                        binding.ivDocument.themedIconPrimary(it)
                    }
                    binding.rlEventType.strokeWidth = getDp(1)
                    binding.rlEventType.setBackgroundColor(
                        ContextCompat.getColor(binding.rlEventType.context, R.color.colorBackgroundPrimary)
                    )
                    binding.ivDelete?.visibility = View.GONE
                    binding.ivDocument?.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.ivDocument.context,
                            R.drawable.ic_attach_button_no_bg
                        )
                    )
                    // The empty state falls back to a fixed upload hint when the node has no
                    // document type name.
                    binding.tvDescription?.text = item.mapToNodeAction().document?.documentTypeName
                        ?: "Загрузите файл .pdf или .docx не более 20MB"
                }
                onUpdateListener.invoke()
            }
            // Sets the empty-state description when no document is attached for this node.
            if (viewModel.nodeDocuments.value?.get(item.nodeId) == null) {
                binding.tvDescription?.text = item.mapToNodeAction().document?.documentTypeName
                    ?: "Загрузите файл .pdf или .docx не более 20MB"
            }
            binding.tvName?.text = item.mapToNodeAction().extra?.documentTypeName
            // A non-empty type name from extra wins over the list lookup below.
            if (!item.mapToNodeAction().extra?.documentTypeName.isNullOrEmpty()) {
                binding.tvName.text = item.mapToNodeAction().extra?.documentTypeName
            } else {
                // The row position indexes documentTypes, so row 2 shows documentTypes[2].name, or
                // an empty string when that name or list is null or the row is past the list's end.
                binding.tvName.text =
                    item.mapToNodeAction().extra?.documentTypes?.getOrNull(bindingAdapterPosition)?.name ?: ""
            }
            item.mapToNodeAction().document
            binding.ivRequiredDot?.visibility = View.VISIBLE
            // Removal only goes through the view model, and the observer then redraws the card in
            // its empty state.
            binding.ivDelete?.setOnClickListener {
                viewModel.removeNodeDocument(item.nodeId)
            }
            binding.root?.setOnClickListener {
                eventsDocumentPickedListener.onPickFileDocument(item.nodeId)
            }
            if (appThemeState != null) {
                binding.root.setCornerAll(appThemeState.getCornersL())
                binding.rlDocument.setCornerAll(appThemeState.getCornersL())

                // Picks the same tint as the observer, using the current map value, so the icon
                // matches whether a document is attached.
                if (viewModel.nodeDocuments.value?.get(item.nodeId) == null) {
                    binding.ivDocument.themedIconPrimary(appThemeState)
                } else {
                    binding.ivDocument.imageTintList = null
                }
                binding.ivRequiredDot.themedIconPrimary(appThemeState)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
