/*
 * The request's current actions on the detail screen (the item_event_current_action rows): per
 * action its node title, the documents it concerns, the responsible people and, when the node has
 * a deadline, a deadline label that opens the deadline info screen. The theme is optional and is
 * supplied after construction through setAppTheme.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.redux.events.displayItems.EventCurrentActionDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.vkdoc.databinding.ItemEventCurrentActionBinding
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedTextColorPrimary

/**
 * Rows are bound from items, which submitData replaces as a whole. The theme is read on every
 * bind, so a theme set later takes effect through the full rebind that setAppTheme triggers.
 */
class EventCurrentActionsAdapter(
    val eventId: String,
    val viewModel: EventDetailViewModel
) : RecyclerView.Adapter<BaseViewHolder<EventCurrentActionDisplayItem.Action>>() {

    /**
     * A copy of the last submitted actions; changes to the caller's list show only after the next
     * submitData.
     */
    private val items = mutableListOf<EventCurrentActionDisplayItem.Action>()

    /**
     * Null until setAppTheme is called. While it is null, onBind skips the theming step, and the
     * card and title keep whatever look they already have.
     */
    private var appThemeState: AppThemeState? = null

    @SuppressLint("NotifyDataSetChanged")
    fun submitData(actions: List<EventCurrentActionDisplayItem.Action>) {
        items.clear()
        items.addAll(actions)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAppTheme(appThemeState: AppThemeState) {
        this.appThemeState = appThemeState
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<EventCurrentActionDisplayItem.Action> = CurrentActionViewHolder(
        ItemEventCurrentActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: BaseViewHolder<EventCurrentActionDisplayItem.Action>, position: Int) {
        // The position indexes items directly, which holds because getItemCount reports
        // items.size.
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * An inner class, so binding can reach the adapter's viewModel and appThemeState.
     */
    inner class CurrentActionViewHolder(private val binding: ItemEventCurrentActionBinding) :
        BaseViewHolder<EventCurrentActionDisplayItem.Action>(binding.root) {

        override fun onBind(item: EventCurrentActionDisplayItem.Action) {
            binding.tvTitle.text = item.title

            binding.tvDocLabel.text = "Документы"
            // Each document type goes on its own line, so ["A", "B"] shows as two lines. The label
            // and the list are hidden together when the list is empty, so an empty heading never
            // shows.
            binding.tvDoc.text = item.documentTypeNames.joinToString("\n")
            binding.tvDocLabel.isVisible = item.documentTypeNames.isNotEmpty()
            binding.tvDoc.isVisible = item.documentTypeNames.isNotEmpty()

            binding.tvEmployeeLabel.text = "Ответственные"
            // Same rule as for documents: the responsible people are joined one per line, and both
            // views are hidden when the list is empty.
            binding.tvEmployee.text = item.responsibleList.joinToString("\n")
            binding.tvEmployeeLabel.isVisible = item.responsibleList.isNotEmpty()
            binding.tvEmployee.isVisible = item.responsibleList.isNotEmpty()

            val deadline = item.deadlineDisplayItem
            binding.cvLabel.isVisible = deadline != null
            if (deadline != null) {
                // The action text gets a capital first letter and the formatted date, so
                // "подписать" becomes "Подписать до " followed by the date. The date is passed as
                // deadlineDate.toString().
                binding.tvLabel.text = deadline.deadlineActionText.replaceFirstChar { it.uppercase() } +
                    " до " + DateFormatManager.formatDeadlineDatetime(deadline.deadlineDate.toString())
                // The listener is set anew on each bind, so a recycled row opens the deadline of
                // the action it now shows.
                binding.cvLabel.setOnClickListener {
                    viewModel.navigateToDeadlineInfo(deadline.deadlineDate.toString(), deadline, false, "")
                }
            }

            appThemeState?.let {
                // With a theme, the card gets the theme's large corner size and the title its
                // primary text colour.
                binding.cvRequest.themedCornersSizeL(it)
                binding.tvTitle.themedTextColorPrimary(it)
            }
        }
    }
}
