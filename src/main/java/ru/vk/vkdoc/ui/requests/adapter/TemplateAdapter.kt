/*
 * Turns a list of form attribute display items into editable form rows in a RecyclerView, with one
 * kind of row per attribute subtype. getItemViewType maps each item subclass to a layout id.
 * onCreateViewHolder maps that id back to a holder class, and onBindViewHolder hands the item to
 * that holder's onBind. The holders read and write shared state in EventDetailViewModel: the
 * answers, answersCatalog, answersFiles, cachedFiles and document processing LiveData. They redraw
 * themselves through observers tied to the row view's context, which is cast to LifecycleOwner.
 * User actions travel back through valueListener, itemListener, listener, documentsListener and
 * validatorsListener. submitData and setAppTheme both trigger a full rebind.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.vk.doc.data.events.models.EventNode
import ru.vk.doc.data.events.models.NumberValidator
import ru.vk.doc.data.events.models.RangeValidatorInner
import ru.vk.doc.data.events.models.ValuesCompareValidator
import ru.vk.doc.redux.events.displayItems.DocumentProcessStatus
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem
import ru.vk.doc.redux.events.mappers.getCachedFileId
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.services.getAttribute
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.doc.utils.displayItemsFactory.hideFormAttributeByOptions
import ru.vk.doc.utils.filemanager.File
import ru.vk.doc.utils.mappers.getUnfitWords
import ru.vk.doc.utils.mappers.mapToDisplayItem
import ru.vk.doc.utils.mappers.mapToDisplayItemValues
import ru.vk.doc.utils.mappers.MultipleSelectionAttributeDisplayItem
import ru.vk.doc.utils.textformatter.PluralizeFormatter
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.ChooseItemBinding
import ru.vk.vkdoc.databinding.ComputedItemBinding
import ru.vk.vkdoc.databinding.DocumentUploadGenerateItemBinding
import ru.vk.vkdoc.databinding.DocumentUploadMetaItemBinding
import ru.vk.vkdoc.databinding.LinkFeildItemBinding
import ru.vk.vkdoc.databinding.MultiDocumentUploadItemBinding
import ru.vk.vkdoc.databinding.SelectCatalogItemBinding
import ru.vk.vkdoc.databinding.SelectDateItemBinding
import ru.vk.vkdoc.databinding.SelectReasonItemBinding
import ru.vk.vkdoc.databinding.TextFeildItemBinding
import ru.vk.vkdoc.databinding.TitleDividerItemBinding
import ru.vk.vkdoc.extentions.getDp
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.ui.requests.EventPreviewFragment
import ru.vk.vkdoc.ui.requests.EventReceiptFragmentDirections
import ru.vk.vkdoc.utils.fileToBitmap
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.getDisplaySize
import ru.vk.vkdoc.utils.setAttributeWord
import ru.vk.vkdoc.utils.setSafeOnClickListener
import ru.vk.vkdoc.utils.sizeInMb
import ru.vk.vkdoc.utils.themedBgColorSecondary
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedDrawableEndColorPrimary
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorError
import ru.vk.vkdoc.utils.themedTextColorPrimary

/**
 * eventId is used only to look up and save cached files. node supplies the nodeId for every
 * validator lookup. isFromMeta picks which of two layouts a File attribute gets. The same
 * viewModel instance is shared by every holder, so an answer written by one row is seen by the
 * observers of all the others.
 */
