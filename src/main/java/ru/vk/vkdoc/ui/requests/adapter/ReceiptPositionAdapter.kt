/*
 * Shows a list of receipt positions, each a group of form attributes drawn as a card with its own
 * nested vertical list. submitData replaces the groups and redraws them, and every bind builds a
 * fresh nested TextAttributeMetaAdapter that pairs the group's attributes with the view model's
 * current answers. Deleting a position first registers a fragment-result listener on the host
 * fragment and then opens a confirmation dialog. When the result arrives, the listener clears that
 * group's answers and drops the group. Theme and recognition flags are stored here and read only
 * when a holder binds.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.mappers.FormAttributeMappers.mapFormAllAttribute
import ru.vk.vkdoc.databinding.ItemReceiptPositionBinding
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.ui.requests.EventReceiptFragmentDirections
import ru.vk.vkdoc.utils.setSafeOnClickListener
import ru.vk.vkdoc.utils.themedCornersSizeL

class ReceiptPositionAdapter(
    val viewModel: EventDetailViewModel,
    val nodeId: String,
    val listener: EventActionsAdapter.EventsListener,
    var valueListener: TemplateAdapter.UpdateItemListener
) : RecyclerView.Adapter<BaseViewHolder<List<FormAttribute>>>() {

    /**
     * Null until setAppTheme is called, and while it is null, holders skip corner theming.
     */
    private var appThemeState: AppThemeState? = null

    /**
     * Shared with the inner holders, which remove entries from it directly on deletion.
     */
    private var items: MutableList<List<FormAttribute>> = mutableListOf()

    fun setAppTheme(appThemeState: AppThemeState) {
        this.appThemeState = appThemeState
        // Rebinds every card so the new theme corners are applied to cards already on screen.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<List<FormAttribute>> {
        val binding = ItemReceiptPositionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReceiptViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<List<FormAttribute>>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun submitData(list: List<List<FormAttribute>>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Read only when a card binds, and setting it triggers no redraw, so it must be set before
     * submitData for bound cards to pick it up.
     */
    private var isRecognized = false
    fun setIsRecognised(isRecognised: Boolean) {
        isRecognized = isRecognised
    }

    inner class ReceiptViewHolder(private val binding: ItemReceiptPositionBinding) :
        BaseViewHolder<List<FormAttribute>>(binding.root) {

        override fun onBind(item: List<FormAttribute>) {
            // Delete is offered only when more than one position exists, so the last one cannot be
            // removed, and a single card shows an info icon instead.
            if (items.size > 1) {
                binding.ivTrash.setImageResource(R.drawable.ic_trash)
                // If the listener is not a Fragment, no result listener is registered, but the
                // dialog still opens.
                binding.ivTrash.setSafeOnClickListener {
                    // The position is removed once the confirmation dialog reports its result
                    (listener as? Fragment)?.setFragmentResultListener("meta_document_position_delete") { _, _ ->
                        item.forEach {
                            // Every attribute's answer in the group is removed from the view model
                            // before the group leaves the list.
                            viewModel.removeAnswer(it.id)
                        }
                        // The group's position is looked up when the dialog result arrives, not
                        // when the icon was tapped.
                        val index = items.indexOfFirst { it === item }
                        if (index >= 0) items.removeAt(index)
                        notifyDataSetChanged()
                    }
                    viewModel.showCatalog(
                        EventReceiptFragmentDirections.actionEventReceiptFragmentToDeleteOrCancelDialog(
                            "\u0423\u0434\u0430\u043b\u0438\u0442\u044c \u043f\u043e\u0437\u0438\u0446\u0438\u044e?",
                            "meta_document_position_delete"
                        )
                    )
                }
            } else {
                binding.ivTrash.setImageResource(R.drawable.ic_info)
                binding.ivTrash.setSafeOnClickListener {
                    viewModel.showCatalog(
                        EventReceiptFragmentDirections.actionEventReceiptFragmentToInfoBottomSheetDialog()
                    )
                }
            }
            updateAdapter(binding.rvReceipt, item)

            appThemeState?.let {
                binding.root.themedCornersSizeL(it)
            }
        }

        private fun updateAdapter(
            recyclerView: RecyclerView?,
            formAttributes: List<FormAttribute>
        ) {
            // With no event this becomes the text "null", because toString is called on a nullable
            // value.
            val id = viewModel.event?.id.toString()
            val answers = formAttributes.map {
                // Answers are captured before the nested list is built, and a missing answer stays
                // null here.
                viewModel.answers.value?.get(it.id)
            }
            recyclerView?.visibility =
                if (formAttributes.isNotEmpty()) View.VISIBLE else View.GONE
            // A new nested adapter is built on each bind, so the recognition flag is copied at
            // this moment.
            val adapter = TextAttributeMetaAdapter(id, viewModel, listener, valueListener).apply {
                isRecognized = this@ReceiptPositionAdapter.isRecognized
            }
            recyclerView?.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            recyclerView?.adapter = adapter
            // The inner list does not scroll on its own, so scrolling goes to the outer one.
            recyclerView?.isNestedScrollingEnabled = false
            val formGroupDisplay = mutableListOf<FormAttributeDisplayItem>()
            formGroupDisplay.addAll(
                formAttributes.toMutableList().mapFormAllAttribute(
                    viewModel.getDefaultAttributes() ?: emptyList(),
                    true
                )
            )
            // Pairs items with answers by index, so three display items with two answers give the
            // third an empty string, as does a null answer.
            adapter.submitData(formGroupDisplay.mapIndexed { index, attribute ->
                attribute to (answers.getOrNull(index)
                    ?: "")
            })
        }
    }
}
