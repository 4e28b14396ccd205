/*
 * Shows a tree of attribute display items by recursion: each container item (plain block,
 * sub-block container, sub-block, data group, document group) hosts its own inner RecyclerView
 * with a new AttributesMetaAdapter over its child list. Leaf items show a title and value, a file
 * preview, or an employee list. getItemViewType maps each item's subtype to a layout resource id,
 * and onCreateViewHolder maps that id back to a holder, so the two when blocks must stay in step.
 * Every nested adapter gets the same EventMoreViewModel from the top level, which file rows use to
 * load documents and to navigate. The holders are inner classes so they can reach that shared
 * viewModel.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.createSkeleton

import ru.vk.doc.redux.events.displayItems.AttributesMetaDisplayItem
import ru.vk.doc.redux.events.displayItems.AttributesMetaDisplayItem.AttributeMetaDocumentGroupContent.DocumentVerifiedState
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.AttributeItemBinding
import ru.vk.vkdoc.databinding.AttributesMetaDataGroupContentItemBinding
import ru.vk.vkdoc.databinding.AttributesMetaDocumentGroupContentItemBinding
import ru.vk.vkdoc.databinding.AttributesMetaEmployeeItemBinding
import ru.vk.vkdoc.databinding.AttributesMetaFileItemBinding
import ru.vk.vkdoc.databinding.AttributesMetaPlainBlockItemBinding
import ru.vk.vkdoc.databinding.AttributesMetaSubBlockContainerItemBinding
import ru.vk.vkdoc.databinding.AttributesMetaSubBlockItemBinding
import ru.vk.vkdoc.extentions.getDp
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventMoreFragmentDirections
import ru.vk.vkdoc.ui.requests.EventMoreViewModel
import ru.vk.vkdoc.utils.fileToBitmap
import ru.vk.vkdoc.utils.getDisplaySize
import ru.vk.vkdoc.utils.setSafeOnClickListener

/**
 * The items list is read by position and never changed here, so the adapter assumes it stays the
 * same list for its lifetime. The viewModel is handed unchanged to every child adapter.
 */
