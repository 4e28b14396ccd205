/*
 * Shows a scrollable month calendar in which the user taps a day, and on confirmation writes the
 * tapped date as a yyyy-MM-dd string into DeadlineFilterViewModel and pops back. The fields
 * startDate, endDate, isStartOfRange and isSingleDate hold the selection. The day click handler in
 * DayViewContainer is the only place that changes them on tap, and the day binder reads them each
 * time it draws a cell. After every accepted tap the handler calls notifyCalendarChanged to redraw
 * all visible days, then setupBottomBlock to refresh the summary under the calendar. The theme is
 * collected from the view model's store for as long as the view exists.
 */
package ru.vk.vkdoc.ui.requests

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.vk.doc.redux.theme.AppThemeState
import ru.vk.doc.utils.dateFormatter.DateFormatManager
import ru.vk.vkdoc.R
import ru.vk.vkdoc.databinding.CalendarDayLayoutBinding
import ru.vk.vkdoc.databinding.CalendarHeaderLayoutBinding
import ru.vk.vkdoc.databinding.ChooseDateFragmentBinding
import ru.vk.vkdoc.ui.base.BaseFragment
import ru.vk.vkdoc.ui.requests.filter.DeadlineFilterViewModel
import ru.vk.vkdoc.utils.isEndDayOfWeek
import ru.vk.vkdoc.utils.isStartDayOfWeek
import ru.vk.vkdoc.utils.isWeekend
import ru.vk.vkdoc.utils.makeInVisible
import ru.vk.vkdoc.utils.makeVisible
import ru.vk.vkdoc.utils.setTextColorRes
import ru.vk.vkdoc.utils.themedColorPrimary
import ru.vk.vkdoc.utils.themedIconPrimary
import ru.vk.vkdoc.utils.themedTextColorPrimary

