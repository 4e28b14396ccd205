/*
 * Renders form attributes, each paired with its current answer text, as rows in a RecyclerView: a
 * read-only text row, a free text row or a date row. Data enters through submitData. Every bind
 * reads and writes answers through EventDetailViewModel, and user actions go out through the
 * EventsListener and the UpdateItemListener. Date rows link pairs of attributes into start and end
 * ranges fetched from the view model, and each end is enabled only when the other end has an
 * answer. Theme and isRecognized are read only during binding and view type lookup, so a change to
 * either shows only after the adapter is notified.
 */
package ru.vk.vkdoc.ui.requests.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import ru.vk.doc.data.events.models.FormAttribute
import ru.vk.doc.data.events.models.RangeValidatorInner
import ru.vk.doc.redux.events.displayItems.FormAttributeDisplayItem
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.doc.utils.displayItemsFactory.hideFormAttributeByOptions
import ru.vk.doc.utils.textformatter.PluralizeFormatter
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.SelectDateItemBinding
import ru.vk.vkdoc.databinding.TextFeildItemBinding
import ru.vk.vkdoc.databinding.TextFieldNoInputItemBinding
import ru.vk.vkdoc.extentions.getDp
import ru.vk.vkdoc.ui.base.BaseViewHolder
import ru.vk.vkdoc.ui.requests.EventDetailViewModel
import ru.vk.vkdoc.utils.getCornersL
import ru.vk.vkdoc.utils.themedCornersSizeL
import ru.vk.vkdoc.utils.themedDrawableEndColorPrimary
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorPrimary

/**
 * Items are pairs of a display item and its answer text; only the free text and date rows send
 * changes out through valueListener.
 */
