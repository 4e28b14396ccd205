/*
 * Renders one card per entry of a repeatable data group, and each card holds two nested lists of
 * form fields built from the same itemUpload template. The view model's dataGroup list drives the
 * rows: submitData copies it into templateList, and deleting a card edits dataGroup and then
 * resubmits it. For each card, onBind maps the template's form and file attributes against the
 * view model's answers using the card's index. It then calls updateAdapter, which builds a fresh
 * TemplateAdapter for each nested list and routes validator and catalog callbacks back to the view
 * model for this nodeId.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.github.aakira.napier.Napier
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.vk.doc.data.events.models.FormAttributeChoice
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem
import ru.vk.doc.redux.events.displayItems.FormMetaDisplayItem
import ru.vk.doc.utils.mappers.FormAttributeMappers.mapAllFormAttributes
import ru.vk.doc.utils.mappers.FormMetaMappers.mapWithIndex
import ru.vk.doc.utils.mappers.MultipleSelectionAttributeDisplayItem
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.databinding.DataGroupMetaItemItemBinding
import ru.vk.vkdoc.ui.base.BaseIndexedViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.ui.requests.EventReceiptFragmentDirections
import ru.vk.vkdoc.utils.setSafeOnClickListener

class DataGroupMetaItemAdapter(
    val nodeId: String,
    val itemUpload: FormMetaDisplayItem.DataGroup,
    val viewModel: EventDetailViewModel,
    val listener: EventActionsAdapter.EventsListener,
    val documentsListener: EventActionsAdapter.EventsDocumentPickedListener,
    val updateListener: TemplateAdapter.UpdateItemListener
) : RecyclerView.Adapter<BaseIndexedViewHolder<FormMetaDisplayItem>>() {

    /**
     * Row source for this adapter; it is a separate list from viewModel.dataGroup and only changes
     * through submitData.
     */
    private val templateList = mutableListOf<FormMetaDisplayItem>()

    inner class DataGroupMetaItemViewHolder(
        private val binding: DataGroupMetaItemItemBinding
    ) : BaseIndexedViewHolder<FormMetaDisplayItem>(binding.root) {

        // The item argument is not read: every card shows the same itemUpload template, and cards
        // differ only by position, which is passed to the mappers so each card is mapped with its
        // own index.
        override fun onBind(item: FormMetaDisplayItem, position: Int) {
            binding.tvTitle.text = itemUpload.title

            // Deleting removes the dataGroup entry at the index captured when this card was bound,
            // then resubmits the whole list so every remaining card rebinds with its new index.
            binding.ivDelete.setSafeOnClickListener {
                viewModel.dataGroup.removeAt(position)
                submitData(viewModel.dataGroup)
            }

            // With only one card present the delete icon is hidden, so this button can never
            // remove the last card.
            if (templateList.size > 1) {
                binding.ivDelete.visibility = View.VISIBLE
            } else binding.ivDelete.visibility = View.GONE

            val attributes = itemUpload.formAttributesForMeta.toMutableList()

            val answerMap = viewModel.answers.value ?: mapOf()
            val itemsMeta = attributes.mapAllFormAttributes(
                answerMap,
                viewModel.getDefaultAttributes() ?: arrayListOf(),
                false,
                listOf(),
                mapOf(),
                position
            )

            val fileAttributes = itemUpload.fileAttributesForMeta.toMutableList()

            // File attributes go through the same mapping as ordinary attributes; when none
            // result, the documents list and its title are hidden rather than showing an empty
            // section.
            val filesMeta = fileAttributes.mapAllFormAttributes(
                viewModel.answers.value ?: mapOf(),
                viewModel.getDefaultAttributes() ?: arrayListOf(),
                false,
                listOf(),
                mapOf(),
                position
            )

            updateAdapter(binding.rvAttributes, itemsMeta, position)
            if (filesMeta.isNotEmpty()) {
                binding.rvDocuments.visibility = View.VISIBLE
                binding.tvDocuments.visibility = View.VISIBLE
                updateAdapter(binding.rvDocuments, filesMeta, position)
            } else {
                binding.rvDocuments.visibility = View.GONE
                binding.tvDocuments.visibility = View.GONE
            }
        }

        private fun updateAdapter(
            recyclerView: RecyclerView,
            attrs: List<FormAttributeDisplayItem>,
            position: Int
        ) {
            // With no loaded event, or no node matching this nodeId, the method returns before
            // touching the RecyclerView, which keeps whatever adapter it already had.
            val event = viewModel.event ?: return
            val node = event.nodes?.firstOrNull { it.nodeId == nodeId } ?: return
            // event is non-null past the guard above, so this is the event's id as text.
            val eventId = viewModel.event?.id.toString()
            val adapter = TemplateAdapter(
                eventId,
                viewModel,
                listener,
                documentsListener,
                updateListener,
                object : TemplateAdapter.NeedShowValidatorsListener {
                    override fun needShowVacationRules(currentFormAttribute: FormAttributeDisplayItem): Boolean {
                        return viewModel.isShowVacationRulesCard(
                            nodeId,
                            currentFormAttribute,
                            itemUpload.formAttributesForMeta
                        )
                    }

                    override fun needShowMaxYearValidator(): Boolean =
                        viewModel.needShowMaxYearRules(nodeId)

                    override fun needShowVacationCount(currentFormAttribute: FormAttributeDisplayItem): Boolean =
                        viewModel.isShowVacationDays(currentFormAttribute)

                    override fun showValidators() {
                        viewModel.showValidationRules(nodeId, listOf())
                    }

                    override fun showSelectorValidators() {
                        viewModel.showValidationRules(nodeId)
                    }

                    override fun showCatalog(currentFormAttribute: FormAttributeDisplayItem) {
                        // A catalog opens in multiple-choice mode when its options say so, when it
                        // is an Employee picker, or when it is a TextCatalog flagged multiple; for
                        // example, an Employee attribute with no options gives multiple = true but
                        // isCatalogMultiple = false.
                        val isCatalogMultiple =
                            (currentFormAttribute as? FormAttributeDisplayItem.TextCatalog)?.isMultiple == true
                        val multiple =
                            currentFormAttribute.options?.isMultiple == true ||
                                    currentFormAttribute is FormAttributeDisplayItem.Employee ||
                                    isCatalogMultiple

                        // The current choices and this attribute's existing catalog answers are
                        // passed as JSON strings; if encoding fails, that argument becomes null
                        // instead of stopping navigation.
                        val args = EventReceiptFragmentDirections.actionEventDetailFragmentToAppendableListSearchFragment(
                            eventId,
                            currentFormAttribute.id,
                            currentFormAttribute.name,
                            currentFormAttribute is FormAttributeDisplayItem.TextFixedCatalog,
                            isCatalogMultiple,
                            multiple,
                            currentFormAttribute is FormAttributeDisplayItem.Employee,
                            currentFormAttribute is FormAttributeDisplayItem.AddressCatalog,
                            encodeToStringOrNull(
                                ListSerializer(FormAttributeChoice.serializer()).nullable,
                                currentFormAttribute.options?.choices
                            ),
                            encodeToStringOrNull(
                                ListSerializer(MultipleSelectionAttributeDisplayItem.serializer()).nullable,
                                viewModel.answersCatalog.value?.get(currentFormAttribute.id)
                            )
                        )

                        viewModel.showCatalog(args)
                    }
                },
                node,
                false
            )
            // A new layout manager and adapter are set on every bind, so a recycled card never
            // keeps another card's nested adapter; nested scrolling is off so the inner lists move
            // with the outer one.
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
            recyclerView.isNestedScrollingEnabled = false
            adapter.setUpdateFieldListener(updateListener)
            // mapWithIndex applies this card's position to the attributes before they reach the
            // nested adapter.
            adapter.submitData(attrs.mapWithIndex(position).toMutableList())
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseIndexedViewHolder<FormMetaDisplayItem> {
        val binding = DataGroupMetaItemItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DataGroupMetaItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseIndexedViewHolder<FormMetaDisplayItem>,
        position: Int
    ) {
        holder.onBind(templateList[position], position)
    }

    override fun getItemCount(): Int = templateList.size

    /**
     * notifyDataSetChanged rebinds every card, which keeps the positions captured by the delete
     * listeners current after a removal.
     */
    fun submitData(list: List<FormMetaDisplayItem>) {
        templateList.clear()
        templateList.addAll(list)
        notifyDataSetChanged()
    }
}

// Serializes the value to JSON; on failure reports the error and returns null
private fun <T> encodeToStringOrNull(serializer: KSerializer<T>, value: T): String? =
    runCatching {
        Json.encodeToString(serializer, value)
    }.onFailure {
        // The failure is sent to Sentry when a client is provided, and is also logged at debug
        // level.
        Providers.sentry?.capture(it)
        Napier.d("Json#toStringOrNull " + it.message)
    }.getOrNull()