class ChooseDateLightFragment :
    BaseFragment<ChooseDateFragmentBinding, DeadlineFilterViewModel>() {

    /**
     * The current selection. endDate is only set in range mode, and only to a day after startDate.
     */
    private var startDate: LocalDate? = null
    private var endDate: LocalDate? = null
    override val viewModel by viewModel<DeadlineFilterViewModel>()

    /**
     * Only the title is read from the navigation arguments.
     */
    val args: ChooseDateLightFragmentArgs by navArgs()

    private var selectedDate: LocalDate? = null
    /**
     * Fixed when the fragment is created, unlike the past-day check in bind, which calls
     * LocalDate.now() on every bind.
     */
    private val today: LocalDate = LocalDate.now()
    /**
     * With these defaults (not start of range, single date), every accepted tap simply replaces
     * startDate, and the range branches of the click handler are not reached.
     */
    private var isStartOfRange = false
    private var isSingleDate = true

    /**
     * Lazy because requireContext only works once the fragment is attached. The same drawable
     * instance is assigned to every selected cell.
     */
    private val selectedBackground: GradientDrawable by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.selected_bg) as GradientDrawable
    }
    private val middleBackground: GradientDrawable by lazy {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.selected_bg_middle
        ) as GradientDrawable
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class keeps the binding nullable, which is why every later access goes through
        // binding?.
        _binding = ChooseDateFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    fun setupBottomBlock() {
        // The title set here is overwritten below whenever a date is selected and hidden when none
        // is, so it only lasts until one of the branches runs.
        binding?.tvDateTitle?.text = if (endDate == null) "Выбрана дата" else "Выбраны дата"

        // Three states: both ends set, start only, or nothing. The clear link is hidden in all
        // three.
        if (startDate != null && endDate != null) {
            binding?.tvClear?.visibility = View.GONE
            binding?.tvDateTitle?.visibility = View.VISIBLE
            binding?.tvSelectedDate?.visibility = View.VISIBLE
            // Two dd.MM.yyyy strings joined by a hyphen with no spaces. For example, the 5th and
            // 9th of March give 05.03.yyyy-09.03.yyyy, where yyyy is the year.
            binding?.tvSelectedDate?.text = startDate?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + "-" + endDate?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            binding?.tvDateTitle?.text = "Выбраны даты"
        } else if (startDate != null && endDate == null) {
            binding?.tvDateTitle?.visibility = View.VISIBLE
            binding?.tvClear?.visibility = View.GONE
            binding?.tvSelectedDate?.visibility = View.VISIBLE
            binding?.tvSelectedDate?.text = startDate?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
            binding?.tvDateTitle?.text = "Выбрана дата"
        } else {
            binding?.tvClear?.visibility = View.GONE
            binding?.tvDateTitle?.visibility = View.GONE
            binding?.tvSelectedDate?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentMonth = YearMonth.now()
        val args = args

        binding?.title?.text = args.title

        // 1200 months either side gives a hundred years back and forward, with Monday as the first
        // column, before scrolling to the current month.
        binding?.calendarView?.setup(
            currentMonth.minusMonths(1200), currentMonth.plusMonths(1200), DayOfWeek.MONDAY
        )
        binding?.calendarView?.scrollToMonth(currentMonth)

        // In single-date mode this clears startDate. It also replaces the confirm listener with a
        // plain pop, so confirming after a clear writes nothing to the view model.
        binding?.tvClear?.setOnClickListener {
            if (isSingleDate || isStartOfRange) {
                startDate = null
            } else {
                endDate = null
            }
            binding?.mbDateChosen?.setOnClickListener {
                navController?.popBackStack()
            }
            // Redraw all cells so the removed highlight disappears, then refresh the summary.
            binding?.calendarView?.notifyCalendarChanged()
            setupBottomBlock()
        }

        // Until a day is accepted, confirming just returns without setting a value.
        binding?.mbDateChosen?.setOnClickListener {
            navController?.popBackStack()
        }

        binding?.btnBack?.setOnClickListener {
            navController?.popBackStack()
        }

        setupBottomBlock()

        // Holds one day cell. It takes the fragment explicitly so the click handler can read and
        // write its private selection fields.
        class DayViewContainer(
            fragment: ChooseDateLightFragment,
            view: View
        ) : ViewContainer(view) {

            val textView: TextView = CalendarDayLayoutBinding.bind(view).calendarDayText
            val background = CalendarDayLayoutBinding.bind(view).calendarRoundBgView
            val leftSide = CalendarDayLayoutBinding.bind(view).calendarRoundLeftBgView
            val rightSide = CalendarDayLayoutBinding.bind(view).calendarRoundRightBgView
            // Assigned by the binder's bind before the cell is shown, so it always holds the day
            // currently displayed when the cell is tapped.
            lateinit var day: CalendarDay

            init {
                textView.setOnClickListener {
                    val date = day.date
                    Log.i("CoordinatorStateLog", fragment.isStartOfRange.toString())
                    // Gate for accepting a tap. With the default flags, clauses five and six make
                    // it pass for any tap. In range mode with the start on the 10th, tapping the
                    // 5th passes only if the 5th is today.
                    if (day.date == fragment.today ||
                        (fragment.isStartOfRange && fragment.endDate != null && date.isBefore(fragment.endDate)) ||
                        (fragment.isStartOfRange && fragment.endDate != null && date.isAfter(fragment.endDate)) ||
                        (!fragment.isStartOfRange && fragment.startDate != null && (date.isAfter(fragment.startDate) || date == fragment.startDate)) ||
                        (!fragment.isStartOfRange && fragment.startDate != null && fragment.isSingleDate) ||
                        (fragment.startDate == null && fragment.endDate == null) ||
                        (fragment.isStartOfRange && fragment.startDate != null && fragment.endDate == null)
                    ) {
                        // In range-start mode with an end set, tapping after the end restarts the
                        // range at the tap. In range mode, a tap on or after the start becomes the
                        // end, and tapping the start itself changes nothing. Every other case
                        // moves the start.
                        if (fragment.startDate != null) {
                            if (fragment.isStartOfRange && fragment.endDate != null && date.isAfter(fragment.endDate)) {
                                fragment.startDate = date
                                fragment.endDate = null
                            } else if (date.compareTo(fragment.startDate) >= 0 && !fragment.isStartOfRange && !fragment.isSingleDate) {
                                if (date != fragment.startDate) {
                                    fragment.endDate = date
                                }
                            } else {
                                fragment.startDate = date
                            }
                        } else {
                            fragment.startDate = date
                        }
                        // A selection change affects other cells too (the old highlight and the
                        // band between the ends), so all visible days are rebound rather than just
                        // this one.
                        fragment.binding?.calendarView?.notifyCalendarChanged()
                        // The confirm button is rebound to write this tapped date. In range mode
                        // that is the last accepted tap, which may be the end rather than the
                        // start.
                        fragment.binding?.mbDateChosen?.setOnClickListener {
                            fragment.viewModel.setValue(date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
                            fragment.navController?.popBackStack()
                        }
                        fragment.setupBottomBlock()
                    }
                }
            }
        }

        class MonthViewContainer(view: View) : ViewContainer(view) {
            val textView: TextView = CalendarHeaderLayoutBinding.bind(view).headerText
        }

        val calendarView = binding?.calendarView

        // Draws each cell from the current selection. Cells are reused while scrolling, so every
        // property set for one state must be reset or overwritten for the others.
        calendarView?.dayBinder = object : DayBinder<DayViewContainer> {
            // Called only when a new container is needed.
            override fun create(view: View) = DayViewContainer(
                this@ChooseDateLightFragment,
                view
            )

            // Called every time we need to reuse a container.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val textView = container.textView
                val background = container.background
                val leftSide = container.leftSide
                val rightSide = container.rightSide
                // Clear what the previous day drawn in this reused container left behind.
                textView.text = null
                textView.background = null
                background.makeInVisible()
                leftSide.makeInVisible()
                rightSide.makeInVisible()
                // Local copies let the null checks below smart-cast the mutable fields.
                val dateStart = startDate
                val dateEnd = endDate

                // In-dates and out-dates (days from neighbouring months filling the grid) show no
                // number and at most the band background.
                when (day.owner) {
                    DayOwner.THIS_MONTH -> {
                        textView.text = day.day.toString()
                        val isSelected = when {
                            // Range case: the start gets a filled circle with a right-hand
                            // connector, the end a filled circle with a left-hand connector, and
                            // days strictly between get the band.
                            dateStart != null && dateEnd != null -> { // range is selected.
                                if (day.date == dateStart) {
                                    textView.setTextColorRes(R.color.colorWhite)
                                    background.makeVisible()
                                    background.background = selectedBackground
                                    rightSide.makeVisible()
                                    true
                                } else {
                                    if (day.date.compareTo(dateStart) > 0 && day.date.compareTo(
                                            dateEnd
                                        ) < 0
                                    ) {
                                        // The band's side pieces are hidden at the week's first
                                        // and last columns, so the band does not run past the row.
                                        textView.setBackgroundResource(R.drawable.selected_bg_middle)
                                        leftSide.visibility =
                                            if (day.date.isStartDayOfWeek()) View.GONE
                                            else View.VISIBLE
                                        rightSide.visibility =
                                            if (day.date.isEndDayOfWeek()) View.GONE
                                            else View.VISIBLE
                                        false
                                    } else {
                                        if (day.date == dateEnd) {
                                            textView.setTextColorRes(R.color.colorWhite)
                                            background.makeVisible()
                                            background.background = selectedBackground
                                            leftSide.makeVisible()
                                            true
                                        } else {
                                            // Unselected days are red on weekends and use the
                                            // primary text colour otherwise.
                                            textView.setTextColorRes(
                                                when {
                                                    day.date.isWeekend() -> R.color.colorAccentRed
                                                    else -> R.color.colorTextPrimary
                                                }
                                            )
                                            false
                                        }
                                    }
                                }
                            }

                            // Only one end is set: the start gets the circle and right connector.
                            day.date == dateStart -> {
                                textView.setTextColorRes(R.color.colorWhite)
                                background.makeVisible()
                                background.background = selectedBackground
                                rightSide.makeVisible()
                                true
                            }

                            // Reached only when endDate is set without startDate.
                            day.date == dateEnd -> {
                                textView.setTextColorRes(R.color.colorWhite)
                                background.makeVisible()
                                background.background = selectedBackground
                                leftSide.makeVisible()
                                true
                            }

                            else -> {
                                textView.setTextColorRes(
                                    when {
                                        day.date.isWeekend() -> R.color.colorAccentRed
                                        else -> R.color.colorTextPrimary
                                    }
                                )
                                false
                            }
                        }
                        // Days before today cannot be picked.
                        val isPast = with(DateFormatManager) {
                            day.date.toLocalDateTime() < LocalDate.now().toLocalDateTime()
                        }
                        // A selected past day keeps its white text. Only unselected past days are
                        // greyed.
                        if (!isSelected && isPast) {
                            textView.setTextColorRes(R.color.colorTextTertiary)
                        }
                        // A disabled view does not deliver clicks, so past days never reach the
                        // click handler.
                        textView.isClickable = !isPast
                        textView.isEnabled = !isPast
                    }

                    // Leading days from the previous month take no taps; they get the band when
                    // isInDateBetween says the range crosses into the shown month.
                    DayOwner.PREVIOUS_MONTH -> {
                        textView.isClickable = false
                        textView.isEnabled = false
                        if (dateStart != null && dateEnd != null && isInDateBetween(
                                day.date, dateStart, dateEnd
                            )
                        ) {
                            textView.setBackgroundResource(R.drawable.selected_bg_middle)
                        }
                    }

                    // Trailing days from the next month get the band when isOutDateBetween says
                    // the range continues past the shown month.
                    DayOwner.NEXT_MONTH -> {
                        if (dateStart != null && dateEnd != null && isOutDateBetween(
                                day.date, dateStart, dateEnd
                            )
                        ) {
                            textView.setBackgroundResource(R.drawable.selected_bg_middle)
                        }
                    }
                }
            }
        }

        calendarView?.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            // Called only when a new container is needed.
            override fun create(view: View) = MonthViewContainer(
                view
            )

            // Called every time we need to reuse a container.
            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                // The standalone month name in the default locale, lowercased, with its first
                // letter capitalised, followed by a space and the year.
                val headerText = month.yearMonth.month.getDisplayName(
                    TextStyle.FULL_STANDALONE,
                    Locale.getDefault()
                )
                    .lowercase()
                    .capitalize() + " " + month.year
                container.textView?.text = headerText
            }
        }
        // Tied to the view lifecycle scope, so collection stops when the view is destroyed and
        // restarts with a new view.
        viewModel.appThemeStore.observeState().onEach {
            handleAppTheme(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Works per month, not per day. It is false when the range lies within one month, and true for
     * every in-date in the start month. Otherwise it checks that the first day of the following
     * month lies inside the range and is not the start. For a range from the 10th of January to
     * the 20th of March, February in-dates shown in the March grid give the 1st of March, which is
     * inside the range, so the result is true.
     */
    private fun isInDateBetween(inDate: LocalDate, startDate: LocalDate, endDate: LocalDate): Boolean =
        when {
            startDate.yearMonth == endDate.yearMonth -> false
            inDate.yearMonth == startDate.yearMonth -> true
            else -> {
                val firstDateOfNextMonth = inDate.plusMonths(1).yearMonth.atDay(1)
                firstDateOfNextMonth >= startDate && firstDateOfNextMonth <= endDate && startDate != firstDateOfNextMonth
            }
        }

    /**
     * The mirror of isInDateBetween. firstDateOfPreviousMonth actually holds the last day of the
     * month before outDate. For a range from the 10th of January to the 20th of March, February
     * out-dates shown in the January grid give the 31st of January, which is inside the range and
     * is not the end, so the result is true. Out-dates in the end month are always true.
     */
    private fun isOutDateBetween(
        outDate: LocalDate,
        startDate: LocalDate,
        endDate: LocalDate
    ): Boolean = when {
        startDate.yearMonth == endDate.yearMonth -> false
        outDate.yearMonth == endDate.yearMonth -> true
        else -> {
            val firstDateOfPreviousMonth = outDate.minusMonths(1).yearMonth.atEndOfMonth()
            firstDateOfPreviousMonth >= startDate && firstDateOfPreviousMonth <= endDate && endDate != firstDateOfPreviousMonth
        }
    }

    /**
     * Only the back icon, clear link and confirm button follow the theme. Everything else uses
     * fixed colour resources.
     */
    private fun handleAppTheme(theme: AppThemeState) {
        binding?.btnBack?.themedIconPrimary(theme)
        binding?.tvClear?.themedTextColorPrimary(theme)
        binding?.mbDateChosen?.themedColorPrimary(theme)
    }
}
