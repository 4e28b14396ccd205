/*
 * Shows a list of policy documents as rows with a preview, a name, a read time and a single
 * signature status line. Binding a row asks the LNADetailViewModel to load that policy's file by
 * policy id and version. It then observes the documents map, which is keyed by policy id alone. A
 * docx file, or a file not yet present, shows a placeholder card, and any other file is rendered
 * as a bitmap in its place. The theme starts as null and arrives later through setAppTheme, which
 * rebinds every row so the styling can take effect.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.data.events.models.policy.getDisplayName
import ru.vk.doc.redux.events.displayItems.EventDocumentSignatureDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDocumentSignatureIcon
import ru.vk.doc.redux.events.mappers.PolicyListMapper
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.vkdoc.databinding.DocumentItemBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.LNADetailViewModel
import ru.vk.vkdoc.utils.fileIsDocx
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.pdfToBitmap
import ru.vk.vkdoc.utils.themedBgColorPrimary
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorPrimary

class DocumentsPolicyAdapter(
    val items: List<PolicyListMapper.PolicyListDisplayItem>,
    val viewModel: LNADetailViewModel,
    val documentViewListener: DocumentViewListener
) :
    RecyclerView.Adapter<BaseViewHolder<PolicyListMapper.PolicyListDisplayItem>>() {

    /**
     * This field is shared by all holders, and each bind overwrites it, so it always holds the
     * status adapter of the most recently bound row.
     */
    private lateinit var documentsAdapter: DocumentSignatureAdapter

    private var appThemeState: AppThemeState? = null
    /**
     * notifyDataSetChanged rebinds all visible rows. Until this is called, rows are bound without
     * any theme styling.
     */
    fun setAppTheme(appThemeState: AppThemeState) {
        this.appThemeState = appThemeState
        notifyDataSetChanged()
    }

    interface DocumentViewListener {
        fun showDocument(item: PolicyListMapper.PolicyListDisplayItem)
    }

    inner class DocumentViewHolder(private val binding: DocumentItemBinding) :
        BaseViewHolder<PolicyListMapper.PolicyListDisplayItem>(binding.root) {
        private val observerRemovals = mutableListOf<() -> Unit>()

        @SuppressLint("SetTextI18n")
        override fun onBind(item: PolicyListMapper.PolicyListDisplayItem): Unit = with(binding) {
            observerRemovals.forEach { it() }
            observerRemovals.clear()
            // The status list and divider are always shown, because each policy row always builds
            // exactly one status entry.
            rvDocumentStatuses?.isVisible = true
            dividerMiddle?.isVisible = true
            // The request carries the version id, but the result is looked up by policyId only.
            viewModel.getDocument(item.policyId, item.policyVersionId)
            observeBound(ivDocument.context as LifecycleOwner, viewModel.documents, observerRemovals) {
                if (it.contains(item.policyId)) {
                    // Missing files and docx files keep the placeholder
                    if (it[item.policyId]?.fileIsDocx() != false) {
                        cvDocumentPlaceholder.isVisible = true
                    } else {
                        // This branch runs only when the entry is present and is not docx. The
                        // placeholder is hidden once the bitmap is set.
                        val bitmap = it[item.policyId]?.pdfToBitmap(screenWidth = ivDocument.width)
                        ivDocument.setImageBitmap(bitmap)
                        cvDocumentPlaceholder.isVisible = false
                    }
                } else {
                    // No entry for this policy means it is still loading or failed, so the
                    // placeholder stays visible.
                    cvDocumentPlaceholder.isVisible = true
                }
            }

            // The single status is worded from status together with signatureType. Its icon is
            // SIGNED when accepted is true and WAITING otherwise, the position label is fixed, and
            // viewModel.getSelfSignature() is passed as the fourth argument.
            documentsAdapter =
                DocumentSignatureAdapter(
                    arrayListOf(
                        EventDocumentSignatureDisplayItem(
                            signTitle = item.status.getDisplayName(item.signatureType),
                            signIcon = if (item.accepted)
                                EventDocumentSignatureIcon.SIGNED
                            else
                                EventDocumentSignatureIcon.WAITING,
                            position = "Сотрудник",
                            viewModel.getSelfSignature()
                        )
                    )
                )

            rvDocumentStatuses?.layoutManager =
                LinearLayoutManager(rvDocumentStatuses.context, LinearLayoutManager.VERTICAL, false)
            // The row title comes from the policy name.
            tvRuleExplain?.text = item.name
            rvDocumentStatuses?.adapter = documentsAdapter
            rvDocumentStatuses?.isNestedScrollingEnabled = false

            root?.setOnClickListener {
                documentViewListener.showDocument(item)
            }

            // As in the event adapter, a null readAt leaves the text blank, and otherwise the ISO
            // time with its offset is shown as hour:minute day.month.year after a label.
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

            // Both nested containers use the large corner size, whereas DocumentsAdapter uses the
            // small size for them. The placeholder card is themed here too.
            appThemeState?.let {
                rlDocument.setCornerAll(it.getCornersL())
                rlNestedDocument.setCornerAll(it.getCornersL())
                root.themedCornersSizeL(it)
                tvRuleExplain.themedTextColorPrimary(it)
                ivInfo.themedIconPrimary(it)
                ivDocumentPlaceholder.themedIconPrimary(it)
                cvDocumentPlaceholder.themedCornersSizeL(it)
                cvDocumentPlaceholder.themedBgColorPrimary(it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<PolicyListMapper.PolicyListDisplayItem> {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        val binding = DocumentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<PolicyListMapper.PolicyListDisplayItem>, position: Int) {
        // The position indexes the constructor list directly, and that list never changes.
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
