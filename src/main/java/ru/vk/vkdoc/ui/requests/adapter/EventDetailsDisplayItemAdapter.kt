/*
 * Renders an event's detail screen as one vertical list made of different kinds of display items,
 * each with its own row layout and view holder. getItemViewType maps each item's class to a layout
 * resource id, and onCreateViewHolder maps that id back to the inner holder class that inflates
 * the layout; onBindViewHolder then hands the item to that holder. Each holder casts the item to
 * the type it expects, fills its views, wires clicks to EventDetailViewModel and builds nested
 * adapters for sub-lists. When appThemeState is set, each holder also applies theme colors and
 * corners. The nested adapters for current actions, actions and documents are stored in
 * adapter-level fields, so the holder bound most recently owns them.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.graphics.Rect
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.vk.doc.redux.events.displayItems.AttributesMetaDisplayItem
import ru.vk.doc.redux.events.displayItems.EventActionDisplayItem
import ru.vk.doc.redux.events.displayItems.EventCommentsDisplayItem
import ru.vk.doc.redux.events.displayItems.EventCompetencyViewDisplayItem
import ru.vk.doc.redux.events.displayItems.EventCurrentActionDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDetailDisplayItem
import ru.vk.doc.redux.events.displayItems.EventDocumentDisplayItem
import ru.vk.doc.redux.events.displayItems.EventHeaderDisplayItem
import ru.vk.doc.redux.events.displayItems.EventNodeActionDisplayItem
import ru.vk.doc.redux.events.displayItems.EventSignVerificationDisplayItem
import ru.vk.doc.redux.events.displayItems.EventTrivioBookingDisplayItem
import ru.vk.doc.redux.events.displayItems.EventTrivioSystemDisplayItem
import ru.vk.doc.redux.events.displayItems.LinkedEventsDisplayItems
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.doc.data.events.models.FormAttributeChoice
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.ItemEventActionBinding
import ru.vk.vkdoc.databinding.ItemEventCommentBinding
import ru.vk.vkdoc.databinding.ItemEventCompetencyBinding
import ru.vk.vkdoc.databinding.ItemEventDocumentBinding
import ru.vk.vkdoc.databinding.ItemEventHeaderBinding
import ru.vk.vkdoc.databinding.ItemEventLinkedBinding
import ru.vk.vkdoc.databinding.ItemEventListCurrentActionBinding
import ru.vk.vkdoc.databinding.ItemEventSignVerificationBinding
import ru.vk.vkdoc.databinding.ItemEventTrivioBinding
import ru.vk.vkdoc.databinding.TrivioEventItemBinding
import ru.vk.vkdoc.extentions.dp
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.utils.getBackground
import ru.vk.vkdoc.utils.getBackgroundThemedColor
import ru.vk.vkdoc.utils.getTextColor
import ru.vk.vkdoc.utils.getTextThemedColor
import ru.vk.vkdoc.utils.getColorIconPrimary
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.getCornersLInt
import ru.vk.vkdoc.utils.themedBgColorError
import ru.vk.vkdoc.utils.themedBgColorPrimary
import ru.vk.vkdoc.utils.themedColorPrimary
import ru.vk.vkdoc.utils.themedColorSecondary
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedCornersSizeS
import ru.vk.vkdoc.utils.themedDrawablesColorPrimary
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorError
import ru.vk.vkdoc.utils.themedTextColorPrimary

/**
 * Adapter for the detail list of one event. eventId and eventTypeName are passed to view model
 * calls from the holders. globalRecyclerView is the outer scrolling list, whose scroll changes
 * trigger read-marking of documents. createEventListener is a var, so the listener can be swapped
 * after construction.
 */