class TextAttributeMetaAdapter(
    val eventId: String,
    val viewModel: EventDetailViewModel,
    val listener: EventActionsAdapter.EventsListener,
    var valueListener: TemplateAdapter.UpdateItemListener,
) : RecyclerView.Adapter<BaseViewHolder<Pair<FormAttributeDisplayItem, String>>>() {

    /**
     * The adapter owns this backing list; submitData replaces its contents wholesale rather than
     * diffing.
     */
    private val templateList = arrayListOf<Pair<FormAttributeDisplayItem, String>>()
    /**
     * Null until setAppTheme is called, and every holder skips theming while it is null;
     * setAppTheme notifies so that visible rows rebind with the new theme.
     */
    private var appThemeState: AppThemeState? = null

    fun setAppTheme(appThemeState: AppThemeState) {
        this.appThemeState = appThemeState
        notifyDataSetChanged()
    }

    /**
     * When true, getItemViewType gives every row the no-input layout whatever the attribute type;
     * it takes effect on the next notify.
     */
    var isRecognized = false

    /**
     * Layout resource ids double as view types, so each branch matches a value returned by
     * getItemViewType, and any other type falls back to the free text row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<Pair<FormAttributeDisplayItem, String>> = when (viewType) {
        R.layout.text_field_no_input_item -> {
            val binding: TextFieldNoInputItemBinding =
                TextFieldNoInputItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            TextFieldNoInputViewHolder(binding)
        }

        R.layout.select_date_item -> {
            val binding: SelectDateItemBinding =
                SelectDateItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            DateViewHolder(binding)
        }

        else -> {
            val binding: TextFeildItemBinding =
                TextFeildItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            TextFieldViewHolder(binding)
        }
    }

    /**
     * Clears first and then notifies once for the whole set, so all visible rows rebind.
     */
    fun submitData(list: List<Pair<FormAttributeDisplayItem, String>>) {
        clearData()
        templateList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Only empties the backing list and sends no change notification; submitData notifies right
     * after calling it.
     */
    fun clearData() = templateList.clear()

    override fun onBindViewHolder(
        holder: BaseViewHolder<Pair<FormAttributeDisplayItem, String>>,
        position: Int,
    ) {
        holder.onBind(templateList[position])
    }

    /**
     * Order matters: isRecognized is checked before the attribute type, so a date attribute still
     * gets the no-input row when it is true.
     */
    override fun getItemViewType(position: Int): Int = when {
        isRecognized -> R.layout.text_field_no_input_item
        templateList[position].first.type == FormAttribute.Type.date -> R.layout.select_date_item
        else -> R.layout.text_feild_item
    }

    override fun getItemCount(): Int = templateList.size

    /**
     * Shows the title and answer. The field is enabled only when the answer is empty, so a
     * pre-filled value cannot be edited in this row, and it writes no answers back.
     */
    inner class TextFieldNoInputViewHolder(
        private val binding: TextFieldNoInputItemBinding,
    ) : BaseViewHolder<Pair<FormAttributeDisplayItem, String>>(binding.root) {
        @SuppressLint("SetTextI18n")
        override fun onBind(item: Pair<FormAttributeDisplayItem, String>) {
            val (item, value) = item
            binding.tvComponentTitle.text = item.name
            binding.tvTextValue.isEnabled = value.isEmpty()
            binding.tvTextValue.setText(value)
            binding.tvTextValue.hint = item.description
        }
    }

    inner class TextFieldViewHolder(
        private val binding: TextFeildItemBinding,
    ) : BaseViewHolder<Pair<FormAttributeDisplayItem, String>>(binding.root) {
        private var textWatcher: TextWatcher? = null

        /**
         * Each text change stores the whole text as the answer for this attribute id and asks the
         * listener to refresh only the button; gaining focus reports an item click.
         */
        override fun onBind(item: Pair<FormAttributeDisplayItem, String>) {
            val (item, value) = item
            binding.tvComponentTitle.text = item.name
            binding.ivRequiredDot.visibility =
                if (item.required) View.VISIBLE else View.GONE
            textWatcher?.let { binding.tvTextValue.removeTextChangedListener(it) }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.putAnswers(item.id, s.toString())
                    valueListener?.onUpdateOnlyButton()
                }
            }
            textWatcher = watcher
            binding.tvTextValue.addTextChangedListener(watcher)
            binding.tvTextValue.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    valueListener?.onItemClicked()
                }
            }
            // setText runs after the watcher is attached, so the bound value also passes through
            // putAnswers.
            binding.tvTextValue.setText(value)
            binding.tvTextValue.isEnabled = true
            binding.tvTextValue.hint = item.description
            appThemeState?.let {
                binding.ivRequiredDot.themedIconPrimary(it)
            }
        }
    }

    /**
     * Converts between the display and stored date patterns, hides the row according to
     * answer-driven options and links range start and end attributes.
     */
    inner class DateViewHolder(
        private val binding: SelectDateItemBinding,
    ) : BaseViewHolder<Pair<FormAttributeDisplayItem, String>>(binding.root) {
        /**
         * Computed once when the holder is created, from answerData as it is at that moment; later
         * binds reuse this list of ranges.
         */
        val attrs = getAllAttrsIds()
        private var textWatcher: TextWatcher? = null
        private var answersObserver: Observer<Map<String, String>?>? = null

        @SuppressLint("SetTextI18n")
        override fun onBind(item: Pair<FormAttributeDisplayItem, String>) {
            val (item, _) = item
            item as FormAttributeDisplayItem.Date

            viewModel.setCurrentAttributeId(item.id)
            // The observer is tied to the view's context, cast to LifecycleOwner. On every answers
            // change it re-evaluates hideFormAttributeByOptions for this item, and shouldHide
            // falls back to false when answers or options are null.
            answersObserver?.let { viewModel.answers.removeObserver(it) }
            val observer = Observer<Map<String, String>?> {
                val shouldHide = viewModel.answers.value?.let {
                    item.options?.let { options ->
                        options.hideFormAttributeByOptions(
                            it,
                        )
                    }
                } ?: false
                // Setting both GONE and a zero height makes the row take no space; the else branch
                // restores wrap_content so a reused holder does not stay collapsed.
                if (shouldHide) {
                    itemView.visibility = View.GONE
                    itemView.layoutParams = itemView.layoutParams.apply {
                        height = 0
                    }
                } else {
                    itemView.visibility = View.VISIBLE
                    itemView.layoutParams = itemView.layoutParams.apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
            answersObserver = observer
            viewModel.answers.observe(binding.ivInfo.context as LifecycleOwner, observer)
            binding.tvComponentTitle.text = item.name
            binding.ivRequiredDot.visibility =
                if (item.required) View.VISIBLE else View.GONE
            // The default text is pushed into the answers when this attribute has no answer yet,
            // before the stored answer is read back for display below.
            item.defaultValue?.takeIf { viewModel.answers.value?.containsKey(item.id) != true }?.let {
                viewModel.putAnswers(item.id, it.text)
            }
            // The range checks further down can replace this enabled state.
            binding.tvTextValue.isEnabled = !item.readOnly

            textWatcher?.let { binding.tvTextValue.removeTextChangedListener(it) }
            binding.tvTextValue.setText("")
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // Text is read as dd.MM.yyyy and reported as yyyy-MM-dd; when formatDate returns
                // null the listener receives an empty string.
                override fun afterTextChanged(s: Editable?) {
                    val formattedDate = DateFormatManager.formatDate(
                        s.toString(),
                        "dd.MM.yyyy",
                        "yyyy-MM-dd",
                    )
                    valueListener?.onItemValueUpdated(item.id, formattedDate ?: "")
                }
            }
            textWatcher = watcher
            binding.tvTextValue.addTextChangedListener(watcher)
            // The available days views appear only when that count is present; the count is passed
            // to PluralizeFormatter together with the word forms in days.
            binding.tvDescription.visibility = if (item.vacationDaysInfo.availableVacationDays != null) View.VISIBLE else View.GONE
            binding.tvDays.visibility = if (item.vacationDaysInfo.availableVacationDays != null) View.VISIBLE else View.GONE
            binding.tvDays.text = item.vacationDaysInfo.availableVacationDays?.let {
                PluralizeFormatter.pluralize(it, days)
            }
            // Stored answers use yyyy-MM-dd and are converted to dd.MM.yyyy for display; this
            // setText also fires the watcher above, which reports the value back in stored form.
            viewModel.answers.value?.get(item.id)?.let {
                val formattedDate = DateFormatManager.formatDate(it, "yyyy-MM-dd", "dd.MM.yyyy")
                binding.tvTextValue.setText(formattedDate)
            }
            // Обработка валидаторов
            binding.rlValidators.visibility = View.GONE
            binding.tvDaysSelected.visibility = View.GONE
            binding.tvDescriptionSelected.visibility = View.GONE
            // Holds the end attribute id of the last range this item belongs to, stays empty when
            // it belongs to none, and keys the soft warning lookup below.
            var currentAttributeId = ""
            // Ranges whose start and end ids coincide are skipped; if the item belongs to several
            // ranges, the last matching one decides the enabled state.
            attrs?.forEach { currentAttr ->
                // Обработка для конечной даты
                if ((item.id == currentAttr.toAttributeId) && currentAttr.toAttributeId != currentAttr.fromAttributeId) {
                    val isStartAttrFilled = isStartAttributeFilled(currentAttr)
                    val fromAttrId = currentAttr.fromAttributeId
                    currentAttributeId = currentAttr.toAttributeId

                    binding.tvTextValue.isEnabled = isStartAttrFilled
                    binding.tvComponentTitle.isEnabled = isStartAttrFilled
                    binding.tilTextValue.isEnabled = isStartAttrFilled
                }
                // As a start date, once the end has an answer the view model is told the range is
                // complete and the start field is locked; the selected days count from the event
                // store is shown only when it is above zero.
                if (item.id == currentAttr.fromAttributeId && currentAttr.toAttributeId != currentAttr.fromAttributeId) {
                    val isEndAttrFilled = isEndAttributeFilled(currentAttr)
                    val fromAttrId = currentAttr.fromAttributeId
                    currentAttributeId = currentAttr.toAttributeId

                    if (isEndAttrFilled) {
                        viewModel.vacationEndRangeAttributeFilled(
                            viewModel.nodeId ?: "",
                            fromAttrId,
                            currentAttributeId,
                        )
                    }
                    binding.rlVacationAvailable.visibility = View.GONE
                    binding.rlVacationWeekendsInfo.visibility = View.GONE
                    val daysCount = viewModel.eventStore.state.vacationDaysCount
                    if (daysCount > 0) {
                        binding.tvDaysSelected.text = PluralizeFormatter.pluralize(daysCount, days)
                        binding.tvDaysSelected.visibility = View.VISIBLE
                        binding.tvDescriptionSelected.visibility = View.VISIBLE
                    }
                    binding.tvTextValue.isEnabled = !isEndAttrFilled
                    binding.tvComponentTitle.isEnabled = !isEndAttrFilled
                    binding.tilTextValue.isEnabled = !isEndAttrFilled
                }
            }

            // The warnings block shows only for the row at adapter position 1, and only when
            // warnings exist for currentAttributeId.
            binding.softValidatorWarningsContainer.isVisible = bindingAdapterPosition == 1 &&
                !viewModel.softValidatorWarnings.value
                .isNullOrEmpty() &&
                viewModel.softValidatorWarnings.value?.get(currentAttributeId) != null

            // Old warning views are removed first because a recycled holder may still carry those
            // from an earlier bind.
            binding.softValidatorWarnings.removeAllViews()
            viewModel.softValidatorWarnings.value?.let {
                addWarnings(
                    binding.softValidatorWarnings,
                    it[currentAttributeId]?.map {
                        it.text
                    } ?: emptyList(),
                )
            }

            // Read-only items ignore taps. Otherwise the picker title is the start label if the
            // item begins any range, then the end label if it ends one, then the generic prompt,
            // so the start check wins when both apply.
            binding.tvTextValue.setOnClickListener {
                if (!item.readOnly) {
                    val title = when {
                        attrs?.any { it.fromAttributeId == item.id } == true -> "Дата начала"
                        attrs?.any { it.toAttributeId == item.id } == true -> "Дата конца"
                        else -> "Выберите дату"
                    }
                    listener.onSelectDateClicked(item.id, title)
                }
            }
            appThemeState?.let {
                binding.rlVacationAvailable.setCornerAll(it.getCornersL())
                binding.rlVacationWeekendsInfo.setCornerAll(it.getCornersL())
                binding.rlValidators.setCornerAll(it.getCornersL())
                binding.tvVacationDaysExplain.themedTextColorPrimary(it)
                binding.tvRuleExplain.themedTextColorPrimary(it)
                binding.ivVacationDaysInfo.themedIconPrimary(it)
                binding.ivInfo.themedIconPrimary(it)
                binding.ivRequiredDot.themedIconPrimary(it)
                binding.tilTextValue.themedCornersSizeL(it)
                binding.tvTextValue.themedDrawableEndColorPrimary(it)
            }
        }

        /**
         * Adds one soft_warning_item per text, full width with a 12 dp top margin; an empty list
         * adds nothing.
         */
        private fun addWarnings(layout: LinearLayout, warnings: List<String>) {
            warnings.forEach { text ->
                val view = LayoutInflater.from(layout.context)
                    .inflate(R.layout.soft_warning_item, layout, false)
                view.findViewById<TextView>(R.id.tvWarning).text = text
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
                params.setMargins(0, 12.getDp(), 0, 0)
                layout.addView(view, params)
            }
        }

        /**
         * Counts the start as filled whenever its id is a key in answers, even if the stored value
         * is empty; null answers count as not filled.
         */
        private fun isStartAttributeFilled(currentAttr: RangeValidatorInner?): Boolean {
            /* Определяем, что для данного атрибута указан диапазон
             * и проверяем заполнена ли его начальная дата
             */
            val answers: Map<String, String>? = viewModel.answers.value
            return answers != null && answers.containsKey(currentAttr?.fromAttributeId)
        }

        /**
         * Same rule as above, applied to the end attribute id.
         */
        private fun isEndAttributeFilled(currentAttr: RangeValidatorInner?): Boolean {
            /* Определяем, что для данного атрибута указан диапазон
             * и проверяем заполнена ли его конечная дата
             */
            val answers: Map<String, String>? = viewModel.answers.value
            return answers != null && answers.containsKey(currentAttr?.toAttributeId)
        }

        /**
         * Looks up the range for the single formAttrId in answerData, or returns null when there
         * is no answerData.
         */
        private fun getAttrsIds(): RangeValidatorInner? {
            /* Определяем, есть ли для данного атрибута диапазон
             */
            return viewModel.answerData?.let {
                viewModel.getRangeAttributes(
                    it.nodeId,
                    it.formAttributeList,
                    it.formAttrId,
                )
            }
        }

        /**
         * Returns null when answerData is absent, which makes the range loop and the title checks
         * in onBind treat the item as outside any range.
         */
        private fun getAllAttrsIds(): List<RangeValidatorInner>? {
            /* Получаем все диапазоны узла
             */
            return viewModel.answerData?.let {
                viewModel.getAllRangeAttributes(
                    it.nodeId,
                    it.formAttributeList,
                )
            }
        }
    }

    /**
     * Word forms for days, shared by every date row and passed to PluralizeFormatter together with
     * a count.
     */
    private val days = listOf("день", "дня", "дней")
}
