/*
 * Shows the documents of one upload block of a form as a list of rows, where each row tracks the
 * recognition status of the document at its position. The adapter creates one holder per row from
 * DocumentMetaUploadItemBinding and gives it the position. The holder then reads what it shows
 * from viewModel.formMetaProcessingDocuments at that index and from itemUpload's form attributes.
 * Status changes arrive through LiveData observation and switch the row between a progress view
 * and a type icon. When appThemeState is present, it sets the corners and tints.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.events.displayItems.DocumentProcessStatus
import ru.vk.doc.redux.events.displayItems.FormMetaDisplayItem
import ru.vk.doc.redux.events.displayItems.FormMetaDocumentBlockDisplayItem
import ru.vk.doc.redux.events.displayItems.PaymentDocumentType
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.filemanager.File
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.DocumentMetaUploadItemBinding
import ru.vk.vkdoc.ui.base.BaseIndexedViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.setSafeOnClickListener
import ru.vk.vkdoc.utils.themedIconPrimary

/**
 * nodeId, itemUpload and viewModel are shared by every row and are passed with the row index when
 * a row is tapped; items only sets how many rows exist.
 */
@SuppressLint("NotifyDataSetChanged")
class DocumentMetaUploadAdapter(val nodeId: String,
                                val itemUpload: FormMetaDisplayItem.Document,
                                val items: List<FormMetaDocumentBlockDisplayItem>,
                                val viewModel: EventDetailViewModel,
                                val appThemeState: AppThemeState?) : RecyclerView.Adapter<BaseIndexedViewHolder<FormMetaDocumentBlockDisplayItem>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseIndexedViewHolder<FormMetaDocumentBlockDisplayItem> {
        val binding = DocumentMetaUploadItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return DocumentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseIndexedViewHolder<FormMetaDocumentBlockDisplayItem>,
                                  position: Int) {
        holder.onBind(items[position], position)
    }


    override fun getItemCount(): Int = items.size

    inner class DocumentViewHolder(private val binding: DocumentMetaUploadItemBinding) :
        BaseIndexedViewHolder<FormMetaDocumentBlockDisplayItem>(binding.root) {

        var file: File? = null

        override fun onBind(item: FormMetaDocumentBlockDisplayItem, index: Int) {
            val formAttributesForMeta = itemUpload.formAttributesForMeta

            // The index captured here is the adapter position at bind time, and it is the document
            // index the receipt screen receives.
            binding.root.setSafeOnClickListener {
                viewModel.openReceiptScreen(itemUpload,
                    nodeId,
                    index)
            }
            // The row's state follows the processing status of the document at the same index
            viewModel.formMetaProcessingDocuments.observe(
                binding.ivDocument.context as LifecycleOwner) {
                it?.let {
                    // A null list, or a list too short for this index, leaves the row as inflated.
                    // For example, with two entries the row at index 3 gets no name, description
                    // or image from here.
                    if (it.getOrNull(index) != null) {
                        // The shown name and icon type come from the status entry combined with
                        // the form attributes and the same index.
                        val paymentDocumentType = it[index].getPaymentDocumentType(
                            formAttributesForMeta,
                            index)
                        binding.tvName?.setText(paymentDocumentType.name)
                        when (it[index].documentProcessStatus) {
                            // Only the processing state shows the progress view and hides the
                            // icon. The icon is made invisible rather than gone, so the row keeps
                            // its layout space.
                            DocumentProcessStatus.PROCESSING -> {
                                binding.rlProgressDocument.isVisible = true
                                binding.ivDocument.isInvisible = true
                                binding.tvDescription?.text = "Ожидайте распознавания"
                                setDocumentImage(paymentDocumentType.type)
                            }
                            DocumentProcessStatus.RECOGNIZE_COMPLETE -> {
                                binding.rlProgressDocument.isGone = true
                                binding.ivDocument.isVisible = true
                                binding.tvDescription?.text = "Заполнен автоматически"
                                setDocumentImage(paymentDocumentType.type)
                            }
                            // FAILED and NEED_TO_FILL render the same way, with the same
                            // description and the red icon variant.
                            DocumentProcessStatus.FAILED -> {
                                binding.rlProgressDocument.isGone = true
                                binding.ivDocument.isVisible = true
                                binding.tvDescription?.text = "Надо заполнить"
                                setDocumentImage(type = paymentDocumentType.type,
                                    true)
                            }
                            DocumentProcessStatus.COMPLETE -> {
                                binding.rlProgressDocument.isGone = true
                                binding.ivDocument.isVisible = true
                                binding.tvDescription?.text = "Заполнен"

                                setDocumentImage(paymentDocumentType.type)
                            }
                            DocumentProcessStatus.NEED_TO_FILL -> {
                                binding.rlProgressDocument.isGone = true
                                binding.ivDocument.isVisible = true
                                binding.tvDescription?.text = "Надо заполнить"
                                setDocumentImage(type = paymentDocumentType.type,
                                    true)
                            }
                        }

                    }
                }

            }
            // With no theme state, the row keeps its inflated corners and icon colours.
            appThemeState?.let {
                binding.root.setCornerAll(it.getCornersL())
                binding.rlDocument.setCornerAll(it.getCornersL())
                binding.rlProgressDocument.setCornerAll(it.getCornersL())

                // ivDocument is tinted only when the status list has no entry for this row, so a
                // status drawable set by the observer is not recoloured here.
                if (viewModel.formMetaProcessingDocuments.value?.getOrNull(index) == null) {
                    binding.ivDocument.themedIconPrimary(it)
                }
                binding.ivRequiredDot.themedIconPrimary(it)
            }
        }

        /**
         * Maps the type to its drawable and picks the red variant when isRed is set; for example,
         * TRANSPORT with isRed true gives ic_transport_red. The when covers every type, so there
         * is no fallback drawable.
         */
        private fun setDocumentImage(type: PaymentDocumentType, isRed: Boolean = false) {
            binding.ivDocument?.setImageDrawable(ContextCompat.getDrawable(
                binding.ivDocument.context, when (type) {
                    PaymentDocumentType.GOODS -> if (isRed) R.drawable.ic_goods_red else R.drawable.ic_goods
                    PaymentDocumentType.TRANSPORT -> if (isRed) R.drawable.ic_transport_red else R.drawable.ic_transport
                    PaymentDocumentType.OTHER -> if (isRed) R.drawable.ic_other_red else R.drawable.ic_other
                }
            ))
        }
    }
}