class EventDetailsDisplayItemAdapter(
    val eventId: String,
    val eventTypeName: String,
    val viewModel: EventDetailViewModel,
    val documentsListener: EventActionsAdapter.EventsDocumentPickedListener,
    val globalRecyclerView: RecyclerView?,
    var createEventListener: CreateEventListener
) : RecyclerView.Adapter<BaseViewHolder<EventDetailDisplayItem>>() {

    /**
     * Backing list for every position; getItemCount and getItemViewType index into it directly.
     * appendData replaces it as a whole, so it must not be changed elsewhere without a matching
     * notify call.
     */
    val items = mutableListOf<EventDetailDisplayItem>()

    /**
     * Assigned anew on every bind of an EventCurrentActionViewHolder, so it always refers to the
     * adapter of the most recently bound current-actions row; reading it before any such bind
     * throws.
     */
    private lateinit var eventCurrentActionsAdapter: EventCurrentActionsAdapter
    /**
     * Replaced by setupTemplates on every bind of an EventActionViewHolder; like the field above,
     * it is lateinit and only valid after the first bind.
     */
    private lateinit var eventActionsAdapter: EventActionsAdapter

    /**
     * Null until setAppTheme is called; while null, every holder skips its whole theming block and
     * keeps the layout's default styling.
     */
    private var appThemeState: AppThemeState? = null

    /**
     * Stores the theme and rebinds every row, because theming is only applied inside each holder's
     * onBind.
     */
    fun setAppTheme(appThemeState: AppThemeState) {
        this.appThemeState = appThemeState
        notifyDataSetChanged()
    }

    /**
     * viewType is always a layout resource id from getItemViewType. Each branch inflates the
     * matching binding without attaching it to the parent, as RecyclerView requires, and wraps it
     * in its holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<EventDetailDisplayItem> {
        val viewHolder = when (viewType) {
            R.layout.item_event_comment -> {
                EventCommentViewHolder(
                    ItemEventCommentBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            R.layout.item_event_current_action -> {
                EventCurrentActionViewHolder(
                    ItemEventListCurrentActionBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            R.layout.item_event_action -> {
                EventActionViewHolder(
                    ItemEventActionBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            R.layout.item_event_document -> {
                EventDocumentViewHolder(
                    ItemEventDocumentBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            R.layout.item_event_linked -> {
                LinkedEventsViewHolder(
                    ItemEventLinkedBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            R.layout.item_event_header -> {
                EventHeaderViewHolder(
                    ItemEventHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            R.layout.item_event_trivio -> {
                EventTrivioDisplayItemViewHolder(
                    ItemEventTrivioBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            R.layout.item_event_competency -> {
                EventCompetencyViewHolder(
                    ItemEventCompetencyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            R.layout.trivio_event_item -> {
                TrivioEventViewHolder(
                    TrivioEventItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                // Reached for R.layout.item_event_sign_verification and for any id not listed
                // above, so the sign verification holder is the fallback row.
                EventSignVerificationViewHolder(
                    ItemEventSignVerificationBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }

        return viewHolder
    }

    /**
     * Called from the linked-events row after viewModel.createLinkedEvent, with this adapter's
     * eventId as parentId.
     */
    interface CreateEventListener {
        fun onEventCreate(parentId: String)
    }


    /**
     * Despite the name, this replaces the whole list rather than appending to it: old items are
     * cleared first, and an empty list empties the screen. notifyDataSetChanged rebinds every row,
     * which rebuilds every nested adapter.
     */
    fun appendData(list: List<EventDetailDisplayItem>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The holder was created for this position's view type, so its onBind cast matches the item's
     * class.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<EventDetailDisplayItem>, position: Int) {
        holder.onBind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Maps item classes to layout ids. For example, an EventHeaderDisplayItem yields
     * R.layout.item_event_header, and onCreateViewHolder turns that id into an
     * EventHeaderViewHolder. Any class not listed gets the sign verification layout, whose holder
     * casts to EventSignVerificationDisplayItem, so items outside the listed classes must be of
     * that type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is EventDocumentDisplayItem -> R.layout.item_event_document
            is EventCompetencyViewDisplayItem -> R.layout.item_event_competency
            is EventHeaderDisplayItem -> R.layout.item_event_header
            is EventActionDisplayItem -> R.layout.item_event_action
            is EventCurrentActionDisplayItem -> R.layout.item_event_current_action
            is EventCommentsDisplayItem -> R.layout.item_event_comment
            is LinkedEventsDisplayItems -> R.layout.item_event_linked
            is EventTrivioSystemDisplayItem -> R.layout.item_event_trivio
            is EventTrivioBookingDisplayItem -> R.layout.trivio_event_item
            else -> R.layout.item_event_sign_verification
        }
    }

    /**
     * Row for the documents block of an event. It shows the document list, a validators link and
     * attribute buttons, or a placeholder, depending on the block's state.
     */
    inner class EventDocumentViewHolder(private val binding: ItemEventDocumentBinding) :
        BaseViewHolder<EventDetailDisplayItem>(binding.root) {
        override fun onBind(item: EventDetailDisplayItem) {
            item as EventDocumentDisplayItem
            binding.root.isVisible = true
            binding.docContainer.isVisible = true
            // The state decides which parts of the row appear. Full shows documents, validators
            // and buttons. Empty shows only the placeholder card. OnlyAttributes shows validators,
            // buttons and the empty-document text. Hidden collapses the row.
            when (val state = item.state) {
                is EventDocumentDisplayItem.DocumentBlockStateDisplayItem.Full -> {
                    // Copied into a new ArrayList so that the nested documents adapter gets a list
                    // separate from the state object.
                    val documentsList = ArrayList(state.documents)
                    setupDocuments(documentsList, binding.rvDocuments)
                    val validateAttributes = state.attributes
                    // The validators row appears only when there are attributes; tapping it passes
                    // those same attributes to showEventDetails.
                    if (validateAttributes.isNotEmpty()) {
                        binding.rlValidators.visibility = View.VISIBLE
                        binding.rlValidators.setOnClickListener {
                            viewModel.showEventDetails(validateAttributes)
                        }
                    }
                    setupButtons(
                        state.attributesMeta.items,
                        binding.rvButtons,
                    )
                }

                is EventDocumentDisplayItem.DocumentBlockStateDisplayItem.Empty -> {
                    // With no documents and no attributes, only the placeholder card is made
                    // visible.
                    binding.clEmptyDocument.visibility = View.VISIBLE
                }
                is EventDocumentDisplayItem.DocumentBlockStateDisplayItem.OnlyAttributes -> {
                    if (state.attributes.isNotEmpty()) {
                        binding.rlValidators.visibility = View.VISIBLE
                        binding.rlValidators.setOnClickListener {
                            viewModel.showEventDetails(state.attributes)
                        }
                    }
                    // In this state there are attributes but no documents, so the empty-document
                    // text is shown next to the validators and buttons.
                    binding.tvEmptyDocument.visibility = View.VISIBLE
                    setupButtons(
                        state.attributesMeta.items,
                        binding.rvButtons
                    )
                }

                 // Hides both the inner container and the root view, so the row takes no visible
                 // space in the list.
                 EventDocumentDisplayItem.DocumentBlockStateDisplayItem.Hidden ->{
                    binding.apply {
                        docContainer.isVisible = false
                        root.isVisible = false
                    }
                }
            }

            // Theme styling runs after the state branch, so it applies in every state, including
            // Hidden.
            appThemeState?.let {
                binding.root.setCornerAll(it.getCornersL())
                binding.rlValidators.setCornerAll(it.getCornersL())
                binding.cvEmptyDocument.themedCornersSizeL(it)
                binding.cvEmptyDocument.themedBgColorPrimary(it)
                binding.ivEmptyDocument.themedIconPrimary(it)
            }
        }

        /**
         * Does nothing when the list is null or empty. Otherwise it shows the list as a vertical
         * sub-list backed by EventDocumentsButtonsAdapter. Nested scrolling is turned off so that
         * the outer list handles scroll gestures.
         */
        private fun setupButtons(
            attributeMeta: List<AttributesMetaDisplayItem>?,
            rvButtons: RecyclerView
        ) {
            if (!attributeMeta.isNullOrEmpty()) {
                rvButtons.isVisible = true
                rvButtons.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
                rvButtons.adapter = EventDocumentsButtonsAdapter(
                    attributeMeta,
                    viewModel,
                    appThemeState
                )
                rvButtons.isNestedScrollingEnabled = false
            }
        }

        /**
         * Builds the document sub-list and connects read-marking. The new adapter goes into the
         * adapter-level documentsAdapter, which checkIfVisible later reads. A tap on a document
         * marks it read and opens it in the document viewer.
         */
        private fun setupDocuments(
            documentsList: MutableList<EventDocumentDisplayItem.DocumentDisplayItem>,
            rvDocuments: RecyclerView
        ) {
            // An empty document list hides the sub-list, but the adapter is still created and
            // assigned.
            rvDocuments.isVisible = documentsList.isNotEmpty()
            documentsAdapter = DocumentsAdapter(
                documentsList.toMutableList(),
                viewModel,
                object : DocumentsAdapter.DocumentViewListener {
                    override fun showDocument(document: EventDocumentDisplayItem.DocumentDisplayItem) {
                        viewModel.markDocumentRead(document.id)
                        viewModel.showDocument(document)
                    }
                },
                appThemeState
            )
            rvDocuments.layoutManager =
                LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
            rvDocuments.adapter = documentsAdapter
            rvDocuments.isNestedScrollingEnabled = false

            // A single Rect is reused by the initial check and by every scroll callback, so no new
            // object is made on each scroll event.
            val scrollBounds = Rect()
            // setOnScrollChangeListener replaces any listener set before on the outer list. Only
            // the document sub-list set up most recently is checked on scroll.
            globalRecyclerView?.setOnScrollChangeListener { _, _, _, _, _ ->
                checkIfVisible(rvDocuments, scrollBounds)
            }
            // Runs the check once right away, so documents that are already on screen are marked
            // read without waiting for a scroll.
            checkIfVisible(rvDocuments, scrollBounds)
        }

        // Marks unread documents that are currently on screen as read
        private fun checkIfVisible(rvDocuments: RecyclerView, scrollBounds: Rect) {
            // Walks every position of the sub-list and marks read each unread document whose row
            // is at least partly on screen. getLocalVisibleRect returns true when any part of the
            // view is visible, and it fills scrollBounds.
            val itemCount = rvDocuments.adapter?.itemCount ?: 0
            // Returns at once when there is no adapter or no items, so an empty document list
            // causes no work.
            if (rvDocuments.adapter == null || itemCount <= 0) return
            for (position in 0 until itemCount) {
                // Returns null for positions that are not laid out yet, and those positions are
                // skipped by the safe calls below.
                val holder = rvDocuments.findViewHolderForAdapterPosition(position)
                holder?.itemView?.getLocalVisibleRect(scrollBounds)?.let { isVisible ->
                    if (isVisible) {
                        val item = documentsAdapter.items[position]
                        // A null or empty readAt counts as unread. Because readAt is filled in
                        // locally at once, later scroll callbacks skip this document, and
                        // markDocumentRead is called only once per document while it stays in this
                        // list.
                        if (item.readAt.isNullOrEmpty()) {
                            viewModel.markDocumentRead(item.id)
                            // Stamps the current device time in the local zone using the pattern
                            // date, 'T', time to seconds, then the zone offset written with a
                            // colon (XXX: the same on Android and on a plain JVM, where ZZZZZ
                            // drops the colon that DocumentsAdapter's parse needs).
                            item.readAt = SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ssXXX",
                                Locale.getDefault()
                            ).format(Date())
                            // showReadAt makes the row show its read time, and notifyItemChanged
                            // redraws just this one row of the sub-list.
                            item.showReadAt = true
                            documentsAdapter.notifyItemChanged(position)
                            // return@let leaves only the lambda, so the loop goes on to check the
                            // next position.
                            return@let
                        }
                    }
                }
            }
        }
    }

    /**
     * Row for the list of currently available actions. It builds a fresh
     * EventCurrentActionsAdapter from the item's actions on every bind.
     */
    inner class EventCurrentActionViewHolder(private val binding: ItemEventListCurrentActionBinding) :
        BaseViewHolder<EventDetailDisplayItem>(binding.root) {
        override fun onBind(item: EventDetailDisplayItem) {
            item as EventCurrentActionDisplayItem
            // The sub-list is hidden when there are no actions, but the adapter is still created
            // and attached.
            binding.rvCurrentActions?.isVisible = item.actions.isNotEmpty()
            eventCurrentActionsAdapter = EventCurrentActionsAdapter(eventId, viewModel)
            eventCurrentActionsAdapter.submitData(item.actions.toMutableList())
            binding.rvCurrentActions?.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
            binding.rvCurrentActions?.adapter = eventCurrentActionsAdapter
            binding.rvCurrentActions?.isNestedScrollingEnabled = false
            // The theme reaches the nested adapter only when this adapter already has one; a later
            // setAppTheme call rebinds this row and passes it on.
            appThemeState?.let {
                eventCurrentActionsAdapter.setAppTheme(it)
            }
        }
    }


    /**
     * Header row showing the event name, status labels, the date range of a vacation or business
     * trip, and a card that opens node details.
     */
    inner class EventHeaderViewHolder(private val binding: ItemEventHeaderBinding) :
        BaseViewHolder<EventDetailDisplayItem>(binding.root) {
        override fun onBind(item: EventDetailDisplayItem) {
            item as EventHeaderDisplayItem
            binding.tvTitle?.text = item.eventName
            checkEventDatesSource(item)
            item.activeNodeStatus?.let {
                binding.tvLabel?.text = it.eventStatusName
            }
            // The additional label is shown only when otherNodesStatus is present, and it is
            // hidden otherwise. Hiding it explicitly keeps a recycled view from keeping the label
            // of an earlier item.
            item.otherNodesStatus?.let {
                binding.cvLabelAdditional?.isVisible = true
                binding.tvLabelAdditional?.text = it.eventStatusName
            } ?: kotlin.run {
                binding.cvLabelAdditional?.isVisible = false
            }
            // Passes the whole header item to the view model when the request card is tapped.
            binding.cvRequest?.setOnClickListener {
                viewModel.showNodeEventDetails(item)
            }
            // The status label's card and text colors come from activeNodeStatus under the current
            // theme; without an active status, the label keeps its layout colors.
            appThemeState?.let { theme ->
                item.activeNodeStatus?.let {
                    binding.cvLabel.setCardBackgroundColor(it.getBackgroundThemedColor(theme))
                    binding.tvLabel.setTextColor(
                        it.getTextThemedColor(theme)
                    )
                }
                binding.root.themedCornersSizeL(theme)
                binding.cvLabel.themedCornersSizeS(theme)

                binding.cvLabelAdditional.themedCornersSizeL(theme)
                binding.ivInfo.themedIconPrimary(theme)
                binding.tvVacation.themedDrawablesColorPrimary(theme)
                binding.cvVacationCounterBadge.themedCornersSizeL(theme)
                binding.cvVacationBadge.themedCornersSizeL(theme)
            }
        }

        /**
         * Vacation data takes priority. Business trip dates are used only when vacationDisplayItem
         * is null, and with neither, the dates block is left untouched. The business trip call
         * passes no period count, so it never shows the extra-periods badge.
         */
        private fun checkEventDatesSource(item: EventHeaderDisplayItem) {
            item.vacationDisplayItem?.let {
                setEventDates(
                    it.startDate,
                    it.endDate,
                    it.daysCountTitle,
                    it.vacationPeriods.size
                )
            } ?: item.businessTripDisplayItem?.let {
                setEventDates(
                    it.startDate,
                    it.endDate,
                    it.daysCount
                )
            }
        }

        /**
         * Shows the date range, the day-count badge and a badge for additional periods. The number
         * of extra periods is vacationPeriods minus one, with null treated as one. For example, 3
         * periods gives 2 and shows "+ 2", while 1 or 0 periods give 0 or -1 and hide the badge.
         */
        private fun setEventDates(
            startDate: String?,
            endDate: String?,
            daysCount: String?,
            vacationPeriods: Int? = null
        ) {
            binding.clVacation.isVisible = true
            binding.tvVacationBadge.text = daysCount
            binding.tvVacation.text = "$startDate - $endDate"
            val vacations = (vacationPeriods ?: 1) - 1
            if (vacations > 0) {
                binding.tvVacationCounterBadge.text = "+ $vacations"
                binding.cvVacationCounterBadge.isVisible = true
            } else binding.cvVacationCounterBadge.isVisible = false
        }
    }

    /**
     * Row showing a title, subtitle and description for sign verification, with a progress bar
     * tinted by the theme's primary icon color.
     */
    inner class EventSignVerificationViewHolder(private val binding: ItemEventSignVerificationBinding) :
        BaseViewHolder<EventDetailDisplayItem>(binding.root) {
        override fun onBind(item: EventDetailDisplayItem) {
            item as EventSignVerificationDisplayItem
            binding.tvPolling?.text = item.title
            binding.tvPollingDescription?.text = item.subtitle
            binding.tvErrorQuestion?.text = item.description
            appThemeState?.let { theme ->
                binding.cvPolling.themedCornersSizeL(theme)
                binding.cvPollingDesctiprion.themedCornersSizeL(theme)
                binding.pbPolling.indeterminateTintList =
                    ColorStateList.valueOf(theme.getColorIconPrimary())
            }
        }
    }

    /**
     * Like the sign verification row, but the progress bar is shown only while item.showLoader is
     * true, and the texts come from description and additionalText.
     */
    inner class EventTrivioDisplayItemViewHolder(private val binding: ItemEventTrivioBinding) :
        BaseViewHolder<EventDetailDisplayItem>(binding.root) {
        override fun onBind(item: EventDetailDisplayItem) {
            item as EventTrivioSystemDisplayItem
            binding.tvPolling?.text = item.title
            binding.pbPolling.isVisible = item.showLoader
            binding.tvPollingDescription?.text = item.description
            binding.tvErrorQuestion?.text = item.additionalText


            appThemeState?.let { theme ->
                binding.cvPolling.themedCornersSizeL(theme)
                binding.cvPollingDesctiprion.themedCornersSizeL(theme)
                binding.pbPolling.indeterminateTintList =
                    ColorStateList.valueOf(theme.getColorIconPrimary())
            }
        }
    }


    /**
     * Row for linked events. It has a link to the parent event, a link to the child events with a
     * counter, an info icon, and an optional button that creates a linked event.
     */
    inner class LinkedEventsViewHolder(private val binding: ItemEventLinkedBinding) :
        BaseViewHolder<EventDetailDisplayItem>(binding.root) {
        override fun onBind(item: EventDetailDisplayItem) {
            item as LinkedEventsDisplayItems
            binding.tvLinkedEventsTitle?.text = item.title
            binding.actionButton.isVisible = item.isShowCreateLinkedEventButton
            binding.actionButton.text = item.createLinkedEventButtonTitle

            // Each card is shown only when its data is present: the parent card needs
            // parentEventId, and the child card needs childEventsCountValue.
            binding.cvParentEvents.isVisible = item.parentEventId != null
            binding.cvChildEvents.isVisible = item.childEventsCountValue != null

            binding.tvCounter.text = item.childEventsCountValue
            binding.ivInfoCircle.setOnClickListener {
                viewModel.showLinkedEventsAttention(item.title, item.linkedEventsInformation)
            }
            binding.cvParentEvents.setOnClickListener {
                // parentEventId is checked again at tap time, so a tap does nothing when it is
                // null.
                item.parentEventId?.let {
                    viewModel.showParentEvent(it,eventId)
                }
            }
            binding.cvChildEvents.setOnClickListener {
                viewModel.showChilds(eventId,eventTypeName)
            }
            // The view model is asked to create the linked event first, and only then is the
            // outside listener told, with this event's id as the parent.
            binding.actionButton.setOnClickListener {
                viewModel.createLinkedEvent(eventId)
                createEventListener.onEventCreate(eventId)
            }
            appThemeState?.let { theme ->
                binding.root.themedCornersSizeL(theme)
                binding.cvParentEvents.themedCornersSizeL(theme)
                binding.cvChildEvents.themedCornersSizeL(theme)
                binding.ivInfoCircle.themedIconPrimary(theme)
                binding.ivParentEvent.themedIconPrimary(theme)
                binding.ivArrow.themedIconPrimary(theme)

                binding.tvParentEvent.themedTextColorPrimary(theme)
                binding.tvChildEventList.themedTextColorPrimary(theme)
                binding.tvCounter.themedTextColorPrimary(theme)

                // The button's corner radius takes the theme's large corner size as an integer,
                // unlike the cards, which use themedCornersSizeL.
                binding.actionButton.cornerRadius = theme.getCornersLInt()
            }
        }
    }

    /**
     * Booking row showing a title, an optional deadline label, a booking description and one of
     * two buttons, both of which open the first URL attribute.
     */
    inner class TrivioEventViewHolder(private val binding: TrivioEventItemBinding) :
        BaseViewHolder<EventDetailDisplayItem>(binding.root) {
        override fun onBind(item: EventDetailDisplayItem) {
            item as EventTrivioBookingDisplayItem
            // True when any URL attribute id passes item.isTrivioEvent. This choice sets both the
            // description text and which of the two link buttons is visible.
            val isTrivio = item.urlAttributes.any { item.isTrivioEvent(it.id) }
            binding.tvTitle?.text = item.title
            // The label text is the deadline action text with its first letter in upper case, a
            // fixed preposition, and the deadline as formatted by DateFormatManager.
            item.deadlineDisplayItem?.let { deadline ->
                binding.tvLabel.text = deadline.deadlineActionText.capitalize() +
                    " до " +
                    DateFormatManager.formatDeadlineDatetime(deadline.deadlineDate.toString())
                // isDoable picks between the fired and inactive backgrounds and between the red
                // accent and secondary text colors. The same color is used for the text and for
                // the compound drawable tint.
                val isDoable = item.deadlineDisplayItem?.isDoable == true
                binding.tvLabel.setBackgroundResource(
                    if (isDoable) R.drawable.ic_label_fired else R.drawable.ic_label_inactive
                )
                binding.tvLabel.setTextColor(
                    ContextCompat.getColor(
                        binding.tvLabel.context,
                        if (isDoable) R.color.colorAccentRed else R.color.colorTextSecondary
                    )
                )
                TextViewCompat.setCompoundDrawableTintList(
                    binding.tvLabel,
                    ColorStateList.valueOf(
                        binding.tvLabel.context.resources.getColor(
                            if (isDoable) R.color.colorAccentRed else R.color.colorTextSecondary
                        )
                    )
                )
                binding.tvLabel?.isVisible = true
                // Tapping the label opens the deadline info screen with the deadline date string
                // and the deadline item.
                binding.tvLabel?.setOnClickListener {
                    viewModel.navigateToDeadlineInfo(
                        deadline.deadlineDate.toString(),
                        deadline,
                        false,
                        ""
                    )
                }
            } ?: kotlin.run {
                // Without a deadline, the label is hidden, so a recycled row does not keep a label
                // from another item.
                binding.tvLabel.isVisible = false
            }
            binding.tvDescription.text = if (isTrivio) {
                "Оформление бронирований в Trivio"
            } else {
                "Оформление бронирования"
            }
            binding.tvLabelTrivio.text = item.getBookingDescription()
            // Only the first URL attribute is used, and both buttons open its value; exactly one
            // of them is shown, depending on isTrivio. With no URL attributes, this block sets no
            // listener or visibility on either button.
            item.urlAttributes.firstOrNull()?.let { attribute ->
                binding.linkButton.setOnClickListener {
                    viewModel.openLink(attribute.value)
                }
                binding.trivioButton.setOnClickListener {
                    viewModel.openLink(attribute.value)
                }
                binding.linkButton.isVisible = !isTrivio
                binding.trivioButton.isVisible = isTrivio
            }
            appThemeState?.let { theme ->
                binding.clRequestTitle.setCornerAll(theme.getCornersL())
                binding.root.themedCornersSizeL(theme)
                binding.cvLabelTrivio.themedCornersSizeL(theme)
                binding.cvLabel.themedCornersSizeS(theme)
                binding.cvLabel.themedBgColorError(theme)
                binding.tvLabel.themedTextColorError(theme)
                binding.linkButton.themedTextColorPrimary(theme)
            }
        }
    }

    /**
     * Row that opens the comments screen. The item is cast only when the card is tapped, not at
     * bind time.
     */
    inner class EventCommentViewHolder(private val binding: ItemEventCommentBinding) :
        BaseViewHolder<EventDetailDisplayItem>(binding.root) {
        override fun onBind(item: EventDetailDisplayItem) {
            binding.cvComments?.setOnClickListener {
                viewModel.goToComments(item as EventCommentsDisplayItem)
            }
            appThemeState?.let { state ->
                binding.root.themedCornersSizeL(state)
                binding.arrow.themedIconPrimary(state)
            }
        }
    }

    /**
     * Row with a horizontal, paged list of node action templates and a page indicator. The holder
     * is also the EventsListener for the nested adapter and forwards its date and choice requests
     * to the view model.
     */
    inner class EventActionViewHolder(private val binding: ItemEventActionBinding) :
        BaseViewHolder<EventDetailDisplayItem>(binding.root), EventActionsAdapter.EventsListener {
        /**
         * Created once per holder and reused on every rebind of the same holder's list, because a
         * layout manager can belong to only one RecyclerView.
         */
        private val layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

        override fun onBind(item: EventDetailDisplayItem) {
            item as EventActionDisplayItem

            // Resets the view model's current-nodes list to empty before the templates for this
            // bind are set up.
            viewModel.fromCurrentNodes = arrayListOf()
            setupTemplates(eventId, item.nodes.toMutableList(), appThemeState)
            appThemeState?.let { binding.indicator.setSelectedDotColor(it.getColorIconPrimary()) }
        }

        override fun onSelectDateClicked(formAttrId: String, title: String) {
            viewModel.onSelectDateClicked(formAttrId, title)
        }

        override fun onSelectItem(
            formAttrId: String,
            title: String,
            choseItems: List<FormAttributeChoice>
        ) {
            viewModel.onSelectItem(formAttrId, title, choseItems)
        }

        /**
         * Builds a new EventActionsAdapter, stores it in the adapter-level field and attaches it
         * to the horizontal list together with the indicator and a pager snap helper.
         */
        private fun setupTemplates(
            eventId: String,
            templateList: MutableList<EventNodeActionDisplayItem>,
            appThemeState: AppThemeState?
        ) {
            binding.rvDisplayItems.isVisible = templateList.isNotEmpty()
            eventActionsAdapter = EventActionsAdapter(
                eventId,
                viewModel,
                this@EventActionViewHolder,
                documentsListener,
                appThemeState
            )
            binding.rvDisplayItems.layoutManager = layoutManager
            binding.rvDisplayItems.adapter = eventActionsAdapter
            binding.rvDisplayItems.isNestedScrollingEnabled = false
            eventActionsAdapter.submitData(templateList)
            // The indicator appears only when there are two or more templates; with a single
            // template, there is nothing to page through.
            binding.indicator.isVisible = templateList.size > 1
            binding.indicator.attachToRecyclerView(binding.rvDisplayItems)
            try {
                // A PagerSnapHelper makes the horizontal list settle on one template at a time. On
                // a rebind, the helper attached first stays in place.
                PagerSnapHelper().attachToRecyclerView(binding.rvDisplayItems)
            } catch (e: IllegalStateException) {
                // thrown when a fling listener is already set on rebind
            }
            eventActionsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Row for competency evaluation. In edit mode, groups of competency items are shown one page
     * at a time, with Previous and Next buttons, a group counter and a match result badge;
     * otherwise all groups are listed vertically.
     */
    inner class EventCompetencyViewHolder(private val binding: ItemEventCompetencyBinding) :
        BaseViewHolder<EventDetailDisplayItem>(binding.root) {

        /**
         * Index of the group currently shown, written by updatePage and read by the competency
         * observer to check whether that group is complete.
         */
        var compPos: Int = 0
        private lateinit var competencyPagesAdapter: CompetencyPageAdapter
        private var competencyObserver: Observer<Any?>? = null

        /**
         * Computed only while it is still 0, so it keeps the total from the first bind that had
         * items. For example, groups of 3 and 2 items give 5.
         */
        var totalCompetencySize = 0
        override fun onBind(item: EventDetailDisplayItem) {
            item as EventCompetencyViewDisplayItem
            if (totalCompetencySize == 0) {
                totalCompetencySize = item.groups.sumOf {
                    val count = it.items.size
                    count
                }
            }
            binding.tvTitleDocuments.text = item.title
            setupCompetency(item)
            // The employee counter's colors come from the match color under the theme; with no
            // match or no color, the counter keeps its default colors.
            appThemeState?.let {
                binding.root.setCornerAll(it.getCornersL())
                binding.cvEmployeeCounter.themedCornersSizeL(it)
                item.match?.color?.let { color ->
                    val bgColor = color.getBackgroundThemedColor(it)
                    val textColor = color.getTextThemedColor(it)
                    binding.cvEmployeeCounter.setCardBackgroundColor(bgColor)
                    binding.tvEmployeeCounter.setTextColor(textColor)
                }
                binding.mbPrevButton.themedColorSecondary(it)
                binding.mbNextButton.themedColorPrimary(it)
            }
        }

        /**
         * Sets up the group list and paging controls. The local position is shared by the Next and
         * Previous click lambdas and by the snap listener, so all three read and change the same
         * counter for as long as these listeners stay attached.
         */
        private fun setupCompetency(item: EventCompetencyViewDisplayItem) {
            val isEdit = item.isEdit
            val isEmployee = item.isEmployee
            val nodeId = item.nodeId
            val groups = item.groups

            var position = 0

            binding.rvDisplayItems.isVisible = groups.isNotEmpty()

            // The adapter gets the inverse of isEdit as its third argument, along with isEmployee,
            // so the pages differ between editing and viewing.
            competencyPagesAdapter =
                CompetencyPageAdapter(
                    groups.toMutableList(),
                    viewModel,
                    !isEdit,
                    isEmployee
                )
            // Edit mode uses a one-row horizontal staggered grid, so each group is one page placed
            // side by side. View mode uses a vertical list that shows every group in a stack.
            binding.rvDisplayItems.layoutManager =
                if (isEdit) {
                    StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)
                } else LinearLayoutManager(
                    binding.rvDisplayItems.context,
                    RecyclerView.VERTICAL,
                    false
                )
            // The group counter text appears only in edit mode, and only when there is at least
            // one group.
            binding.tvCompetencyStages.isVisible = isEdit && groups.isNotEmpty()
            binding.rvDisplayItems.enableHorizontalScrolling(false)
            binding.rvDisplayItems.adapter = competencyPagesAdapter
            binding.mbNextButton.isVisible = isEdit


            // Observing needs the list's context to be a LifecycleOwner, such as the hosting
            // activity. Every change to the competency values rechecks the group at compPos and
            // turns the Next button on or off.
            competencyObserver?.let { viewModel.competency.removeObserver(it) }
            val observer = Observer<Any?> {
                checkInGroupFilled(groups[compPos].items)
            }
            competencyObserver = observer
            viewModel.competency.observe(binding.rvDisplayItems.context as LifecycleOwner, observer)

            // Only in edit mode is the first page opened here; that call sets the list height and
            // the button visibility for group 0. isHasTotalMatch is true when the user is not the
            // employee.
            if (isEdit) {
                updatePage(
                    groups,
                    position,
                    !isEmployee
                )
            }
            // updateSectionValue takes a 1-based number, so this call labels the first group as 1
            // of the total.
            updateSectionValue(position + 1, groups.size)

            item.match?.let {
                updateMatch(it, isEdit, position + 1 == groups.size)
            }

            // On the last group, Next submits the evaluation through competencyEval. Before that,
            // in edit mode it moves one page forward, refreshes the button label, the enabled
            // state and the match badge for the new page.
            binding.mbNextButton.setOnClickListener {
                if (position + 1 == groups.size) {
                    viewModel.competencyEval(
                        eventId,
                        nodeId,
                        item,
                    )
                } else if (isEdit) {
                    position++
                    updatePage(
                        groups,
                        position,
                        !isEmployee
                    )
                    updateButton(
                        position + 1 == groups.size,
                    )
                    checkInGroupFilled(groups[position].items)
                    item.match?.let {
                        updateMatch(
                            it,
                            isEdit,
                            position + 1 == groups.size
                        )
                    }
                }
            }
            // In edit mode, Previous moves one page back and refreshes the page, the button label
            // and the match badge. It does not recheck whether the group is complete.
            binding.mbPrevButton.setOnClickListener {
                if (isEdit) {
                    position--
                    updatePage(
                        groups, position,
                        !isEmployee
                    )

                    updateButton(
                        position == groups.size,
                    )
                    item.match?.let {
                        updateMatch(
                            it,
                            isEdit,
                            position + 1 == groups.size
                        )
                    }
                }
            }
            // Whenever the snapped page changes, the listener writes the new page index into the
            // shared position counter.
            binding.rvDisplayItems.attachSnapHelperWithListener(
                PagerSnapHelper(),
                object : OnSnapPositionChangeListener {
                    override fun onSnapPositionChange(snapPosition: Int) {
                        position = snapPosition
                    }
                },
            )

        }


        /**
         * The match badge, its label and the info icon are shown when the page is the last one or
         * when the row is not in edit mode. For example, with isEdit false, the badge always
         * shows. Otherwise the badge text, label and icon are hidden.
         */
        fun updateMatch(
            match: EventCompetencyViewDisplayItem.FinalCompetencyMatchResult,
            isEdit: Boolean,
            isFinalPos: Boolean
        ) {
            if (isFinalPos || !isEdit) {
                binding.cvEmployeeCounter.isVisible = true
                binding.tvEmployeeCounter.isVisible = true
                binding.tvEmployeeLabel.isVisible = true
                binding.ivInfoCircle.isVisible = true
                binding.tvEmployeeCounter.text = match.result
                binding.tvEmployeeCounter.setBackgroundResource(match.color.getBackground())
                binding.tvEmployeeCounter.setTextColor(
                    ContextCompat.getColor(
                        binding.tvEmployeeCounter.context,
                        match.color.getTextColor()
                    )
                )
                // The info icon opens a hint with the label's current text as the title and the
                // match description as the body.
                binding.ivInfoCircle.setOnClickListener {
                    viewModel.openMatchHint(
                        binding.tvEmployeeLabel.text.toString(),
                        match.description
                    )
                }
                // Requests a redraw and a new layout pass, so the container resizes after the
                // badge views become visible.
                binding.docContainer.invalidate()
                binding.docContainer.requestLayout()
            } else {
                binding.tvEmployeeCounter.isVisible = false
                binding.tvEmployeeLabel.isVisible = false
                binding.ivInfoCircle.isVisible = false
            }
        }

        /**
         * result stays true only if every item id has a value in viewModel.competency; an empty
         * list counts as filled. For example, with items a and b and only a answered, the result
         * is false and Next is disabled. return@forEach only skips to the next item, so the loop
         * still runs to the end.
         */
        fun checkInGroupFilled(items: List<EventCompetencyViewDisplayItem.CompetencyItemDisplayItem>) {
            var result = true
            if (items.isNotEmpty()) {
                items.forEach {
                    if (viewModel.competency.value?.get(it.id) == null) {
                        result = false
                        return@forEach
                    }
                }
            }
            updateButtonEnabled(result)
        }

        /**
         * Writes the fixed group counter text using the current number and the total; callers pass
         * a 1-based number.
         */
        fun updateSectionValue(
            currentPosition: Int,
            totalSize: Int,
        ) {
            binding.tvCompetencyStages.text = "Группа $currentPosition из $totalSize"
        }


        /**
         * true selects the label for submitting and false the label for continuing; callers pass
         * whether the current page is the last one.
         */
        fun updateButton(
            isEnabled: Boolean,
        ) {
            if (isEnabled) {
                binding.mbNextButton.text = "Отправить"
            } else {
                binding.mbNextButton.text = "Продолжить"
            }
        }

        fun updateButtonEnabled(
            isEnabled: Boolean,
        ) {
            binding.mbNextButton.isEnabled = isEnabled
        }

        /**
         * Moves to a group page and sizes the list for it. The height is the number of items in
         * the target group times 230 dp, plus 60 dp when isHasTotalMatch is true. For example, 4
         * items with a total match give 980 dp. An index with no group counts as one item, giving
         * 230 dp.
         */
        fun updatePage(
            items: List<EventCompetencyViewDisplayItem.CompetencyGroupDisplayItem>,
            positionToGo: Int,
            isHasTotalMatch: Boolean
        ) {
            compPos = positionToGo

            binding.rvDisplayItems.let {
                val layoutParams = binding.rvDisplayItems.layoutParams
                val totalItemsSize = items.getOrNull(positionToGo)?.items?.size ?: 1
                var height = totalItemsSize * 230.dp
                if (isHasTotalMatch) height += 60.dp
                layoutParams?.height = height
                binding.rvDisplayItems.layoutParams = layoutParams
            }
            // Previous is shown only after the first page, and Next is hidden only when the index
            // is at or past the number of groups.
            binding.mbPrevButton.isVisible = positionToGo > 0
            binding.mbNextButton.isVisible = !(positionToGo >= items.size)

            // Shows the counter as 1-based: index 2 of 5 groups reads as 3 of 5.
            updateSectionValue(positionToGo + 1, items.size)
            // The coroutine starts on a background dispatcher and then switches to the main one,
            // so the scroll always runs after the current call has returned, once the new height
            // has been set.
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    binding.rvDisplayItems.scrollToPosition(positionToGo)
                }
            }
        }
    }

    /**
     * Three grammatical forms of the Russian word for "day", as used with different numerals.
     */
    val days = listOf("день","дня","дней")

    /**
     * Touch listener that never intercepts and ignores every event, so touches pass through to the
     * list's children unchanged.
     */
    val zeroTouch = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            //ignore
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            //ignore
        }
    }
    /**
     * Set by setupDocuments and read by checkIfVisible, so it refers to the document sub-list
     * bound most recently. Reading it before any document row has been bound throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var documentsAdapter: DocumentsAdapter

}