class AttributesMetaAdapter(
    val items: List<AttributesMetaDisplayItem>,
    val viewModel: EventMoreViewModel
) : RecyclerView.Adapter<BaseViewHolder<AttributesMetaDisplayItem>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<AttributesMetaDisplayItem> {

        // The viewType is a layout resource id from getItemViewType, so each branch inflates the
        // layout matching its own id. Any id not listed, in practice R.layout.attribute_item,
        // falls to the text holder.
        return when (viewType) {
            R.layout.attributes_meta_plain_block_item -> AttributeMetaPlainBlockViewHolder(
                AttributesMetaPlainBlockItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            R.layout.attributes_meta_sub_block_container_item -> AttributeMetaSubBlockContainerViewHolder(
                AttributesMetaSubBlockContainerItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            R.layout.attributes_meta_data_group_content_item -> AttributesMetaDataGroupContentViewHolder(
                AttributesMetaDataGroupContentItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            R.layout.attributes_meta_employee_item -> AttributesMetaEmployeeViewHolder(
                AttributesMetaEmployeeItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            R.layout.attributes_meta_sub_block_item -> AttributeMetaSubBlockViewHolder(
                AttributesMetaSubBlockItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            R.layout.attributes_meta_document_group_content_item -> AttributeMetaDocumentGroupContentViewHolder(
                AttributesMetaDocumentGroupContentItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            R.layout.attributes_meta_file_item -> AttributeMetaFileViewHolder(
                AttributesMetaFileItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> AttributeMetaTextViewHolder(
                AttributeItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }


    }

    /**
     * Binding is dispatched to the holder itself. Each holder casts the item to the subtype that
     * chose its view type, so a holder only ever receives items of its own type.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<AttributesMetaDisplayItem>,
        position: Int
    ) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * The checks use is-tests on the concrete subtype, and the first match wins. An item matching
     * none of them is given the plain attribute layout, and its holder then casts it to
     * AttributeMetaText.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is AttributesMetaDisplayItem.AttributeMetaPlainBlock -> R.layout.attributes_meta_plain_block_item
            items[position] is AttributesMetaDisplayItem.AttributeMetaDocumentGroupContent -> R.layout.attributes_meta_document_group_content_item
            items[position] is AttributesMetaDisplayItem.AttributeMetaDataGroupContent -> R.layout.attributes_meta_data_group_content_item
            items[position] is AttributesMetaDisplayItem.AttributeMetaFile -> R.layout.attributes_meta_file_item
            items[position] is AttributesMetaDisplayItem.AttributeMetaSubBlockContainer -> R.layout.attributes_meta_sub_block_container_item
            items[position] is AttributesMetaDisplayItem.AttributeMetaSubBlock -> R.layout.attributes_meta_sub_block_item
            items[position] is AttributesMetaDisplayItem.AttributeMetaEmployee -> R.layout.attributes_meta_employee_item
            else -> R.layout.attribute_item
        }
    }

    /**
     * Shows a document group's title and an optional verification badge above a nested list of the
     * group's child items.
     */
    inner class AttributeMetaDocumentGroupContentViewHolder(private val binding: AttributesMetaDocumentGroupContentItemBinding) :
        BaseViewHolder<AttributesMetaDisplayItem>(binding.root) {
        override fun onBind(item: AttributesMetaDisplayItem) {
            val documentGroupContent =
                item as AttributesMetaDisplayItem.AttributeMetaDocumentGroupContent
            binding.tvTitle.text = documentGroupContent.title

            // Each state sets visibility, text, colour and background together. A recycled view
            // therefore never keeps a badge from an earlier item, and NONE hides the badge without
            // clearing it.
            when (documentGroupContent.verifiedState) {
                DocumentVerifiedState.NONE -> binding.tvVerification.isVisible = false
                DocumentVerifiedState.IS_VERIFIED -> {
                    binding.tvVerification.isVisible = true
                    binding.tvVerification.text = "Проверено ФНС"
                    binding.tvVerification.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.colorHintGreen
                        )
                    )
                    binding.tvVerification.background =
                        ContextCompat.getDrawable(binding.root.context, R.drawable.ic_green)
                }
                DocumentVerifiedState.MANUAL -> {
                    binding.tvVerification.isVisible = true
                    binding.tvVerification.text = "Заполнено вручную"
                    binding.tvVerification.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.colorTextPrimary
                        )
                    )
                    binding.tvVerification.background =
                        ContextCompat.getDrawable(binding.root.context, R.drawable.ic_label_inactive)
                }
            }

            // A fresh layout manager and adapter are set on every bind. The inner list always
            // shows the current item's children rather than those of an item bound to this view
            // before.
            binding.rvDocumentGroup.layoutManager = LinearLayoutManager(
                binding.root.context,
                RecyclerView.VERTICAL,
                false
            )
            binding.rvDocumentGroup.adapter =
                AttributesMetaAdapter(items = documentGroupContent.items, viewModel = viewModel)
            // With nested scrolling turned off, scroll gestures go to the outer list, and the
            // inner list lays out all of its rows inline.
            binding.rvDocumentGroup.isNestedScrollingEnabled = false
        }
    }

    /**
     * Shows a file row: a shimmer placeholder is shown at once, the document is fetched through
     * the viewModel, and the preview, size and name are filled in when the callback arrives.
     */
    inner class AttributeMetaFileViewHolder(private val binding: AttributesMetaFileItemBinding) :
        BaseViewHolder<AttributesMetaDisplayItem>(binding.root) {

        /**
         * Holds the skeleton created by the latest showSkeleton call so that hideSkeleton can
         * restore the original view.
         */
        var skeleton: Skeleton? = null

        private var boundFile: AttributesMetaDisplayItem.AttributeMetaFile? = null

        override fun onBind(item: AttributesMetaDisplayItem) {
            val file = item as AttributesMetaDisplayItem.AttributeMetaFile
            boundFile = file

            // The placeholder goes up before the fetch starts, so the row never briefly shows the
            // previous item's bitmap, which is made transparent.
            showSkeleton()
            binding.tvName.text = file.fileAttributeTitle
            viewModel.getDocument(
                file.id,
                file.urlString
            ) { doc ->
                if (boundFile !== file) return@getDocument
                val bitmap = doc.fileToBitmap(binding.ivDocument.width)
                bitmap?.let {
                    binding.ivDocument.setImageBitmap(it)
                } ?: binding.ivDocument.setImageDrawable(null)
                binding.tvDescription.text =
                    "${doc.getDisplaySize()}, ${doc.fileName()}"
                hideSkeleton()

                // The click handler is attached whether or not a bitmap was produced. It opens the
                // document viewer with the document's file name, the item's id and its URL.
                binding.rlDocument.setSafeOnClickListener {
                    viewModel.navigate(
                        EventMoreFragmentDirections.actionEventInfoFragmentToDocViewFragment(
                            doc.fileName(),
                            null,
                            null,
                            file.id,
                            file.urlString,
                            true
                        )
                    )
                }
            }
        }

        /**
         * Hides the real image by setting alpha to 0 instead of removing it from layout, so its
         * width stays available to the bitmap decoding in onBind.
         */
        private fun showSkeleton() {
            binding.ivDocumentSkeleton.isVisible = true
            binding.ivDocument.alpha = 0f

            // The placeholder uses rounded corners with a radius of 12 passed through getDp, a
            // shimmer effect, and the brand gray as its mask colour.
            val config = SkeletonConfig.default(context = binding.root.context).also {
                it.maskCornerRadius = 12f.getDp()
                it.showShimmer = true
                it.maskColor = ContextCompat.getColor(binding.root.context, R.color.colorBrandGray)
            }

            skeleton =
                binding.ivDocumentSkeleton.createSkeleton(config)

            skeleton?.showSkeleton()
        }

        /**
         * Reverses showSkeleton in the opposite order: the skeleton's original view comes back,
         * the placeholder is hidden, and the image is made fully opaque again.
         */
        private fun hideSkeleton() {
            skeleton?.showOriginal()
            binding.ivDocumentSkeleton.isVisible = false
            binding.ivDocument.alpha = 1f
        }
    }

    /**
     * A plain block has no header of its own. It only hosts its children in a nested list, and
     * those children can be any item type, including more containers.
     */
    inner class AttributeMetaPlainBlockViewHolder(private val binding: AttributesMetaPlainBlockItemBinding) :
        BaseViewHolder<AttributesMetaDisplayItem>(binding.root) {
        override fun onBind(item: AttributesMetaDisplayItem) {
            val plainBlock = item as AttributesMetaDisplayItem.AttributeMetaPlainBlock
            binding.rvMetaPlain.layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.rvMetaPlain.adapter =
                AttributesMetaAdapter(items = plainBlock.items, viewModel = viewModel)
            binding.rvMetaPlain.isNestedScrollingEnabled = false
        }
    }

    /**
     * A sub-block container is just a nested list of its items, which are usually sub-blocks, each
     * handled by this same adapter.
     */
    inner class AttributeMetaSubBlockContainerViewHolder(private val binding: AttributesMetaSubBlockContainerItemBinding) :
        BaseViewHolder<AttributesMetaDisplayItem>(binding.root) {
        override fun onBind(item: AttributesMetaDisplayItem) {
            val subBlockContainer =
                item as AttributesMetaDisplayItem.AttributeMetaSubBlockContainer
            binding.rvMetaSubBlockContainer.layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.rvMetaSubBlockContainer.adapter =
                AttributesMetaAdapter(items = subBlockContainer.items, viewModel = viewModel)
            binding.rvMetaSubBlockContainer.isNestedScrollingEnabled = false
        }

    }

    /**
     * Like the plain block, but the list sits under a title taken from the sub-block.
     */
    inner class AttributeMetaSubBlockViewHolder(private val binding: AttributesMetaSubBlockItemBinding) :
        BaseViewHolder<AttributesMetaDisplayItem>(binding.root) {
        override fun onBind(item: AttributesMetaDisplayItem) {
            val subBlock = item as AttributesMetaDisplayItem.AttributeMetaSubBlock
            binding.tvTitle.text = subBlock.title
            binding.rvSubBlock.layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.rvSubBlock.adapter =
                AttributesMetaAdapter(items = subBlock.items, viewModel = viewModel)
            binding.rvSubBlock.isNestedScrollingEnabled = false
        }

    }

    /**
     * The fallback leaf: it shows the attribute's title as a label above its value. The label is
     * made visible on every bind because the layout may hide it by default.
     */
    inner class AttributeMetaTextViewHolder(private val binding: AttributeItemBinding) :
        BaseViewHolder<AttributesMetaDisplayItem>(binding.root) {
        override fun onBind(item: AttributesMetaDisplayItem) {
            val text = item as AttributesMetaDisplayItem.AttributeMetaText
            binding.apply {
                tvEmployee.text = text.value
                tvEmployeeLabel.isVisible = true
                tvEmployeeLabel.text = text.title
            }
        }
    }

    /**
     * A data group adds no fields of its own and only lists its children in a nested list.
     */
    inner class AttributesMetaDataGroupContentViewHolder(private val binding: AttributesMetaDataGroupContentItemBinding) :
        BaseViewHolder<AttributesMetaDisplayItem>(binding.root) {
        override fun onBind(item: AttributesMetaDisplayItem) {
            val dataGroupContent =
                item as AttributesMetaDisplayItem.AttributeMetaDataGroupContent
            binding.rvMetaDataGroupContainer.layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.rvMetaDataGroupContainer.adapter =
                AttributesMetaAdapter(items = dataGroupContent.items, viewModel = viewModel)
            binding.rvMetaDataGroupContainer.isNestedScrollingEnabled = false
        }
    }

    /**
     * Lists the employees with the separate AttributesMetaEmployeeAdapter rather than this one,
     * under a header that depends on how many there are.
     */
    inner class AttributesMetaEmployeeViewHolder(private val binding: AttributesMetaEmployeeItemBinding) :
        BaseViewHolder<AttributesMetaDisplayItem>(binding.root) {
        override fun onBind(item: AttributesMetaDisplayItem) {
            val employee =
                item as AttributesMetaDisplayItem.AttributeMetaEmployee
            // The count decides the header text. Exactly one value gives the singular label. Any
            // other count, including zero, gives the plural label followed by the number, so three
            // values show the plural label and then 3.
            val amount = employee.values.size
            binding.apply {
                tvTitle.text =
                    if (amount == 1) "Сотрудник" else "Сотрудники $amount"
                rvMetaEmployee.layoutManager = LinearLayoutManager(
                    binding.root.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                rvMetaEmployee.adapter = AttributesMetaEmployeeAdapter(
                    employee.values
                )
                rvMetaEmployee.isNestedScrollingEnabled = false
            }
        }
    }
}