class TemplateAdapter(
    val eventId: String,
    val viewModel: EventDetailViewModel,
    val listener: EventActionsAdapter.EventsListener,
    val documentsListener: EventActionsAdapter.EventsDocumentPickedListener,
    val itemListener: UpdateItemListener,
    val validatorsListener: NeedShowValidatorsListener,
    val node: EventNode,
    val isFromMeta: Boolean,
) : RecyclerView.Adapter<BaseViewHolder<FormAttributeDisplayItem>>() {

    /**
     * Stays null until setAppTheme is called. While it is null, every holder skips its themedXxx
     * and setCornerAll calls and keeps the styling from its layout.
     */
    private var appThemeState: AppThemeState? = null

    /**
     * The notifyDataSetChanged call is what applies the theme. Without it, rows already on screen
     * would keep their old styling until they were scrolled off and bound again.
     */
    fun setAppTheme(appThemeState: AppThemeState) {
        this.appThemeState = appThemeState
        notifyDataSetChanged()
    }

    /**
     * This listener is separate from the constructor's itemListener. Text, date and link rows
     * report edits only through it, while the file and choice rows mostly call
     * itemListener.onUpdateOnlyButton. Until setUpdateFieldListener is called, every
     * valueListener?. call is skipped without any effect.
     */
    var valueListener: UpdateItemListener? = null

    fun setUpdateFieldListener(listener: UpdateItemListener) {
        valueListener = listener
    }

    /**
     * The adapter owns this list and changes it only in submitData. Adapter positions index
     * straight into it, so it must not be changed from outside between a submit and the next bind.
     */
    private val templateList = arrayListOf<FormAttributeDisplayItem>()

    /**
     * These are the three noun forms handed to PluralizeFormatter.pluralize, which picks the right
     * form for a count of days. DateViewHolder uses them for both the available days and the
     * selected vacation days.
     */
    val days = listOf<String>("день", "дня", "дней")

    /**
     * The host screen implements this. The needShow* methods are asked during bind to decide
     * whether a validator panel is visible. The show* methods are called from click handlers to
     * open the validator or catalog screens.
     */
    interface NeedShowValidatorsListener {
        fun needShowVacationRules(currentFormAttribute: FormAttributeDisplayItem): Boolean
        fun needShowVacationCount(currentFormAttribute: FormAttributeDisplayItem): Boolean
        fun needShowMaxYearValidator(): Boolean
        fun showValidators()
        fun showSelectorValidators()
        fun showCatalog(currentFormAttribute: FormAttributeDisplayItem)
    }

    /**
     * onItemClicked and onUpdateOnlyButton have empty default bodies, so an implementer only has
     * to provide the two onItemValueUpdated overloads: one for plain string values and one for a
     * name and File pair.
     */
    interface UpdateItemListener {
        fun onItemClicked() {}
        fun onItemValueUpdated(itemId: String, value: String)
        fun onItemValueUpdated(itemId: String, value: Pair<String, File>)
        fun onUpdateOnlyButton() {}
    }

    /**
     * viewType is always a layout resource id coming from getItemViewType, so each branch here
     * must stay in step with that mapping. Every binding is inflated with attachToRoot false
     * because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FormAttributeDisplayItem> {
        return when (viewType) {
            R.layout.select_date_item -> {
                val rootView = SelectDateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DateViewHolder(rootView)
            }
            R.layout.document_upload_generate_item -> {
                val rootView =
                    DocumentUploadGenerateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UploadDocumentViewHolder(rootView)
            }
            R.layout.document_upload_meta_item -> {
                val rootView =
                    DocumentUploadMetaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UploadDocumentMetaViewHolder(rootView)
            }
            R.layout.title_divider_item -> {
                val rootView = TitleDividerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TitleDividerViewHolder(rootView)
            }
            R.layout.choose_item -> {
                val rootView =
                    ChooseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChooseItemViewHolder(rootView)
            }
            R.layout.select_catalog_item -> {
                val rootView =
                    SelectCatalogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SelectCatalogViewHolder(rootView)
            }
            R.layout.select_reason_item -> {
                val rootView =
                    SelectReasonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SelectItemViewHolder(rootView)
            }
            R.layout.link_feild_item -> {
                val rootView =
                    LinkFeildItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LinkFieldViewHolder(rootView)
            }
            R.layout.computed_item -> {
                val rootView =
                    ComputedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ComputedFieldViewHolder(rootView)
            }
            R.layout.multi_document_upload_item -> {
                val rootView = MultiDocumentUploadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UploadMultiDocumentViewHolder(rootView)
            }
            else -> {
                val rootView =
                    TextFeildItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextFieldViewHolder(rootView)
            }
        }
    }

    /**
     * Each holder casts the item to the subtype it expects. DateViewHolder, ChooseItemViewHolder
     * and the upload holders use a hard cast, so a layout id given to the wrong subtype in
     * getItemViewType would throw a ClassCastException here.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<FormAttributeDisplayItem>, position: Int) {
        holder.onBind(templateList[position])
    }

    /**
     * Several subtypes share one layout. Option and Year both use the reason selector, and the
     * four catalog subtypes all use the catalog selector. For example, a File item gives
     * document_upload_meta_item when isFromMeta is true, which creates an
     * UploadDocumentMetaViewHolder. Any subtype not listed falls to the title divider.
     */
    override fun getItemViewType(position: Int): Int {
        val item = templateList[position]
        return when (item) {
            is FormAttributeDisplayItem.Text -> R.layout.text_feild_item
            is FormAttributeDisplayItem.Computed -> R.layout.computed_item
            is FormAttributeDisplayItem.Date -> R.layout.select_date_item
            is FormAttributeDisplayItem.TextArea -> R.layout.text_feild_item
            is FormAttributeDisplayItem.File -> {
                // isFromMeta is fixed for the adapter's lifetime, so every File row in one list
                // uses the same upload layout.
                if (isFromMeta) R.layout.document_upload_meta_item else R.layout.document_upload_generate_item
            }
            is FormAttributeDisplayItem.MultiFile -> R.layout.multi_document_upload_item
            is FormAttributeDisplayItem.Option -> R.layout.select_reason_item
            is FormAttributeDisplayItem.Year -> R.layout.select_reason_item
            is FormAttributeDisplayItem.SelectInput -> R.layout.choose_item
            is FormAttributeDisplayItem.LinkURL -> R.layout.link_feild_item
            is FormAttributeDisplayItem.TextCatalog -> R.layout.select_catalog_item
            is FormAttributeDisplayItem.TextFixedCatalog -> R.layout.select_catalog_item
            is FormAttributeDisplayItem.Employee -> R.layout.select_catalog_item
            is FormAttributeDisplayItem.AddressCatalog -> R.layout.select_catalog_item
            else -> R.layout.title_divider_item
        }
    }

    override fun getItemCount(): Int {
        return templateList.size
    }

    /**
     * The incoming items are copied into templateList, so later changes to the caller's list do
     * not reach the adapter until it is submitted again. The whole list is rebound each time, and
     * the lint annotation only silences the warning about notifyDataSetChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitData(list: List<FormAttributeDisplayItem>) {
        templateList.clear()
        templateList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * A required attribute's name becomes the title text. An optional one is shown only as the
     * hint, so it appears in hint styling and disappears when the field has text.
     */
    inner class TitleDividerViewHolder(private val binding: TitleDividerItemBinding) :
        BaseViewHolder<FormAttributeDisplayItem>(binding.root) {

        override fun onBind(item: FormAttributeDisplayItem) {
            if (item.required) {
                binding.tvTitle.text = item.name
            } else {
                binding.tvTitle.text = null
                binding.tvTitle.hint = item.name
            }
        }
    }

    /**
     * Renders a date attribute. When the attribute takes part in a from/to range pair, the row
     * also manages start/end locking, vacation day counts and soft warnings.
     */
    inner class DateViewHolder(private val binding: SelectDateItemBinding) :
        BaseViewHolder<FormAttributeDisplayItem>(binding.root) {

        /**
         * This is computed once when the holder is created, from viewModel.answerData at that
         * moment, and reused on every later bind. It is null when answerData is null, and then
         * every range-pair branch below is skipped.
         */
        val attrs: List<RangeValidatorInner>? = getAllAttrsIds()
        private val observerRemovals = mutableListOf<() -> Unit>()

        override fun onBind(item: FormAttributeDisplayItem) {
            observerRemovals.forEach { it() }
            observerRemovals.clear()
            val currentAttr = item as FormAttributeDisplayItem.Date

            // This runs on every bind, so whichever date row was bound last is the one whose id
            // the view model holds.
            viewModel.setCurrentAttributeId(currentAttr.id)

            // The observer is tied to the row's context, which must be a LifecycleOwner or the
            // cast throws. Hiding sets both GONE and a height of 0 so the row takes no space.
            // Showing restores WRAP_CONTENT. When options is null the row is never hidden.
            observeBound(binding.root.context as LifecycleOwner, viewModel.answers, observerRemovals) { metaAttr ->
                val needHide = item.options?.let {
                    it.hideFormAttributeByOptions(metaAttr)
                } ?: false
                if (needHide) {
                    itemView.visibility = View.GONE
                    itemView.layoutParams = itemView.layoutParams.apply { height = 0 }
                } else {
                    itemView.visibility = View.VISIBLE
                    itemView.layoutParams = itemView.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                }
            }
            binding.tvComponentTitle.text = currentAttr.name

            binding.ivRequiredDot.isVisible = currentAttr.required

            // The default is written into answers only once per attribute. That happens when there
            // is no answer yet and the isDateDefaultSelected flag is not set. Because the flag
            // stays true afterwards, a user who clears the date does not get the default back on
            // the next bind.
            val dateDefault = currentAttr.defaultValue
            if (dateDefault != null) {
                if (viewModel.answers.value?.get(currentAttr.id) == null &&
                    viewModel.isDateDefaultSelected[currentAttr.id] != true
                ) {
                    viewModel.isDateDefaultSelected[currentAttr.id] = true
                    viewModel.putAnswers(currentAttr.id, dateDefault.text)
                }
            }
            // Read-only attributes start disabled, but the range-pair loop below may change
            // isEnabled again. The text watcher that follows sends every edit of the date text to
            // valueListener.
            binding.tvTextValue.isEnabled = !currentAttr.readOnly

            //дата начала и конца отпуска
            // The field shows dd.MM.yyyy; answers keep yyyy-MM-dd (what the calendar and the request read).
            val watcher = binding.tvTextValue.addTextChangedListener(afterTextChanged = {
                valueListener?.onItemValueUpdated(currentAttr.id, DateFormatManager.formatDate(it?.toString().orEmpty(), "dd.MM.yyyy", "yyyy-MM-dd").orEmpty())
            })
            observerRemovals.add { binding.tvTextValue.removeTextChangedListener(watcher) }

            //Доступно дней
            val needShowVacationCount = validatorsListener.needShowVacationCount(currentAttr)
            // Both views depend on availableVacationDays being non-null. The value is cut to an
            // Int before pluralizing, so 14.7 is shown as 14 with the matching word form. The
            // needShowVacationCount result computed above is used only inside the start-date
            // branch of the loop below.
            binding.tvDescription.isVisible = item.vacationDaysInfo.availableVacationDays != null
            binding.tvDays.isVisible = item.vacationDaysInfo.availableVacationDays != null
            binding.tvDays.text = item.vacationDaysInfo.availableVacationDays?.toInt()?.let {
                PluralizeFormatter.pluralize(it,
                    days)
            }

            //Сколько осталось дней всего
            val eventsState = viewModel.eventStore.state
            // The available-days list comes from the store's current state for the detail event,
            // and is read once per bind rather than observed. The divider uses INVISIBLE, which
            // keeps its space, while the info block uses GONE.
            val availableDays = eventsState.selectorEventAvailableVacationDaysByType(eventsState.detailEvent)
            binding.vVacationDaysDivider.visibility = if (availableDays.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            binding.rlVacationDaysInfo.isVisible = availableDays.isNotEmpty()
            // The click passes the same list that decided visibility, so the info screen shows
            // exactly what made the block appear.
            binding.rlVacationDaysInfo.setSafeOnClickListener {
                viewModel.showVacationAvailableDaysInfo(availableDays)
            }

            //выставляем сохранённую дату
            viewModel.answers.value?.get(currentAttr.id)?.let {
                // Answers store dates as yyyy-MM-dd, and the field shows them as dd.MM.yyyy, so a
                // stored year-month-day value is displayed as day.month.year. When there is no
                // answer, the field keeps its current text.
                val dateString = DateFormatManager.formatDate(it, "yyyy-MM-dd", "dd.MM.yyyy")
                binding.tvTextValue.setText(dateString)
            }

            //показываем если у этого поля (дата начала отпуска) есть ограничение на кол-во дней отпуска (ограничитель даты старта отпуска)
            val needRanges = validatorsListener.needShowVacationRules(currentAttr)

            //правило отпуска (определяем какое пользователь выбрал правило)
            binding.rlValidators.isVisible = needRanges

            // This first rule (second adapter position and any warnings at all) is overwritten by
            // the endDateId rule after the loop, so only that later rule decides whether the
            // container is finally shown.
            binding.softValidatorWarningsContainer.isVisible = bindingAdapterPosition == 1 &&
                viewModel.softValidatorWarnings.value?.isNotEmpty() == true

            // The warnings container is emptied before it is filled, so a recycled or rebound row
            // does not pile up old warning views. It is emptied again just before the final fill.
            binding.softValidatorWarnings.removeAllViews()

            // This is filled in by the loop with the "to" attribute id of the pair this row
            // belongs to. It stays empty when the row belongs to no range pair, and then no
            // warnings are shown.
            var endDateId = ""
            // The lambda parameter hides the outer currentAttr. Inside the loop, currentAttr is
            // the RangeValidatorInner pair, while item is still the date attribute being bound.
            attrs?.forEach { currentAttr ->
                //если мы выбираем дату конца отпуска (айди в текущем плане есть в списке рендж валидатор для расчета количества дней)
                //исключаем ситуацию для старой формы, когда поле фром и ту вэлью одно и тоже
                if (item.id == currentAttr.toAttributeId && currentAttr.toAttributeId != currentAttr.fromAttributeId) {
                    // The name reads as "disable", but the value is true when the start date
                    // already has an answer, and true enables the end field. So the end date can
                    // only be picked after a start date is chosen, and this overrides the
                    // read-only setting above.
                    val needDisableByStartDate = isStartAttributeFilled(currentAttr)

                    binding.tvTextValue.isEnabled = needDisableByStartDate
                    binding.tvComponentTitle.isEnabled = needDisableByStartDate
                    binding.tilTextValue.isEnabled = needDisableByStartDate

                    // endDateId is set here so that, after the loop, the warnings for this pair's
                    // end date are attached to the end-date row.
                    endDateId = currentAttr.toAttributeId
                }

                //если мы выбираем дату начала отпуска (айди в текущем плане есть в списке рендж валидатор для расчета количества дней)
                //исключаем ситуацию для старой формы, когда поле фром и ту вэлью одно и тоже
                if (item.id == currentAttr.fromAttributeId && currentAttr.toAttributeId != currentAttr.fromAttributeId) {
                    // This is true when the end date already has an answer. It is used both to
                    // tell the view model and, at the end of this branch, to lock the start field,
                    // so the start cannot change under a chosen end.
                    val needDisableByEndDate = isEndAttributeFilled(currentAttr)

                    endDateId = currentAttr.toAttributeId

                    //если дата конца отпуска уже заполнена
                    if (needDisableByEndDate) {
                        // This tells the view model that this node's pair already has an end date,
                        // whenever the start row is bound. It is not limited to the moment the end
                        // date is first filled.
                        viewModel.vacationEndRangeAttributeFilled(node.nodeId, currentAttr.fromAttributeId, currentAttr.toAttributeId)
                    }

                    // The vacation count panel appears only on the start-date row, and only when
                    // the host's needShowVacationCount rule agrees.
                    binding.rlVacationAvailable.isVisible = needShowVacationCount

                    // The weekends/holidays note needs both the store flag and the vacation-count
                    // rule, so it never appears without the count panel.
                    binding.rlVacationWeekendsInfo.isVisible = viewModel.eventStore.state.showHolidaysInVacationInfo
                        && needShowVacationCount

                    // When the count is zero or less, nothing here is changed, and the
                    // selected-days views keep whatever visibility they already had from the
                    // layout or an earlier bind.
                    val vacationDaysCount = viewModel.eventStore.state.vacationDaysCount
                    if (vacationDaysCount > 0) {
                        binding.tvDaysSelected.text = PluralizeFormatter.pluralize(vacationDaysCount, days)

                        binding.tvDaysSelected.isVisible = true
                        binding.tvDescriptionSelected.isVisible = true
                    }

                    //блокируем выбор даты начала, если дата конца уже выбрана
                    binding.tvTextValue.isEnabled = !needDisableByEndDate
                    binding.tvComponentTitle.isEnabled = !needDisableByEndDate
                    binding.tilTextValue.isEnabled = !needDisableByEndDate
                }
            }

            // This counts the warnings stored under this pair's end id. For example, with warnings
            // {endId: [w1, w2]}, the end-date row gets a count of 2 and shows the container with
            // two rows. The start-date row shares endDateId but has a different id, so its
            // container stays hidden.
            val warningsCount = viewModel.softValidatorWarnings.value?.get(endDateId)?.size ?: 0
            binding.softValidatorWarningsContainer.isVisible = item.id == endDateId &&
                viewModel.softValidatorWarnings.value?.isNotEmpty() == true &&
                warningsCount > 0

            binding.softValidatorWarnings.removeAllViews()
            // Only the text of each warning is used. A missing key gives an empty list, so nothing
            // is added.
            viewModel.softValidatorWarnings.value?.let { addWarnings(binding.softValidatorWarnings, it[endDateId]?.map { w -> w.text }.orEmpty()) }

            // A read-only field returns before notifying the listener, so no picker opens. The
            // picker title depends on the field's role. If an id appears as both a from and a to
            // attribute, the start title wins because isStart is checked first.
            binding.tvTextValue.setOnClickListener {
                val hint = if (!currentAttr.readOnly) {
                    val isStart = attrs?.any { it.fromAttributeId == currentAttr.id } == true
                    val isEnd = attrs?.any { it.toAttributeId == currentAttr.id } == true
                    when {
                        isStart -> "Дата начала"
                        isEnd -> "Дата конца"
                        else -> "Выберите дату"
                    }
                } else {
                    return@setOnClickListener
                }
                listener.onSelectDateClicked(currentAttr.id, hint)
            }

            // The validators panel is visible only when needShowVacationRules returned true above.
            // The click just asks the host to show the rules.
            binding.rlValidators.setSafeOnClickListener {
                validatorsListener.showValidators()
            }

            // Theming is applied last, so it overrides any colors or corners the earlier steps
            // left from the layout.
            appThemeState?.let {
                binding.rlVacationAvailable.setCornerAll(it.getCornersL())
                binding.rlVacationWeekendsInfo.setCornerAll(it.getCornersL())
                binding.rlValidators.setCornerAll(it.getCornersL())
                binding.tvVacationDaysExplain.themedTextColorPrimary(it)
                binding.tvRuleExplain.themedTextColorPrimary(it)
                binding.tilTextValue.themedCornersSizeL(it)
                binding.tvTextValue.themedDrawableEndColorPrimary(it)
                binding.ivVacationDaysInfo.themedIconPrimary(it)
                binding.ivInfo.themedIconPrimary(it)
                binding.ivRequiredDot.themedIconPrimary(it)
            }
        }

        /**
         * Inflates one soft_warning_item row per string, each with full width and a 12dp top
         * margin. Because it only appends, the caller must empty the layout first or warnings
         * repeat.
         */
        private fun addWarnings(layout: LinearLayout, warnings: List<String>) {
            for (warn in warnings) {
                val warningView = LayoutInflater.from(layout.context)
                    .inflate(R.layout.soft_warning_item, layout, false)

                val textView = warningView.findViewById<TextView>(R.id.tvWarning)
                textView.text = warn

                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, getDp(12), 0, 0)

                layout.addView(warningView, params)
            }
        }

        /**
         * Only the presence of the key counts, so an answer stored as an empty string still makes
         * the start date count as filled.
         */
        private fun isStartAttributeFilled(currentAttr: RangeValidatorInner): Boolean {
            return viewModel.answers.value?.containsKey(currentAttr.fromAttributeId) == true
        }

        /**
         * The same key-presence rule as for the start date, applied to the pair's end attribute.
         */
        private fun isEndAttributeFilled(currentAttr: RangeValidatorInner): Boolean {
            return viewModel.answers.value?.containsKey(currentAttr.toAttributeId) == true
        }

        private fun getAttrsIds(): RangeValidatorInner? {
            val answerData = viewModel.answerData
            return if (answerData != null) {
                viewModel.getRangeAttributes(
                    answerData.nodeId,
                    answerData.formAttributeList,
                    answerData.formAttrId
                )
            } else {
                null
            }
        }

        /**
         * Returns every range pair that the view model finds for the node and the form attribute
         * list in answerData, or null when there is no answerData. The result feeds the attrs
         * field once, at holder creation.
         */
        private fun getAllAttrsIds(): List<RangeValidatorInner>? {
            val answerData: EventPreviewFragment.AnswerData? = viewModel.answerData
            return if (answerData != null) {
                viewModel.getAllRangeAttributes(
                    answerData.nodeId,
                    answerData.formAttributeList
                )
            } else {
                null
            }
        }
    }

    /**
     * Serves both Text and TextArea items, since both map to text_feild_item. It handles the
     * length limit, the numeric validation subtitle, compare-validator errors and default values.
     */
    inner class TextFieldViewHolder(private val binding: TextFeildItemBinding) :
        BaseViewHolder<FormAttributeDisplayItem>(binding.root) {
        private val observerRemovals = mutableListOf<() -> Unit>()

        override fun onBind(item: FormAttributeDisplayItem) {
            observerRemovals.forEach { it() }
            observerRemovals.clear()
            // The safe casts leave exactly one of the two non-null for a text row. A maxLength of
            // 0 or less is dropped by takeIf, so such a value behaves like having no limit.
            val currentTextAttr = item as? FormAttributeDisplayItem.Text
            val currentTextAreaAttr = item as? FormAttributeDisplayItem.TextArea
            val maxLength =
                (currentTextAttr?.options?.maxLength ?: currentTextAreaAttr?.options?.maxLength)
                    ?.takeIf { it > 0 }
            // Both validators are looked up for this node and attribute. A number validator
            // switches the keyboard to decimal numbers and is also used by updateTextSubtitle.
            val numberValidator = viewModel.getNumberValidator(node.nodeId, item.id)
            val valuesCompareValidator = viewModel.getValuesCompareValidator(node.nodeId, item.id)

            binding.tvTextValue.inputType = if (numberValidator != null) InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_CLASS_TEXT

            // On every change to answers, this observer does two things. It hides or shows the row
            // from the options, and when a compare validator exists it recomputes whether the
            // field is enabled and whether it should show a comparison error.
            observeBound(binding.ivRequiredDot.context as LifecycleOwner, viewModel.answers, observerRemovals) { metaAttr ->
                val needHide = item.options?.let {
                    it.hideFormAttributeByOptions(metaAttr)
                } ?: false
                if (needHide) {
                    itemView.visibility = View.GONE
                    itemView.layoutParams = itemView.layoutParams.apply { height = 0 }
                } else {
                    itemView.visibility = View.VISIBLE
                    itemView.layoutParams = itemView.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                }
                if (valuesCompareValidator != null) {
                    // A field disabled by the compare rule has its error cleared, so a locked
                    // field never shows a red message the user cannot act on.
                    val enableField = valuesCompareValidator.isAttributeEnabledForCompare(item.id, metaAttr)
                    binding.tilTextValue.isEnabled = enableField
                    binding.tilTextValue.isFocusableInTouchMode = enableField
                    binding.tvTextValue.isFocusableInTouchMode = enableField
                    if (!enableField) {
                        binding.tilTextValue.error = null
                        binding.tilTextValue.isErrorEnabled = false
                    }
                    // When the compare pair's "to" attribute has no value yet, the error is
                    // cleared without comparing. Otherwise the whole answers map and the node's
                    // selected validators decide validity. On failure, makeValidationRule builds
                    // the message from this field's name and the other field's name.
                    metaAttr.getAttribute(valuesCompareValidator.toAttributeId).let {
                        if (it.isNullOrEmpty()) {
                            binding.tilTextValue.error = null
                            binding.tilTextValue.isErrorEnabled = false
                        } else {
                            // The other side of the comparison is whichever id this field is not:
                            // the "to" id when this field is the "from" side, otherwise the "from"
                            // id.
                            val anotherAttributeId = if (item.id == valuesCompareValidator.fromAttributeId) {
                                valuesCompareValidator.toAttributeId
                            } else {
                                valuesCompareValidator.fromAttributeId
                            }
                            val anotherAttribute = viewModel.getItemNameById(anotherAttributeId)
                            val valid =
                                valuesCompareValidator.compareValues(metaAttr, viewModel.getSelectedNodeValidators(node.nodeId))
                            if (valid) {
                                binding.tilTextValue.error = null
                                binding.tilTextValue.isErrorEnabled = false
                            } else {
                                binding.tilTextValue.error =
                                    valuesCompareValidator.makeValidationRule(item.name, anotherAttribute)
                                binding.tilTextValue.isErrorEnabled = true
                            }
                        }
                    }
                }
            }
            binding.tvComponentTitle.text = item.name

            binding.ivRequiredDot.isVisible = item.required
            // For the attribute with this exact id, the dot is always shown, even when the
            // attribute is optional. It is replaced by an info icon that opens a two-part popup.
            if (item.id == "document_number") {
                binding.ivRequiredDot.isVisible = true

                binding.ivRequiredDot.setImageResource(R.drawable.ic_info_circle)
                binding.ivRequiredDot.setSafeOnClickListener { v ->
                    showPopup(v, R.layout.popup_top_arrow, R.layout.popup_change_number)
                }
            }

            // A tap on the text field only notifies valueListener. Editing itself is handled by
            // the text watcher.
            binding.tvTextValue.setOnClickListener {
                valueListener?.onItemClicked()
            }

            val textValue = viewModel.answers.value?.get(item.id)

            // This sets up the subtitle for the stored value. Because updateTextSubtitle ends by
            // calling onItemValueUpdated, binding alone reports the current value, or an empty
            // string, to valueListener.
            updateTextSubtitle(maxLength, textValue, numberValidator, item.id)

            val watcher = binding.tvTextValue.addTextChangedListener(afterTextChanged = {
                updateTextSubtitle(maxLength, it?.toString(), numberValidator, item.id)
            })
            observerRemovals.add { binding.tvTextValue.removeTextChangedListener(watcher) }

            // This runs after the compare-validator observer is registered. When the observer
            // fires, it sets enabled and focus on the layout, while this line sets the inner text
            // view.
            binding.tvTextValue.isEnabled = !item.readOnly

            // A default is used only when there is no stored answer. The watcher was registered
            // just above, so this setText runs updateTextSubtitle again and reports the default
            // through valueListener.
            if (textValue == null) {
                currentTextAreaAttr?.defaultValue?.let { binding.tvTextValue.setText(it.text) }
                currentTextAttr?.defaultValue?.let { binding.tvTextValue.setText(it.text) }
            } else {
                binding.tvTextValue.setText(textValue)
            }

            // The hint falls back to the attribute name when the description is null or empty.
            binding.tvTextValue.hint = if (item.description.isNullOrEmpty()) {
                item.name
            } else {
                item.description
            }

            viewModel.answers.value?.get(item.id)

            appThemeState?.let {
                binding.ivRequiredDot.themedIconPrimary(it)
                binding.tilTextValue.themedCornersSizeL(it)
            }
        }

        /**
         * Shows two popups anchored to the same view: an arrow popup placed by two dimension
         * offsets, and a content popup shifted 100 px to the left. Dismissing the content popup
         * also dismisses the arrow popup, so the two always close together.
         */
        private fun showPopup(view: View, layoutTopPopup: Int, layoutContentPopup: Int) {
            val context = binding.root.context
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val topArrOffset = context.resources.getDimensionPixelSize(R.dimen.popup_arrow_top_margin)
            val invitePopupDecreasedOffset =
                context.resources.getDimensionPixelSize(R.dimen.popup_invite_decreased_x_offset)

            val topPopup = inflatePopup(layoutTopPopup, inflater).apply {
                showAsDropDown(view, invitePopupDecreasedOffset, topArrOffset)
            }

            inflatePopup(layoutContentPopup, inflater).run {
                showAsDropDown(view, -100, 0)
                setOnDismissListener {
                    topPopup.dismiss()
                }
            }
        }

        /**
         * Inflates the layout without a parent and wraps it in a PopupWindow sized to its content.
         * The window is created focusable.
         */
        private fun inflatePopup(layoutId: Int, inflater: LayoutInflater): PopupWindow {
            val popupView = inflater.inflate(layoutId, null)
            return PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        }

        /**
         * Sets up the subtitle and counter for one text value, then reports it to valueListener.
         * For example, with maxLength 50, text "abc" and no failing validator, the subtitle shows
         * the length message in tertiary color and the counter shows 3/50. A failing number
         * validator shows its error in red and hides the counter. Without a limit, an empty or
         * valid value hides both.
         */
        fun updateTextSubtitle(
            maxLength: Int?,
            textValue: String?,
            numberValidator: NumberValidator?,
            itemId: String,
        ) {
            var currentTextLength = textValue?.length ?: 0
            if (maxLength != null) {
                // The field's one LengthFilter is set to maxLength, so typing is cut off there.
                // Without a limit the else branch clears it, so a reused row keeps no old limit.
                binding.tvTextValue.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                // Empty text always shows the neutral limit message with a counter of 0/max, even
                // if a number validator exists, because validation runs only on non-empty text.
                if (textValue.isNullOrEmpty()) {
                    binding.tilTextValue.isErrorEnabled = false
                    binding.tvComponentSubTitle.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.colorTextTertiary
                        )
                    )
                    binding.tvComponentSubTitle.visibility = View.VISIBLE
                    binding.tvComponentSubTitle.text = "Количество символов ограничено"

                    binding.tvComponentCounter.visibility = View.VISIBLE
                    binding.tvComponentCounter.text = "${currentTextLength}/${maxLength}"
                } else {
                    // validate returning null means the value passed. When there is no validator
                    // at all, validationError is null and this falls through to the neutral
                    // branch.
                    val validationError = numberValidator?.validate(textValue)
                    if (numberValidator != null && validationError != null) {
                        binding.tilTextValue.isErrorEnabled = true
                        // в тексте ошибки может быть прямое указание на текущее правило валидации, поэтому надо показать ошибку
                        binding.tvComponentSubTitle.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.colorAccentRed
                            )
                        )
                        binding.tvComponentSubTitle.visibility = View.VISIBLE
                        binding.tvComponentSubTitle.text = validationError

                        binding.tvComponentCounter.visibility = View.GONE
                    } else {
                        binding.tilTextValue.isErrorEnabled = false
                        binding.tvComponentSubTitle.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.colorTextTertiary
                            )
                        )
                        binding.tvComponentSubTitle.visibility = View.VISIBLE
                        binding.tvComponentSubTitle.text = "Количество символов ограничено"

                        binding.tvComponentCounter.visibility = View.VISIBLE
                        // The length is clamped to maxLength, so for a value longer than the
                        // limit, such as a 60-character default with a limit of 50, the counter
                        // reads 50/50.
                        binding.tvComponentCounter.text =
                            "${
                                minOf(
                                    currentTextLength,
                                    maxLength
                                )
                            }/${maxLength}"
                    }
                }
            } else {
                binding.tvTextValue.filters = arrayOf()
                if (textValue.isNullOrEmpty()) {
                    binding.tilTextValue.error = null
                    binding.tilTextValue.isErrorEnabled = false
                    binding.tvComponentSubTitle.visibility = View.GONE
                    binding.tvComponentCounter.visibility = View.GONE
                } else {
                    val validationError = numberValidator?.validate(textValue)
                    // Here the layout's own error text is cleared but error mode is turned on, so
                    // the visible message comes from the red subtitle instead.
                    if (numberValidator != null && validationError != null) {
                        binding.tilTextValue.error = null
                        binding.tilTextValue.isErrorEnabled = true

                        // в тексте ошибки может быть прямое указание на текущее правило валидации, поэтому надо показать ошибку
                        binding.tvComponentSubTitle.setTextColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.colorAccentRed
                            )
                        )
                        binding.tvComponentSubTitle.visibility = View.VISIBLE
                        binding.tvComponentSubTitle.text = validationError

                        binding.tvComponentCounter.visibility = View.GONE
                    } else {
                        binding.tilTextValue.error = null
                        binding.tilTextValue.isErrorEnabled = false

                        binding.tvComponentSubTitle.visibility = View.GONE

                        binding.tvComponentCounter.visibility = View.GONE
                    }
                }
            }
            // This runs on every bind and every edit, including an empty value sent as an empty
            // string, so the host always sees the latest text.
            valueListener?.onItemValueUpdated(itemId, textValue.orEmpty())
        }
    }

    /**
     * Renders a SelectInput as a vertical list of choices in a nested RecyclerView. Selections are
     * stored through the view model by ChoicesAdapter.
     */
    inner class ChooseItemViewHolder(private val binding: ChooseItemBinding) :
        BaseViewHolder<FormAttributeDisplayItem>(binding.root) {
        private val observerRemovals = mutableListOf<() -> Unit>()

        override fun onBind(item: FormAttributeDisplayItem) {
            observerRemovals.forEach { it() }
            observerRemovals.clear()
            val input = item as FormAttributeDisplayItem.SelectInput
            // The hide check reads viewModel.answers.value rather than the observer's argument,
            // and the row counts as hidden only when the options exist and
            // hideFormAttributeByOptions returns true.
            observeBound(binding.root.context as LifecycleOwner, viewModel.answers, observerRemovals) { metaAttr ->
                val needHide = viewModel.answers.value?.let {
                    input.options?.let { options ->
                        options.hideFormAttributeByOptions(it)
                    }
                } ?: false
                if (needHide == true) {
                    itemView.visibility = View.GONE
                    itemView.layoutParams = itemView.layoutParams.apply { height = 0 }
                } else {
                    itemView.visibility = View.VISIBLE
                    itemView.layoutParams = itemView.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                }
            }
            // A new ChoicesAdapter is built on every bind over a mutable copy of the choices, or
            // an empty list. It gets the outer TemplateAdapter through ChooseItemFilterSelectListener,
            // and isMultiple decides single or multiple selection.
            val adapter = ChoicesAdapter(
                input.id,
                input.options?.choices?.toMutableList() ?: mutableListOf(),
                viewModel,
                ChooseItemFilterSelectListener(this@TemplateAdapter, input),
                input.isMultiple
            )
            binding.rvFilters.layoutManager = LinearLayoutManager(
                binding.rvFilters.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.rvFilters.adapter = adapter
            // Nested scrolling is turned off, so the inner list grows to full height and scrolls
            // with the outer form.
            binding.rvFilters.isNestedScrollingEnabled = false

            binding.tvComponentTitle.text = input.name

            binding.ivRequiredDot.isVisible = input.required

            // This matches any answer key that contains the attribute id as a substring. Keys
            // built around the id therefore count as already answered. Defaults are stored only
            // when no such key exists, and then the host is told to refresh its button.
            val foundData = viewModel.answers.value?.filter {
                it.key.contains(input.id)
            }
            if (foundData.isNullOrEmpty()) {
                input.defaultValue.forEach {
                    viewModel.putChoicesAnswers(
                        input.id,
                        it,
                        input.isMultiple
                    )
                }
                itemListener.onUpdateOnlyButton()
            }

            // The empty click listener still makes the row clickable, so taps on the row
            // background are consumed here and do nothing.
            binding.root.setOnClickListener {
            }

            appThemeState?.let {
                binding.ivRequiredDot.themedIconPrimary(it)
            }
        }
    }

    /**
     * Renders Year and Option attributes as a selector that opens a catalog screen. The chosen
     * values come back through answersCatalog.
     */
    inner class SelectItemViewHolder(private val binding: SelectReasonItemBinding) :
        BaseViewHolder<FormAttributeDisplayItem>(binding.root) {
        private val observerRemovals = mutableListOf<() -> Unit>()

        override fun onBind(item: FormAttributeDisplayItem) {
            observerRemovals.forEach { it() }
            observerRemovals.clear()
            val currentAttrYear = item as? FormAttributeDisplayItem.Year
            val currentAttrOption = item as? FormAttributeDisplayItem.Option

            // The defaults come from whichever subtype this item is. currentAttr is null for any
            // other subtype, and then only theming below is applied.
            val list = currentAttrYear?.defaultValue
                ?: currentAttrOption?.defaultValue
            val currentAttr = currentAttrYear ?: currentAttrOption

            if (currentAttr != null) {
                observeBound(binding.root.context as LifecycleOwner, viewModel.answers, observerRemovals) { metaAttr ->
                    val needHide = metaAttr?.let {
                        currentAttr.options?.let {
                            it.hideFormAttributeByOptions(
                                metaAttr
                            )
                        }
                    } ?: false
                    if (needHide) {
                        itemView.visibility = View.GONE
                        itemView.layoutParams = itemView.layoutParams.apply { height = 0 }
                    } else {
                        itemView.visibility = View.VISIBLE
                        itemView.layoutParams = itemView.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                    }
                }
                binding.tvComponentTitle.text = currentAttr.name

                binding.ivRequiredDot.isVisible = currentAttr.required

                binding.tvTextValue.hint = if (currentAttr.description.isNullOrEmpty()) {
                    currentAttr.name
                } else {
                    currentAttr.description
                }

                // valueListener is notified on every tap. The catalog opens only for editable
                // attributes, so read-only rows react only by notifying.
                binding.tvTextValue.setOnClickListener {
                    valueListener?.onItemClicked()
                    if (!currentAttr.readOnly) {
                        validatorsListener.showCatalog(currentAttr)
                    }
                }

                binding.tvTextValue.isEnabled = !currentAttr.readOnly

                // A second answers observer is registered just for the compare validator. It sets
                // enabled state and error through the validate helper, using the same other-side
                // rule as the text row.
                val valuesCompareValidator = viewModel.getValuesCompareValidator(node.nodeId, item.id)
                observeBound(binding.tvComponentTitle.context as LifecycleOwner, viewModel.answers, observerRemovals) { metaAttr ->
                    if (valuesCompareValidator != null) {
                        binding.tilTextValue.isEnabled =
                            valuesCompareValidator.isAttributeEnabledForCompare(item.id, metaAttr)
                        if (!binding.tilTextValue.isEnabled) {
                            binding.tilTextValue.error = null
                            binding.tilTextValue.isErrorEnabled = false
                        }
                        metaAttr.getAttribute(valuesCompareValidator.toAttributeId).let {
                            if (it.isNullOrEmpty()) {
                                binding.tilTextValue.error = null
                                binding.tilTextValue.isErrorEnabled = false
                            } else {
                                val anotherAttributeId = if (currentAttr.id == valuesCompareValidator.fromAttributeId) {
                                    valuesCompareValidator.toAttributeId
                                } else {
                                    valuesCompareValidator.fromAttributeId
                                }
                                val anotherAttribute = viewModel.getItemNameById(anotherAttributeId)
                                validate(
                                    valuesCompareValidator,
                                    metaAttr,
                                    currentAttr.name,
                                    anotherAttribute
                                )
                            }
                        }
                    }
                }

                // When a selection for this attribute is stored, it is shown and the host button
                // is refreshed. Otherwise the defaults are stored as catalog answers, and each one
                // is also written into answers under an indexed key. The index is the count of
                // keys already containing attributes[id], so two defaults with no earlier keys go
                // to [0] and then [1].
                observeBound(binding.tvComponentTitle.context as LifecycleOwner, viewModel.answersCatalog, observerRemovals) { map ->
                    val foundData = map[currentAttr.id]
                    if (foundData != null) {
                        setValue(foundData)
                        itemListener.onUpdateOnlyButton()
                    } else {
                        if (list != null && list.isNotEmpty()) {
                            val displayItems = list.mapToDisplayItem()
                            viewModel.putCatalogAnswers(currentAttr.id, displayItems)

                            displayItems.forEach {
                                val iterations =
                                    viewModel.answers.value?.keys?.filter {
                                        it.contains("attributes[${currentAttr.id}]")
                                    }?.size
                                val answerId = "attributes[${currentAttr.id}]" + "[$iterations]"

                                viewModel.putAnswers(answerId, it.id)
                            }
                            itemListener.onUpdateOnlyButton()
                        }
                    }
                }

                // The max-year validator panel is shown only when the host says so. Tapping it
                // opens the selector validators.
                binding.rlValidators.isVisible = validatorsListener.needShowMaxYearValidator()

                binding.rlValidators.setOnClickListener {
                    validatorsListener.showSelectorValidators()
                }

                // Only the document at viewModel.currentDocPosition is checked, and
                // distinctUntilChanged skips emissions equal to the previous list. A null list or
                // an out-of-range position leaves the row unchanged. PROCESSING disables the field
                // and removes its arrow, while every other status enables it and restores the
                // arrow.
                val uiFlow = viewModel.formMetaProcessingDocuments.distinctUntilChanged()
                observeBound(binding.root.context as LifecycleOwner, uiFlow, observerRemovals) {
                    val pos = it?.getOrNull(viewModel.currentDocPosition) ?: return@observeBound
                    when (pos.documentProcessStatus) {
                        DocumentProcessStatus.PROCESSING -> {
                            binding.tilTextValue.isEnabled = false
                            binding.tvTextValue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                0,
                                0
                            )
                        }

                        DocumentProcessStatus.RECOGNIZE_COMPLETE -> {
                            binding.tilTextValue.isEnabled = true
                            binding.tvTextValue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_arrow_down,
                                0
                            )
                        }

                        DocumentProcessStatus.FAILED -> {
                            binding.tilTextValue.isEnabled = true
                            binding.tvTextValue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_arrow_down,
                                0
                            )
                        }

                        DocumentProcessStatus.COMPLETE -> {
                            binding.tilTextValue.isEnabled = true
                            binding.tvTextValue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_arrow_down,
                                0
                            )
                        }

                        DocumentProcessStatus.NEED_TO_FILL -> {
                            binding.tilTextValue.isEnabled = true
                            binding.tvTextValue.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_arrow_down,
                                0
                            )
                        }
                    }
                }
            }

            appThemeState?.let {
                binding.ivRequiredDot.themedIconPrimary(it)
                binding.tilTextValue.themedCornersSizeL(it)
                binding.tvTextValue.themedDrawableEndColorPrimary(it)
                binding.tvRuleExplain.themedTextColorPrimary(it)
                binding.ivInfo.themedIconPrimary(it)
                binding.rlValidators.setCornerAll(it.getCornersL())
            }
        }

        /**
         * Converts the screen width to dp. For example, 1080 px at density 2.75 gives about 392.7
         * dp. getUnfitWords uses this to build the display text. When the text contains the
         * marker, its last 8 characters are greyed, so for a 40-character result the span covers
         * indices 32 to 40.
         */
        fun setValue(textsAndUrls: List<MultipleSelectionAttributeDisplayItem>) {
            val density: Float = binding.tvComponentTitle.resources.displayMetrics.density
            val screenWidth = binding.tvComponentTitle.resources.displayMetrics.widthPixels
            val screenWidthInDp = (screenWidth / density).toDouble()

            if (screenWidthInDp > 0) {
                //получаем текст с эллипсисом
                val text = textsAndUrls.getUnfitWords(screenWidthInDp)
                val finalText = SpannableString(text)
                //проверяем, содержит ли результирующий текст "и еще", и красим хвост
                if (text.contains("и еще")) {
                    val subtileTextColor = Color.GRAY
                    val colorSpan = ForegroundColorSpan(subtileTextColor)
                    finalText.setSpan(
                        colorSpan,
                        text.length - 8,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.tvTextValue.setText(finalText)
            }
        }

        /**
         * Compares the given form values using this node's selected validators. A pass clears the
         * error, and a failure shows makeValidationRule's message built from both attribute names.
         */
        private fun validate(
            valuesCompareValidator: ValuesCompareValidator,
            formValues: Map<String, String>,
            attributeName: String,
            anotherAttributeName: String
        ) {
            val valid =
                valuesCompareValidator.compareValues(formValues, viewModel.getSelectedNodeValidators(node.nodeId))
            if (valid) {
                binding.tilTextValue.error = null
                binding.tilTextValue.isErrorEnabled = false
            } else {
                binding.tilTextValue.error =
                    valuesCompareValidator.makeValidationRule(attributeName, anotherAttributeName)
                binding.tilTextValue.isErrorEnabled = true
            }
        }
    }

    /**
     * Renders a Computed attribute whose value is recalculated from the other answers each time
     * they change. The info panel shows the formula with attribute names filled in.
     */
    inner class ComputedFieldViewHolder(private val binding: ComputedItemBinding) :
        BaseViewHolder<FormAttributeDisplayItem>(binding.root) {
        private val observerRemovals = mutableListOf<() -> Unit>()

        override fun onBind(item: FormAttributeDisplayItem) {
            observerRemovals.forEach { it() }
            observerRemovals.clear()
            val currentAttr = item as? FormAttributeDisplayItem.Computed
            // On every change to answers, the form attributes for the node are fetched, the
            // answers map goes through setAttributeWord, and calculate produces the new text. When
            // the view model returns no form attributes, the field keeps its last value.
            observeBound(binding.root.context as LifecycleOwner, viewModel.answers, observerRemovals) { metaAttr ->
                metaAttr?.let {
                    val formAttributeList = viewModel.getFormAttributes(node)
                    if (formAttributeList != null) {
                        val convertedMetaAttr = metaAttr.setAttributeWord()
                        val expression = currentAttr?.calculate(convertedMetaAttr, formAttributeList)
                        binding.tvTextValue.setText(expression)
                    }
                }
            }
            binding.tvComponentTitle.text = item.name

            binding.ivRequiredDot.isVisible = item.required

            binding.tvTextValue.isEnabled = !item.readOnly

            // The formula is built only when clicked, from the current form attributes, so it
            // follows any change to the attribute list.
            binding.rlValidators.setOnClickListener {
                val formAttributeList = viewModel.getFormAttributes(node)
                val formula = if (formAttributeList != null) {
                    currentAttr?.processFormulaNames(formAttributeList)
                } else {
                    null
                }
                viewModel.showCalculateFormula(formula.toString())
            }

            // The default is written first and a stored answer then replaces it, so a saved value
            // always wins over the default on bind.
            currentAttr?.defaultValue?.let {
                binding.tvTextValue.setText(it.text.toString())
            }

            binding.tvTextValue.hint = item.description

            val textValue = viewModel.answers.value?.get(item.id)

            if (textValue != null) {
                binding.tvTextValue.setText(textValue)
            }

            appThemeState?.let {
                binding.ivRequiredDot.themedIconPrimary(it)
                binding.tilTextValue.themedCornersSizeL(it)
                binding.tvRuleExplain.themedTextColorPrimary(it)
                binding.ivInfo.themedIconPrimary(it)
                binding.rlValidators.setCornerAll(it.getCornersL())
            }
        }

    }

    /**
     * One holder serves Employee, TextCatalog, TextFixedCatalog and AddressCatalog. The subtype
     * decides the end icon, the fallback hint and whether defaults exist, and the selected values
     * come from answersCatalog.
     */
    inner class SelectCatalogViewHolder(private val binding: SelectCatalogItemBinding) :
        BaseViewHolder<FormAttributeDisplayItem>(binding.root) {
        private val observerRemovals = mutableListOf<() -> Unit>()

        override fun onBind(item: FormAttributeDisplayItem) {
            observerRemovals.forEach { it() }
            observerRemovals.clear()
            // The hide check reads viewModel.answers.value rather than the observer's argument. A
            // null answers map or null options leaves the row visible.
            observeBound(binding.ivRequiredDot.context as LifecycleOwner, viewModel.answers, observerRemovals) { metaAttr ->
                val needHide = viewModel.answers.value?.let { answers ->
                    item.options?.let {
                        it.hideFormAttributeByOptions(
                            answers
                        )
                    }
                } ?: false
                if (needHide == true) {
                    itemView.visibility = View.GONE
                    itemView.layoutParams = itemView.layoutParams.apply { height = 0 }
                } else {
                    itemView.visibility = View.VISIBLE
                    itemView.layoutParams = itemView.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                }
            }
            val currentAttrEmployee = item as? FormAttributeDisplayItem.Employee
            val currentAttrSelect = item as? FormAttributeDisplayItem.TextCatalog
            val currentAttrTextFixedCatalog = item as? FormAttributeDisplayItem.TextFixedCatalog
            val currentAttrAddressCatalog = item as? FormAttributeDisplayItem.AddressCatalog

            var hintName = ""

            // Employee rows get a dropdown arrow and address rows get no end icon. The other
            // catalog types keep whatever drawable their layout defines. hintName stays empty for
            // them.
            if (currentAttrEmployee != null) {
                binding.tvTextValue.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                hintName = "Выберите сотрудников"
            }

            if (currentAttrAddressCatalog != null) {
                binding.tvTextValue.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                hintName = "Выберите адрес"
            }

            // Only TextCatalog and TextFixedCatalog carry defaults, so Employee and AddressCatalog
            // rows never store default selections.
            val defaultValue = currentAttrSelect?.defaultValue ?: currentAttrTextFixedCatalog?.defaultValue

            // The first subtype that matches becomes currentAttr. That is the object passed to
            // showCatalog, so the host receives the concrete subtype.
            val currentAttr = currentAttrEmployee ?: currentAttrSelect ?: currentAttrTextFixedCatalog ?: currentAttrAddressCatalog

            if (currentAttr != null) {
                binding.ivRequiredDot.isVisible = item.required
                binding.tvComponentTitle.text = currentAttr.name
                val valuesCompareValidator = viewModel.getValuesCompareValidator(node.nodeId, item.id)

                // A stored selection is shown. Otherwise non-empty default values are mapped with
                // this item's id and stored, which refreshes the host button. Compare-validator
                // state is recalculated on each catalog change, reading the current answers map or
                // an empty map when it is null.
                observeBound(binding.tvComponentTitle.context as LifecycleOwner, viewModel.answersCatalog, observerRemovals) { map ->
                    val foundData = map[item.id]
                    if (foundData != null) {
                        setValue(foundData)
                    } else if (defaultValue != null) {
                        val values = defaultValue.values
                        if (values != null && values.isNotEmpty()) {
                            val displayItems = values.mapToDisplayItemValues(item.id)
                            viewModel.putCatalogAnswers(item.id, displayItems)
                            itemListener.onUpdateOnlyButton()
                        }
                    }
                    if (valuesCompareValidator != null) {
                        binding.tilTextValue.isEnabled =
                            valuesCompareValidator.isAttributeEnabledForCompare(item.id, viewModel.answers.value ?: mapOf())
                        binding.tilTextValue.isFocusableInTouchMode = binding.tilTextValue.isEnabled
                        binding.tvTextValue.isFocusableInTouchMode = binding.tilTextValue.isEnabled
                        if (!binding.tilTextValue.isEnabled) {
                            binding.tilTextValue.error = null
                            binding.tilTextValue.isErrorEnabled = false
                        }
                        // The presence check for the other side looks in the catalog map, not in
                        // answers. So a comparison runs only once the "to" attribute has catalog
                        // selections.
                        map[valuesCompareValidator.toAttributeId].let {
                            if (it.isNullOrEmpty()) {
                                binding.tilTextValue.error = null
                                binding.tilTextValue.isErrorEnabled = false
                            } else {
                                val anotherAttributeId = if (item.id == valuesCompareValidator.fromAttributeId) {
                                    valuesCompareValidator.toAttributeId
                                } else {
                                    valuesCompareValidator.fromAttributeId
                                }
                                val anotherAttribute = viewModel.getItemNameById(anotherAttributeId)
                                validate(
                                    valuesCompareValidator,
                                    viewModel.answers.value ?: mapOf(),
                                    item.name,
                                    anotherAttribute
                                )
                            }
                        }
                    }
                }

                // The description wins. hintName is used only when the description is null, so an
                // empty description leaves the hint blank.
                binding.tvTextValue.hint = currentAttr.description ?: hintName

                binding.tvTextValue.setOnClickListener {
                    validatorsListener.showCatalog(currentAttr)
                }
            }

            appThemeState?.let {
                binding.tilTextValue.themedCornersSizeL(it)
                binding.tvTextValue.themedDrawableEndColorPrimary(it)
                binding.ivRequiredDot.themedIconPrimary(it)
            }
        }

        /**
         * A single selection is shown as its plain value. Several selections go through
         * getUnfitWords and the 8-character grey tail, as in the reason selector. When the width
         * in dp is not positive, the field is not changed.
         */
        fun setValue(textsAndUrls: List<MultipleSelectionAttributeDisplayItem>) {
            val density: Float = binding.tvComponentTitle.resources.displayMetrics.density
            val screenWidth = binding.tvComponentTitle.resources.displayMetrics.widthPixels
            val screenWidthInDp = (screenWidth / density).toDouble()

            if (textsAndUrls.size == 1) {
                binding.tvTextValue.setText(textsAndUrls.first().value)
            } else {
                if (screenWidthInDp > 0) {
                    //получаем текст с эллипсисом
                    val text = textsAndUrls.getUnfitWords(screenWidthInDp)
                    val finalText = SpannableString(text)
                    //проверяем, содержит ли результирующий текст "и еще", и красим хвост
                    if (text.contains("и еще")) {
                        val subtileTextColor = Color.GRAY
                        val colorSpan = ForegroundColorSpan(subtileTextColor)
                        finalText.setSpan(
                            colorSpan,
                            text.length - 8,
                            text.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    binding.tvTextValue.setText(finalText)
                }
            }
        }

        /**
         * Before comparing, the form values are passed through clearKeys. Otherwise this works
         * like the other validate helpers: a pass clears the error, and a failure shows the rule
         * text.
         */
        private fun validate(
            valuesCompareValidator: ValuesCompareValidator,
            formValues: Map<String, String>,
            attributeName: String,
            anotherAttributeName: String
        ) {
            val preparedFormValues = formValues.clearKeys()
            val valid =
                valuesCompareValidator.compareValues(preparedFormValues, viewModel.getSelectedNodeValidators(node.nodeId))
            if (valid) {
                binding.tilTextValue.error = null
                binding.tilTextValue.isErrorEnabled = false
            } else {
                binding.tilTextValue.error =
                    valuesCompareValidator.makeValidationRule(attributeName, anotherAttributeName)
                binding.tilTextValue.isErrorEnabled = true
            }
        }
    }

    /**
     * Renders a LinkURL attribute as a text field, with the same hide and compare-validator logic
     * as the plain text row.
     */
    inner class LinkFieldViewHolder(private val binding: LinkFeildItemBinding) :
        BaseViewHolder<FormAttributeDisplayItem>(binding.root) {
        private val observerRemovals = mutableListOf<() -> Unit>()

        override fun onBind(item: FormAttributeDisplayItem) {
            observerRemovals.forEach { it() }
            observerRemovals.clear()
            val currentAttr = item as? FormAttributeDisplayItem.LinkURL
            val valuesCompareValidator = viewModel.getValuesCompareValidator(node.nodeId, item.id)
            observeBound(binding.ivRequiredDot.context as LifecycleOwner, viewModel.answers, observerRemovals) { metaAttr ->
                val needHide = metaAttr?.let {
                    item.options?.let { it.hideFormAttributeByOptions(metaAttr) }
                } ?: false
                if (needHide) {
                    itemView.visibility = View.GONE
                    itemView.layoutParams = itemView.layoutParams.apply { height = 0 }
                } else {
                    itemView.visibility = View.VISIBLE
                    itemView.layoutParams = itemView.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                }
                if (valuesCompareValidator != null) {
                    val enableField = valuesCompareValidator.isAttributeEnabledForCompare(item.id, metaAttr)
                    binding.tilTextValue.isEnabled = enableField
                    binding.tilTextValue.isFocusableInTouchMode = enableField
                    binding.tvTextValue.isFocusableInTouchMode = enableField
                    if (!enableField) {
                        binding.tilTextValue.error = null
                        binding.tilTextValue.isErrorEnabled = false
                    }
                    metaAttr.getAttribute(valuesCompareValidator.toAttributeId).let {
                        if (it.isNullOrEmpty()) {
                            binding.tilTextValue.error = null
                            binding.tilTextValue.isErrorEnabled = false
                        } else {
                            val anotherAttributeId = if (item.id == valuesCompareValidator.fromAttributeId) {
                                valuesCompareValidator.toAttributeId
                            } else {
                                valuesCompareValidator.fromAttributeId
                            }
                            val anotherAttribute = viewModel.getItemNameById(anotherAttributeId)
                            val valid =
                                valuesCompareValidator.compareValues(metaAttr, viewModel.getSelectedNodeValidators(node.nodeId))
                            if (valid) {
                                binding.tilTextValue.error = null
                                binding.tilTextValue.isErrorEnabled = false
                            } else {
                                binding.tilTextValue.error =
                                    valuesCompareValidator.makeValidationRule(item.name, anotherAttribute)
                                binding.tilTextValue.isErrorEnabled = true
                            }
                        }
                    }
                }
            }
            binding.tvComponentTitle.text = item.name

            binding.ivRequiredDot.isVisible = item.required

            // Every edit is sent to valueListener. The watcher is registered before the default
            // and stored values are set below, so setting them also reports the value.
            val watcher = binding.tvTextValue.addTextChangedListener(afterTextChanged = {
                valueListener?.onItemValueUpdated(item.id, it?.toString().orEmpty())
            })
            observerRemovals.add { binding.tvTextValue.removeTextChangedListener(watcher) }

            binding.tvTextValue.isEnabled = !item.readOnly

            // The default is applied first and a stored answer then overrides it.
            currentAttr?.defaultValue?.let {
                binding.tvTextValue.setText(it.text)
            }

            binding.tvTextValue.hint = item.description

            val textValue = viewModel.answers.value?.get(item.id)

            if (textValue != null) {
                binding.tvTextValue.setText(textValue)
            }

            appThemeState?.let {
                binding.ivRequiredDot.themedIconPrimary(it)
                binding.tilTextValue.themedCornersSizeL(it)
            }
        }
    }

    /**
     * Renders a single file attribute for the meta form, used when isFromMeta is true. It handles
     * a 20MB size check, the image preview, deletion through a confirmation dialog, and optional
     * QR-code recognition driven by the cached-file and processing-status LiveData.
     */
    inner class UploadDocumentMetaViewHolder(private val binding: DocumentUploadMetaItemBinding) :
        BaseViewHolder<FormAttributeDisplayItem>(binding.root) {
        private val observerRemovals = mutableListOf<() -> Unit>()

        override fun onBind(item: FormAttributeDisplayItem) {
            observerRemovals.forEach { it() }
            observerRemovals.clear()
            val currentAttr = item as FormAttributeDisplayItem.File
            // A default file is passed to saveFiles on every bind of this row, not only the first
            // time.
            currentAttr.defaultValue?.let {
                viewModel.saveFiles(
                    currentAttr.id, it
                )
            }
            binding.tvComponentTitle.text = currentAttr.name
            binding.tvComponentTitle.visibility = View.VISIBLE

            binding.ivRequiredDot.isVisible = currentAttr.required

            // A hidden row also hides its title and collapses to height 0. A visible row gets a
            // fixed layout height of 1300 px instead of WRAP_CONTENT.
            observeBound(binding.ivDocument.context as LifecycleOwner, viewModel.answers, observerRemovals) { metaAttr ->
                val needHide = viewModel.answers.value?.let {
                    currentAttr.options?.let { options ->
                        options.hideFormAttributeByOptions(it)
                    }
                } ?: false
                if (needHide) {
                    binding.tvComponentTitle.visibility = View.GONE
                    itemView.visibility = View.GONE
                    itemView.layoutParams = itemView.layoutParams.apply { height = 0 }
                } else {
                    binding.tvComponentTitle.visibility = View.VISIBLE
                    itemView.visibility = View.VISIBLE
                    itemView.layoutParams = itemView.layoutParams.apply { height = 1300 }
                }
            }
            // Only the document at currentDocPosition drives this row, and a missing entry leaves
            // the row unchanged. PROCESSING shows the progress block and messages and hides every
            // other control. The other four statuses all show the preview and delete controls and
            // clear the texts.
            val uiFlow = viewModel.formMetaProcessingDocuments.distinctUntilChanged()
            observeBound(binding.ivDocument.context as LifecycleOwner, uiFlow, observerRemovals) {
                val pos = it?.getOrNull(viewModel.currentDocPosition) ?: return@observeBound
                when (pos.documentProcessStatus) {
                    // While recognition runs, the delete and preview controls are hidden, so the
                    // file cannot be removed or viewed mid-process.
                    DocumentProcessStatus.PROCESSING -> {
                        binding.rlEventType.setStrokeColor(
                            ContextCompat.getColor(
                                binding.rlEventType.context,
                                R.color.color_stroke_grey_dark
                            )
                        )
                        binding.tvErrorText.visibility = View.GONE
                        binding.rlProgressDocument.visibility = View.VISIBLE

                        binding.ivDocument.visibility = View.GONE
                        binding.tvRecognizeEnabled.visibility = View.GONE
                        binding.ivDelete.visibility = View.GONE
                        binding.ivPreviewDocument.visibility = View.GONE

                        binding.tvDocName.text = "Распознаем чек…"
                        binding.tvDocDescription.text =
                            "Вы можете продолжить пользоваться приложением – мы сообщим, как только распознавание завершится"
                    }

                    // RECOGNIZE_COMPLETE, FAILED, COMPLETE and NEED_TO_FILL all produce this same
                    // layout state.
                    DocumentProcessStatus.RECOGNIZE_COMPLETE -> {
                        binding.rlEventType.setStrokeColor(
                            ContextCompat.getColor(
                                binding.rlEventType.context,
                                R.color.color_stroke_grey_dark
                            )
                        )
                        binding.tvErrorText.visibility = View.GONE

                        binding.ivDocument.visibility = View.GONE
                        binding.tvRecognizeEnabled.visibility = View.GONE
                        binding.rlProgressDocument.visibility = View.GONE

                        binding.ivDelete.visibility = View.VISIBLE
                        binding.ivPreviewDocument.visibility = View.VISIBLE

                        binding.tvDocName.text = ""
                        binding.tvDocDescription.text = ""
                    }

                    DocumentProcessStatus.FAILED -> {
                        binding.rlEventType.setStrokeColor(
                            ContextCompat.getColor(
                                binding.rlEventType.context,
                                R.color.color_stroke_grey_dark
                            )
                        )
                        binding.tvErrorText.visibility = View.GONE

                        binding.ivDocument.visibility = View.GONE
                        binding.tvRecognizeEnabled.visibility = View.GONE
                        binding.rlProgressDocument.visibility = View.GONE

                        binding.ivDelete.visibility = View.VISIBLE
                        binding.ivPreviewDocument.visibility = View.VISIBLE

                        binding.tvDocName.text = ""
                        binding.tvDocDescription.text = ""
                    }

                    DocumentProcessStatus.COMPLETE -> {
                        binding.rlEventType.setStrokeColor(
                            ContextCompat.getColor(
                                binding.rlEventType.context,
                                R.color.color_stroke_grey_dark
                            )
                        )
                        binding.tvErrorText.visibility = View.GONE

                        binding.ivDocument.visibility = View.GONE
                        binding.tvRecognizeEnabled.visibility = View.GONE
                        binding.rlProgressDocument.visibility = View.GONE

                        binding.ivDelete.visibility = View.VISIBLE
                        binding.ivPreviewDocument.visibility = View.VISIBLE

                        binding.tvDocName.text = ""
                        binding.tvDocDescription.text = ""
                    }

                    DocumentProcessStatus.NEED_TO_FILL -> {
                        binding.rlEventType.setStrokeColor(
                            ContextCompat.getColor(
                                binding.rlEventType.context,
                                R.color.color_stroke_grey_dark
                            )
                        )
                        binding.tvErrorText.visibility = View.GONE

                        binding.ivDocument.visibility = View.GONE
                        binding.tvRecognizeEnabled.visibility = View.GONE
                        binding.rlProgressDocument.visibility = View.GONE

                        binding.ivDelete.visibility = View.VISIBLE
                        binding.ivPreviewDocument.visibility = View.VISIBLE

                        binding.tvDocName.text = ""
                        binding.tvDocDescription.text = ""
                    }
                }
            }
            // The stored answer for this attribute is the key used to find the cached file's uuid.
            // Recognition is sent only when the qrcode option is on, the uuid is non-empty, the
            // uuid is not already in sentToRecognize, and an answer exists. The uuid is added
            // before sending, so repeated emissions do not send it again.
            observeBound(binding.ivDocument.context as LifecycleOwner, viewModel.cachedFilesFormDataList, observerRemovals) { metaAttr ->
                val metaAttrList = viewModel.answers.value
                val fileKey = metaAttrList?.get(currentAttr.id).orEmpty()

                metaAttr?.let {
                    val fileUuid = metaAttr.getCachedFileId(currentAttr.id, eventId, fileKey)

                    if (fileUuid != null) {
                        val qrcode = currentAttr.options?.qrcode ?: false
                        if (qrcode && fileUuid.isNotEmpty() && !viewModel.sentToRecognize.contains(fileUuid)) {
                            val metaAttrList = viewModel.answers.value

                            if (metaAttrList != null && metaAttrList.containsKey(currentAttr.id)) {
                                viewModel.sentToRecognize.add(fileUuid)

                                viewModel.sendQRCodeRecognize(
                                    fileUuid,
                                    currentAttr.id,
                                    node.nodeId,
                                    viewModel.currentDocPosition
                                )
                            }
                        }
                    }
                }
            }
            // This uses the file stored for this attribute, or the empty picker state when there
            // is none. A file whose size is 20 or more, as reported by sizeInMb, is refused: a
            // 25MB image gives a red border, the error text and the add-receipt icon, with preview
            // and delete hidden. A smaller file is shown in the preview and refreshes the host
            // button.
            observeBound(binding.ivDocument.context as LifecycleOwner, viewModel.answersFiles, observerRemovals) { metaAttr ->
                metaAttr[currentAttr.id]?.let { pair ->
                    if (pair.second.sizeInMb() >= 20L) {
                        binding.tvErrorText.text =
                            "Файл ${pair.first} не загружен. Превышен лимит в 20MB"
                        binding.rlEventType.setStrokeColor(
                            ContextCompat.getColor(
                                binding.rlEventType.context,
                                R.color.colorAccentRed
                            )
                        )
                        binding.tvErrorText.visibility = View.VISIBLE

                        binding.ivPreviewDocument.visibility = View.GONE
                        binding.tvRecognizeEnabled.visibility =
                            if (currentAttr.options?.qrcode == true) View.VISIBLE else View.GONE
                        binding.ivDocument.visibility = View.VISIBLE
                        binding.ivDelete.visibility = View.GONE
                        binding.tvDocName.text = "Загрузите изображение до 20МВ"
                        binding.tvDocDescription.text = ""

                        binding.root.isClickable = true
                        binding.ivDocument.setImageDrawable(
                            ContextCompat.getDrawable(
                                binding.ivDocument.context,
                                R.drawable.ic_add_receipt
                            )
                        )
                    } else {
                        binding.rlEventType.setStrokeColor(
                            ContextCompat.getColor(
                                binding.rlEventType.context,
                                R.color.color_stroke_grey_dark
                            )
                        )

                        binding.tvErrorText.visibility = View.GONE

                        itemListener.onUpdateOnlyButton()

                        // The bitmap is decoded for the preview's current width.
                        binding.ivPreviewDocument.setImageBitmap(
                            pair.second.fileToBitmap(
                                binding.ivPreviewDocument.width
                            )
                        )
                        // The delete action registers a fragment-result listener under the
                        // dialog's request key and then opens the confirmation dialog through
                        // showCatalog. The listener is registered only when listener is a
                        // Fragment. On confirmation, it removes the answer, the file answers and
                        // the cached file, and clears sentToRecognize so a new upload can be
                        // recognized again.
                        binding.ivDelete.setSafeOnClickListener {
                            valueListener?.onItemClicked()
                            (listener as? Fragment)?.setFragmentResultListener("meta_document_image_delete") { _, _ ->
                                viewModel.removeAnswer(currentAttr.id)
                                viewModel.removeFileAnswers(currentAttr.id)
                                viewModel.removeCachedFile(Pair(currentAttr.id, pair.second))

                                viewModel.sentToRecognize.clear()

                                binding.ivPreviewDocument.visibility = View.GONE
                                binding.ivPreviewDocument.setImageBitmap(null)

                                valueListener?.onUpdateOnlyButton()
                            }

                            viewModel.showCatalog(
                                EventReceiptFragmentDirections
                                    .actionEventReceiptFragmentToDeleteOrCancelDialog(
                                        "Удалить изображение?",
                                        "meta_document_image_delete"
                                    )
                            )
                        }

                        // While a valid file is shown, the root is made non-clickable, so tapping
                        // the row does not open the picker over an existing file.
                        binding.root.isClickable = false

                        // With the qrcode option off, the preview appears right away. With it on,
                        // the processing-status observer decides which controls are visible.
                        if (currentAttr.options?.qrcode != true) {
                            binding.ivDocument.visibility = View.GONE
                            binding.tvRecognizeEnabled.visibility = View.GONE
                            binding.rlProgressDocument.visibility = View.GONE

                            binding.ivDelete.visibility = View.VISIBLE

                            binding.ivPreviewDocument.visibility = View.VISIBLE

                            binding.tvDocName.text = ""
                            binding.tvDocDescription.text = ""
                        }
                    }
                } ?: run {
                    // With no file for this attribute, the row returns to picker mode: add icon,
                    // size hint, a clickable root, and the recognize label only for QR-code
                    // attributes.
                    binding.ivPreviewDocument.visibility = View.GONE
                    binding.tvRecognizeEnabled.visibility =
                        if (currentAttr.options?.qrcode == true) View.VISIBLE else View.GONE
                    binding.ivDocument.visibility = View.VISIBLE
                    binding.ivDelete.visibility = View.GONE
                    binding.tvDocName.text = "Загрузите изображение до 20МВ"
                    binding.tvDocDescription.text = ""

                    binding.root.isClickable = true
                    binding.ivDocument.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.ivDocument.context,
                            R.drawable.ic_add_receipt
                        )
                    )
                }
            }

            // Read-only attributes ignore the tap. Otherwise the host is asked to pick a receipt
            // file for this attribute id.
            binding.root.setSafeOnClickListener {
                if (!currentAttr.readOnly) {
                    documentsListener.onPickReceiptFileDocument(currentAttr.id)
                }
            }

            appThemeState?.let {
                binding.rlEventType.setCornerAll(it.getCornersL())
                binding.rlProgressDocument.setCornerAll(it.getCornersL())
                binding.ivRequiredDot.themedIconPrimary(it)
                binding.tvErrorText.themedTextColorError(it)
            }
        }
    }

    /**
     * Renders a single file attribute for the non-meta form, used when isFromMeta is false. It
     * shows either the attached file's preview with size and name, or an attach prompt.
     */
    inner class UploadDocumentViewHolder(private val binding: DocumentUploadGenerateItemBinding) :
        BaseViewHolder<FormAttributeDisplayItem>(binding.root) {
        private val observerRemovals = mutableListOf<() -> Unit>()

        override fun onBind(item: FormAttributeDisplayItem) {
            observerRemovals.forEach { it() }
            observerRemovals.clear()
            val currentAttr = item as FormAttributeDisplayItem.File
            // As in the meta holder, a default file is saved on every bind.
            currentAttr.defaultValue?.let {
                viewModel.saveFiles(
                    currentAttr.id, it
                )
            }
            observeBound(binding.ivDocument.context as LifecycleOwner, viewModel.answers, observerRemovals) { metaAttr ->
                val needHide = viewModel.answers.value?.let {
                    currentAttr.options?.let { options ->
                        options.hideFormAttributeByOptions(it)
                    }
                } ?: false
                // A visible row gets a fixed layout height of 250 px rather than WRAP_CONTENT.
                if (needHide) {
                    itemView.visibility = View.GONE
                    itemView.layoutParams = itemView.layoutParams.apply { height = 0 }
                } else {
                    itemView.visibility = View.VISIBLE
                    itemView.layoutParams = itemView.layoutParams.apply { height = 250 }
                }
            }
            // Read-only rows only grey their texts. Taps are blocked separately in the root click
            // handler.
            if (currentAttr.readOnly) {
                binding.tvName.setTextColor(
                    binding.tvName.resources.getColor(
                        R.color.colorSkeleton,
                        null
                    )
                )
                binding.tvDescription.setTextColor(
                    binding.tvName.resources.getColor(
                        R.color.colorSkeleton,
                        null
                    )
                )
            }
            // For an attached file, the row shows the decoded bitmap with its tint removed and no
            // border. The description reads as display size, a comma, then the file name. Delete
            // is hidden for read-only rows. With no file, the border, the attach icon and the
            // attribute description, or a fixed prompt, come back.
            observeBound(binding.ivDocument.context as LifecycleOwner, viewModel.answersFiles, observerRemovals) { metaAttr ->
                metaAttr[currentAttr.id]?.let {
                    itemListener.onUpdateOnlyButton()
                    binding.ivDocument.setImageBitmap(it.second.fileToBitmap(binding.ivDocument.width))
                    binding.ivDocument.imageTintList = null
                    binding.ivDocument.visibility = View.VISIBLE
                    binding.ivDelete.visibility = if (currentAttr.readOnly) View.GONE else View.VISIBLE
                    binding.rlEventType.strokeWidth = getDp(0)
                    binding.rlEventType.setBackgroundColor(
                        ContextCompat.getColor(
                            binding.rlEventType.context,
                            R.color.colorBackgroundSecondary
                        )
                    )

                    binding.tvDescription.text = it.second.getDisplaySize() + ", " + it.first
                } ?: run {
                    binding.rlEventType.strokeWidth = getDp(1)
                    binding.rlEventType.setBackgroundColor(
                        ContextCompat.getColor(
                            binding.rlEventType.context,
                            R.color.colorBackgroundPrimary
                        )
                    )
                    binding.ivDelete.visibility = View.GONE
                    binding.ivDocument.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.ivDocument.context,
                            R.drawable.ic_attach_button
                        )
                    )
                    binding.tvDescription.text = currentAttr.description
                        ?: "Загрузите изображение, файл .pdf или .docx"
                }
            }
            binding.tvName.text = currentAttr.name

            binding.ivRequiredDot.isVisible = currentAttr.required

            // Only the file answers are removed here. The answersFiles observer then switches the
            // row back to the attach prompt.
            binding.ivDelete.setOnClickListener {
                viewModel.removeFileAnswers(currentAttr.id)
            }

            binding.root.setOnClickListener {
                if (!currentAttr.readOnly) {
                    documentsListener.onPickFileDocumentAttr(currentAttr.id)
                }
            }

            appThemeState?.let {
                binding.root.setCornerAll(it.getCornersL())
                binding.rlDocument.setCornerAll(it.getCornersL())
                binding.ivRequiredDot.themedIconPrimary(it)
                binding.cvDocument.themedCornersSizeL(it)
                binding.cvDocument.themedBgColorSecondary(it)
                // The icons are tinted only while no file is attached, so an attached preview
                // bitmap keeps its own colors.
                if (viewModel.answersFiles.value?.get(currentAttr.id) == null) {
                    binding.ivDocumentDocx.themedIconPrimary(it)
                    binding.ivDocument.themedIconPrimary(it)
                }
            }
        }
    }

    /**
     * Renders a multi-file attribute as a three-column grid of cached files. The holder is itself
     * the MultiFileAdapter listener, so the grid's add and cancel actions come back through the
     * overrides below.
     */
    inner class UploadMultiDocumentViewHolder(private val binding: MultiDocumentUploadItemBinding) :
        BaseViewHolder<FormAttributeDisplayItem>(binding.root),
        MultiFileAdapter.UpdateItemListener {

        /**
         * This keeps the id of the attribute last bound, because onOpenSelector gets no item and
         * must know which attribute to pick files for.
         */
        var attrId: String = ""
        private val observerRemovals = mutableListOf<() -> Unit>()

        override fun onBind(item: FormAttributeDisplayItem) {
            observerRemovals.forEach { it() }
            observerRemovals.clear()
            val currentAttr = item as FormAttributeDisplayItem.MultiFile
            attrId = currentAttr.id

            binding.tvComponentTitle.text = currentAttr.name

            binding.ivRequiredDot.isVisible = currentAttr.required

            currentAttr.defaultValue?.let {
                // Default files are saved under this event and attribute on every bind.
                viewModel.saveMultiFiles(eventId, currentAttr.id, it)
            }

            if (currentAttr.readOnly) {
                binding.tvName.setTextColor(binding.tvName.resources.getColor(R.color.colorSkeleton, null))
                binding.ivDocument.imageTintList = binding.tvName.resources.getColorStateList(R.color.colorSkeleton, null)
            }

            observeBound(binding.ivDocument.context as LifecycleOwner, viewModel.answers, observerRemovals) { metaAttr ->
                val needHide = viewModel.answers.value?.let {
                    currentAttr.options?.let { options ->
                        options.hideFormAttributeByOptions(
                            it
                        )
                    }
                } ?: false
                if (needHide) {
                    itemView.visibility = View.GONE
                    itemView.layoutParams = itemView.layoutParams.apply { height = 0 }
                } else {
                    itemView.visibility = View.VISIBLE
                    itemView.layoutParams = itemView.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                }
            }

            // A new MultiFileAdapter is built on every bind, with the read-only flag and the
            // current theme. The grid has 3 columns and 16dp spacing. Nested scrolling is off, so
            // the grid expands inside the outer list.
            val adapter = MultiFileAdapter(
                viewModel,
                currentAttr.readOnly,
                this,
                appThemeState
            )
            with(binding.rvDocuments) {
                layoutManager = GridLayoutManager(context, 3)
                if (itemDecorationCount == 0) addItemDecoration(GridSpacingItemDecoration(3, getDp(16), false, 0))
                setAdapter(adapter)
                isNestedScrollingEnabled = false
            }
            // cachedFiles holds attribute-id and file pairs. Only the pairs whose first element
            // equals this attribute are given to the grid. The host button is refreshed on every
            // emission.
            observeBound(binding.rvDocuments.context as LifecycleOwner, viewModel.cachedFiles, observerRemovals) { list ->
                val itemsById = list.filter { it.first == currentAttr.id }
                binding.rvDocuments.isVisible = itemsById.isNotEmpty()
                binding.rlEventType.isVisible = itemsById.isEmpty()
                adapter.submitData(itemsById.toMutableList())
                valueListener?.onUpdateOnlyButton()
            }
            // The error text is shown only when the emitted string is non-empty.
            observeBound(binding.rvDocuments.context as LifecycleOwner, viewModel.cachedFileError, observerRemovals) {
                binding.tvErrorTextView.text = it
                binding.tvErrorTextView.isVisible = it.isNotEmpty()
            }
            // The picker opens only for editable attributes and uses attrId, the id set by the
            // latest bind.
            binding.rlEventType.setOnClickListener {
                if (!currentAttr.readOnly) {
                    documentsListener.onPickMultiFileDocumentAttr(attrId)
                }
            }

            appThemeState?.let {
                binding.ivRequiredDot.themedIconPrimary(it)
                binding.ivDocument.themedIconPrimary(it)
                binding.tvName.themedTextColorPrimary(it)
                binding.tvErrorTextView.themedTextColorError(it)
                binding.rlEventType.setCornerAll(it.getCornersL())
            }
        }

        /**
         * Called by MultiFileAdapter when its add cell is tapped. Unlike the row click, it does
         * not check readOnly here.
         */
        override fun onOpenSelector() {
            documentsListener.onPickMultiFileDocumentAttr(attrId)
        }

        /**
         * Cancelling a load removes the matching attribute-id and file pair from the cached files,
         * which makes the cachedFiles observer redraw the grid.
         */
        override fun onCancelLoading(attributeId: String, file: File) {
            viewModel.removeCachedFile(Pair(attributeId, file))
        }
    }
}
