/*
 * Renders a list of upload slots, each showing one requested document with a picker, a delete
 * button and a nested form for the document's date and number. The outer adapter only creates and
 * binds holders; each holder wires click handlers to the listeners and view model passed into the
 * constructor. Each holder also observes the view model's node document map, which is keyed by
 * node id. Every emission switches the slot between an attached look and an empty look and records
 * the file on the item. After each switch the shared `onUpdateListener` callback runs.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.redux.events.displayItems.UploadBatchEventAction
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.DocumentUploadBatchItemBinding
import ru.vk.vkdoc.extentions.getDp
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.utils.fileIsDocx
import ru.vk.vkdoc.utils.getDisplaySize
import ru.vk.vkdoc.utils.pdfToBitmap

/**
 * There is one view type, so every row is inflated from the same binding. Rows are looked up in
 * `items` by adapter position.
 */
class DocumentUploadBatchAdapter(
    val items: List<UploadBatchEventAction.UploadBlockDisplayItem>,
    val eventId: String,
    val eventNode: EventNode,
    val listener: EventActionsAdapter.EventsListener,
    val documentsListener: EventActionsAdapter.EventsDocumentPickedListener,
    val updateListener: TemplateAdapter.UpdateItemListener,
    val viewModel: EventDetailViewModel,
    val onUpdateListener: () -> Unit,
) :
    RecyclerView.Adapter<BaseViewHolder<UploadBatchEventAction.UploadBlockDisplayItem>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<UploadBatchEventAction.UploadBlockDisplayItem> {
        val item = DocumentUploadBatchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentUploadBatchViewHolder(item)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<UploadBatchEventAction.UploadBlockDisplayItem>,
        position: Int,
    ) =
        holder.onBind(items[position])

    override fun getItemCount(): Int =
        items.size


    /**
     * Declared `inner` so that click handlers and `updateAdapter` can reach the outer adapter's
     * view model, listeners and event id.
     */
    inner class DocumentUploadBatchViewHolder(
        private val binding: DocumentUploadBatchItemBinding,
    ) : BaseViewHolder<UploadBatchEventAction.UploadBlockDisplayItem>(binding.root) {
        /**
         * The initial picker click handler is set here, but the observer below replaces it on each
         * emission. The slot's final look therefore depends on the current contents of
         * `nodeDocuments`.
         */
        override fun onBind(item: UploadBatchEventAction.UploadBlockDisplayItem) {
            binding.tvName.text = item.uploadFileDisplayItem.name
            binding.ivRequiredDot.isVisible = item.uploadFileDisplayItem.isRequired

            // Deleting does not touch the views directly: once the view model drops the node's
            // entry, the observer below takes the empty branch and restores the picker.
            binding.ivDelete.setOnClickListener {
                viewModel.removeNodeDocument(
                    item.nodeId,
                )
            }
            binding.rlEventType.setOnClickListener {
                documentsListener.onPickFileDocument(item.nodeId)
            }
            // The nested form is rebuilt on every bind, using the holder's current adapter
            // position as its index.
            updateAdapter(bindingAdapterPosition, binding.rvTemplates, item)

            // The view's context must be a `LifecycleOwner`, otherwise this cast throws. Each
            // emission carries the whole map, so every slot re-checks its own node id.
            viewModel.nodeDocuments.observe(binding.ivDocument.context as LifecycleOwner) { document ->
                val file = document[item.nodeId]
                if (file != null) {
                    // Storing the file on the item keeps it with the row's data, so the form can
                    // be submitted without reading the views.
                    item.file = file.second
                    // Every non-DOCX file goes through `pdfToBitmap`, scaled to the image view's
                    // current width. DOCX files get a fixed icon instead.
                    if (!file.second.fileIsDocx()) {
                        val bitmap =
                            file.second.pdfToBitmap(screenWidth = binding.ivDocument.width)
                        binding.ivDocument.setImageBitmap(bitmap)
                    } else {
                        binding.ivDocument.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.ivDocument.context,
                                R.drawable.ic_event_corp_documents,
                            ),
                        )
                    }
                    binding.ivDelete.isVisible = true
                    binding.rlEventType.strokeWidth = 0.getDp()
                    binding.rlEventType.setBackgroundColor(
                        ContextCompat.getColor(
                            binding.rlEventType.context,
                            R.color.colorBackgroundSecondary,
                        ),
                    )
                    binding.tvDescription.text =
                        file.second.getDisplaySize() + ", " + file.first
                    binding.rvTemplates.isVisible = true
                    // While a file is attached the slot no longer opens the picker, so the user
                    // has to delete the file first to choose another one.
                    binding.rlEventType.setOnClickListener { }
                } else {
                    item.file = null
                    binding.rlEventType.setOnClickListener {
                        documentsListener.onPickFileDocument(item.nodeId)
                    }
                    binding.rlEventType.strokeWidth = 1.getDp()
                    binding.rlEventType.setBackgroundColor(
                        ContextCompat.getColor(
                            binding.rlEventType.context,
                            R.color.colorBackgroundPrimary,
                        ),
                    )
                    binding.ivDelete.isVisible = false
                    binding.ivDocument.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.ivDocument.context,
                            R.drawable.ic_attach_button,
                        ),
                    )
                    binding.tvDescription.text = "PDF или DOCX файл до 20МВ"
                    // In the empty state the date and number form stays visible only for required
                    // documents.
                    binding.rvTemplates.isVisible = item.uploadFileDisplayItem.isRequired
                }
                onUpdateListener()
            }
        }


    }

    /**
     * Makes the form visible only when the document is required and has info fields. For example,
     * a required slot whose `documentInfoDisplayItem` is null gets a hidden form and returns
     * early.
     */
    private fun updateAdapter(
        index: Int,
        recyclerView: RecyclerView,
        item: UploadBatchEventAction.UploadBlockDisplayItem,
    ) {
        val documentInfoDisplayItem = item.documentInfoDisplayItem
        recyclerView.isVisible = item.uploadFileDisplayItem.isRequired && documentInfoDisplayItem != null
        if (documentInfoDisplayItem == null) return
        val date = item.documentInfoFormValues[documentInfoDisplayItem.documentDate.id]

        // Prefill the document date with today when the field is shown and still empty
        if (date.isNullOrEmpty() && recyclerView.isVisible) {
            // The map is copied before the put and then reassigned, so the stored map is never
            // mutated in place. The date uses the pattern dd.MM.yyyy, giving a value such as
            // 05.03.2024.
            item.documentInfoFormValues =
                item.documentInfoFormValues.toMutableMap().apply {
                    put(
                        documentInfoDisplayItem.documentDate.id,
                        LocalDate.now().format(
                            DateTimeFormatter.ofPattern("dd.MM.yyyy"),
                        ),
                    )
                }
        }


        // The nested form shows the date field first and the number field second, and it reads and
        // writes values on the same item.
        val templatesAdapter = DocumentUploadBatchTemplateAdapter(
            index,
            eventId,
            viewModel,
            listOf(documentInfoDisplayItem.documentDate, documentInfoDisplayItem.documentNumber),
            item,
            onUpdateListener,
        )

        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = templatesAdapter
        // Nested scrolling is turned off so the inner list scrolls together with the outer list.
        recyclerView.isNestedScrollingEnabled = false
    }
}
