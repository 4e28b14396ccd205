/*
 * Shows a scrollable month calendar where the user picks one date, or one end of a date range, for
 * a form answer passed in as a JSON navigation argument. onViewCreated decodes that answer data,
 * asks the view model for the range's attributes, fills startDate and endDate from existing
 * answers, then wires the day and month binders and the clear, confirm and back buttons.
 * startDate, endDate, isSingleDate and isStartOfRange are shared mutable state: DayViewContainer
 * changes them on each tap, then calls notifyCalendarChanged and setupBottomBlock to redraw. The
 * result goes back to the previous screen's saved state handle under the key "day", as a pair of
 * attribute id and date string, and popping the back stack closes this screen.
 */
package ru.vk.vkdoc.ui.requests

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.utils.yearMonth
import io.github.aakira.napier.Napier
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.doc.utils.dateFormatter.DateFormatManager.toLocalDateTime
import ru.vk.doc.utils.providers.Providers
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.ChooseDateFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.utils.isEndDayOfWeek
import ru.vk.vkdoc.utils.isStartDayOfWeek
import ru.vk.vkdoc.utils.isWeekend
import ru.vk.vkdoc.utils.makeInVisible
import ru.vk.vkdoc.utils.makeVisible
import ru.vk.vkdoc.utils.setTextColorRes
import ru.vk.vkdoc.utils.themedColorPrimary
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorPrimary

class ChooseDateFragment :
    BaseFragment<ChooseDateFragmentBinding, EventDetailViewModel>() {

    /**
     * Koin-injected view model that supplies the range attributes, the holiday and invalid-day
     * checks, and the event and theme stores.
     */
    override val viewModel: EventDetailViewModel by viewModel()

    /**
     * Current selection; null means that end is unset. It is public so DayViewContainer can change
     * it from its click handler.
     */
    var startDate: LocalDate? = null
    var endDate: LocalDate? = null
    private var selectedDate: LocalDate? = null
    /**
     * Set to true in onViewCreated when no answer exists for the range's start attribute, so the
     * screen edits only the formAttrId answer as a single date.
     */
    var isSingleDate: Boolean = false
    val args: ChooseDateFragmentArgs by navArgs()
    /**
     * True when the attribute being edited is the range's start attribute; then clearing drops
     * startDate, and taps move the start instead of the end.
     */
    var isStartOfRange = false
    /**
     * Captured once when the fragment is created; DayViewContainer always accepts a tap on this
     * date.
     */
    val today: LocalDate = LocalDate.now()
    /**
     * Lazy because requireContext only works once the fragment is attached; the cast throws
     * ClassCastException if the resource is not a GradientDrawable. Used as the round fill behind
     * a selected end date.
     */
    private val selectedBackground by lazy {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.selected_bg
        ) as GradientDrawable
    }
    private val middleBackground by lazy {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.selected_bg_middle
        ) as GradientDrawable
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored in the base class's _binding; all later view access goes through the nullable
        // binding, so calls after the view is destroyed do nothing.
        _binding = ChooseDateFragmentBinding.inflate(
            inflater,
            container, false
        )
        return binding?.root
    }

    /**
     * Refreshes the summary below the calendar from startDate and endDate; it runs once at setup
     * and again after every tap or clear. With both set, the text is two dd.MM.yyyy values joined
     * by a hyphen.
     */
    fun setupBottomBlock() {
        binding?.tvDateTitle?.text =
            if (endDate == null) "Выбрана дата" else "Выбраны дата"
        when {
            startDate != null && endDate != null -> {
                binding?.tvClear?.visibility = View.VISIBLE
                binding?.tvDateTitle?.visibility = View.VISIBLE
                binding?.tvSelectedDate?.visibility = View.VISIBLE
                binding?.tvSelectedDate?.text =
                    "${
                        startDate?.format(
                            DateTimeFormatter.ofPattern(
                                "dd.MM.yyyy"
                            )
                        )
                    }" +
                            "-${
                                endDate?.format(
                                    DateTimeFormatter.ofPattern(
                                        "dd.MM.yyyy"
                                    )
                                )
                            }"
                binding?.tvDateTitle?.text = "Выбраны даты"
            }
            // Only the start is set, so a single formatted date is shown.
            startDate != null && endDate == null -> {
                binding?.tvDateTitle?.visibility = View.VISIBLE
                binding?.tvClear?.visibility = View.VISIBLE
                binding?.tvSelectedDate?.visibility = View.VISIBLE
                binding?.tvSelectedDate?.text =
                    startDate?.format(
                        DateTimeFormatter.ofPattern(
                            "dd.MM.yyyy"
                        )
                    )
                binding?.tvDateTitle?.text = "Выбрана дата"
            }
            else -> {
                // Also reached when startDate is null but endDate is still set, for example after
                // clearing the start of a range; the whole block is then hidden.
                binding?.tvClear?.visibility = View.GONE
                binding?.tvDateTitle?.visibility = View.GONE
                binding?.tvSelectedDate?.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the screen from the navigation arguments: decode, resolve the range, seed the dates,
     * then configure the calendar and listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentMonth = YearMonth.now()
        val json = Json
        // A decode failure is sent to the error reporter and logged, and the result is null.
        val answerData =
            args.answersData?.let { answersData ->
                runCatching {
                    json.decodeFromString(
                        EventPreviewFragment.AnswerData.serializer(),
                        answersData
                    )
                }.onFailure { e ->
                    Providers.sentry?.capture(e)
                    Napier.d("Json#fromStringOrNull ${e.message}")
                }.getOrNull()
            }
        // With no answer data nothing is bound: the calendar is never set up and no button gets a
        // listener.
        if (answerData == null) return
        // May be null; both the from and to lookups below then yield null.
        val range =
            viewModel.getRangeAttributes(
                answerData.nodeId,
                answerData.formAttributeList,
                answerData.formAttrId
            )
        // The start value comes from the answer stored under fromAttributeId. If there is none,
        // because there is no range or no answer yet, the screen switches to single-date mode and
        // reads the edited attribute's own answer.
        var responseOfStartDate =
            range?.fromAttributeId?.let { answerData.answers[it] }
        if (responseOfStartDate == null) {
            isSingleDate = true
            responseOfStartDate = answerData.answers[answerData.formAttrId]
        }
        // Answers are stored as yyyy-MM-dd strings; a malformed value throws
        // DateTimeParseException here, and nothing catches it.
        startDate = responseOfStartDate?.let {
            LocalDate.parse(
                it,
                DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
            )
        }
        // The end is read only from the toAttributeId answer, whatever isSingleDate is.
        val responseOfEndDate =
            range?.toAttributeId?.let { answerData.answers[it] }
        endDate = responseOfEndDate?.let {
            LocalDate.parse(
                it,
                DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
            )
        }
        // With no range this compares null with formAttrId, so it is false unless formAttrId is
        // null.
        isStartOfRange = range?.fromAttributeId == answerData.formAttrId
        binding?.title?.text = args.title
        // 1200 months is 100 years on each side of the current month; each week row starts on
        // Monday.
        binding?.calendarView?.setup(
            currentMonth.minusMonths(1200),
            currentMonth.plusMonths(1200),
            DayOfWeek.MONDAY
        )
        binding?.calendarView?.scrollToMonth(currentMonth)
        // In single or start-of-range mode this clears startDate and resets the range info keyed
        // by toAttributeId, or an empty string when there is no range. Otherwise it clears only
        // endDate. It then posts a pair with a null date so the caller sees the answer removed.
        binding?.tvClear?.setOnClickListener {
            if (isSingleDate || isStartOfRange) {
                startDate = null
                viewModel.eventStore.resetVacationRangeInfoInEvent(range?.toAttributeId ?: "")
            } else {
                endDate = null
            }
            navController?.previousBackStackEntry
                ?.savedStateHandle
                ?.set(
                    "day",
                    Pair(answerData.formAttrId, null)
                )

            // Puts back the plain close action, because a tap may have replaced it with one that
            // returns a date.
            binding?.mbDateChosen?.setOnClickListener {
                navController?.popBackStack()
            }
            binding?.calendarView?.notifyCalendarChanged()
            setupBottomBlock()
        }
        // By default, confirming closes without writing a result; DayViewContainer replaces this
        // listener after a valid tap.
        binding?.mbDateChosen?.setOnClickListener {
            navController?.popBackStack()
        }
        binding?.btnBack?.setOnClickListener {
            navController?.popBackStack()
        }
        setupBottomBlock()
        // Runs for every visible cell. Containers are reused across days, so text, background and
        // the round fill are reset first.
        binding?.calendarView?.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(this@ChooseDateFragment, answerData, view)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                // Здесь, в DayViewContainer, мы можем получить доступ к ссылкам на вьюхи, по аналогии с ViewHolder.
                val textView = container.textView
                val background = container.background
                val leftSide = container.leftSide
                val rightSide = container.rightSide
                textView.text = null
                textView.background = null
                background.makeInVisible()
                leftSide.makeInVisible()
                rightSide.makeInVisible()

                val start = startDate
                val end = endDate
                // Cells borrowed from the neighbouring months get no number, only the middle band
                // when the range crosses months.
                when (day.owner) {
                    DayOwner.THIS_MONTH -> {
                        textView.text = day.day.toString()
                        var isSelectedDate = false
                        when {
                            // Start with no end and start with an end draw the same way: white
                            // text on the round fill, with the right strip joining the band.
                            start == day.date && end == null -> {
                                textView.setTextColorRes(R.color.colorWhite)
                                background.makeVisible()
                                background.background = selectedBackground
                                rightSide.makeVisible()
                                isSelectedDate = true
                            }
                            day.date == start -> {
                                textView.setTextColorRes(R.color.colorWhite)
                                background.makeVisible()
                                background.background = selectedBackground
                                rightSide.makeVisible()
                                isSelectedDate = true
                            }
                            // Days strictly between start and end get the middle band; its left or
                            // right strip is hidden on the first or last day of a week row, so the
                            // band stops at the row edge.
                            start != null && end != null && day.date > start && day.date < end -> {
                                textView.setBackgroundResource(R.drawable.selected_bg_middle)
                                leftSide.isVisible = !day.date.isStartDayOfWeek()
                                rightSide.isVisible = !day.date.isEndDayOfWeek()
                            }
                            // An unselected day is red when the view model marks it as a holiday,
                            // otherwise primary text.
                            day.date != end -> {
                                day.date.isWeekend()
                                val textColor =
                                    if (!viewModel.isHollyDay(day.date.toLocalDateTime())) {
                                        R.color.colorTextPrimary
                                    } else {
                                        R.color.colorAccentRed
                                    }
                                textView.setTextColorRes(textColor)
                            }
                            else -> {
                                // Reached only when the day equals end: round fill with the left
                                // strip.
                                textView.setTextColorRes(R.color.colorWhite)
                                background.makeVisible()
                                background.background = selectedBackground
                                leftSide.makeVisible()
                                isSelectedDate = true
                            }
                        }
                        // Invalid days are greyed unless selected, and they are always disabled,
                        // so the cell's click listener never fires for them, even when selected.
                        val invalidValue =
                            viewModel.isDayInvalid(
                                day.date.toLocalDateTime(),
                                answerData.nodeId,
                                answerData.formAttrId,
                                answerData.answers
                            )
                        if (!isSelectedDate && invalidValue) {
                            textView.setTextColorRes(R.color.colorTextTertiary)
                        }
                        textView.isClickable = !invalidValue
                        textView.isEnabled = !invalidValue
                    }
                    // Leading cells from the previous month take no taps; they are shaded when
                    // isInDateBetween says the band passes through them.
                    DayOwner.PREVIOUS_MONTH -> {
                        textView.isClickable = false
                        textView.isEnabled = false
                        if (start != null && end != null) {
                            if (isInDateBetween(day.date, start, end)) {
                                textView.setBackgroundResource(R.drawable.selected_bg_middle)
                            }
                        }
                    }
                    DayOwner.NEXT_MONTH -> {
                        if (start != null && end != null) {
                            if (isOutDateBetween(day.date, start, end)) {
                                textView.setBackgroundResource(R.drawable.selected_bg_middle)
                            }
                        }
                    }
                }
            }
        }

        // The header shows the full standalone month name in the default locale, lowercased then
        // capitalized, followed by the year.
        binding?.calendarView?.monthHeaderBinder =
            object : MonthHeaderFooterBinder<MonthViewContainer> {
                override fun create(view: View) = MonthViewContainer(view)
                override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                    container.textView.text = "${
                        month.yearMonth.month.getDisplayName(
                            TextStyle.FULL_STANDALONE, Locale.getDefault()
                        ).lowercase(Locale.getDefault()).capitalize()
                    } ${month.year}"
                }
            }
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed;
        // each theme emission retints the back, clear and confirm controls.
        viewModel.appThemeStore.observeState()
            .onEach { handleAppTheme(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Whether a leading cell, which belongs to the month before the one shown, lies on the band.
     * For a range from the 20th of one month to a day two months later: a cell from the start
     * month gives true; a cell from the month before gives a first date on the 1st of the start
     * month, which is before the 20th, so false; a cell from the month after gives a first date
     * inside the range, so true.
     */
    private fun isInDateBetween(
        inDate: LocalDate,
        startDate: LocalDate,
        endDate: LocalDate
    ): Boolean {
        // Start and end fall in the same month
        if (startDate.yearMonth == endDate.yearMonth) {
            // A range inside one month never reaches leading cells.
            return false
        }
        // Check if the following or preceding dates are in range
        return if (inDate.yearMonth == startDate.yearMonth) {
            true
        } else {
            val firstDate = inDate.plusMonths(1).yearMonth.atDay(1)
            // When the range starts exactly on the 1st of the shown month, the leading cells lie
            // before the start and stay unshaded.
            firstDate >= startDate && firstDate <= endDate && startDate != firstDate
        }
    }

    /**
     * Mirror of isInDateBetween for trailing cells: true in the end month. Otherwise the last day
     * of the shown month must be inside the range and must not be the end itself, so a range
     * ending on the month's last day does not spill into the next month's cells.
     */
    private fun isOutDateBetween(
        outDate: LocalDate,
        startDate: LocalDate,
        endDate: LocalDate
    ): Boolean {
        // Start and end fall in the same month
        if (startDate.yearMonth == endDate.yearMonth) {
            return false
        }
        // Check if the following or preceding dates are in range
        return if (outDate.yearMonth == endDate.yearMonth) {
            true
        } else {
            val lastDate = outDate.minusMonths(1).yearMonth.atEndOfMonth()
            lastDate >= startDate && lastDate <= endDate && endDate != lastDate
        }
    }

    private fun handleAppTheme(theme: AppThemeState) {
        binding?.btnBack?.themedIconPrimary(theme)
        binding?.tvClear?.themedTextColorPrimary(theme)
        binding?.mbDateChosen?.themedColorPrimary(theme)
    }
}
