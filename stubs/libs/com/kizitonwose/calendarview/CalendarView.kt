/*
 * Stand-in for kizitonwose CalendarView 1.x (com.kizitonwose.calendarview, not served in that
 * version): a vertical RecyclerView with one item per month between setup's bounds. A month is
 * its header (cv_monthHeaderResource) over week rows of seven day cells (cv_dayViewResource),
 * starting on the given first day of the week; cells of the neighbouring months fill the first
 * and last rows.
 */
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    var dayViewResource: Int = attrs?.resourceValue("cv_dayViewResource") ?: 0
    var monthHeaderResource: Int = attrs?.resourceValue("cv_monthHeaderResource") ?: 0

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    private var startMonth: YearMonth? = null
    private var monthCount = 0
    private var firstDayOfWeek = DayOfWeek.MONDAY

    init {
        // Months always scroll vertically and continuously, whereas the library reads
        // cv_orientation and cv_scrollMode to allow horizontal or paged layouts.
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = MonthAdapter()
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.firstDayOfWeek = firstDayOfWeek
        monthCount = ChronoUnit.MONTHS.between(startMonth, endMonth).toInt() + 1
        notifyCalendarChanged()
    }

    fun scrollToMonth(month: YearMonth) {
        val start = startMonth ?: return
        scrollToPosition(ChronoUnit.MONTHS.between(start, month).toInt().coerceIn(0, monthCount - 1))
    }

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    private fun monthAt(position: Int): CalendarMonth {
        val yearMonth = startMonth!!.plusMonths(position.toLong())
        // Pads the first and last weeks with days of the neighbouring months and ignores
        // cv_inDateStyle, cv_outDateStyle and cv_maxRowCount, which in the library can change or
        // cap those rows.
        val first = yearMonth.atDay(1).with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
        val last = yearMonth.atEndOfMonth()
            .with(TemporalAdjusters.nextOrSame(firstDayOfWeek.minus(1)))
        val days = generateSequence(first) { it.plusDays(1) }
            .takeWhile { !it.isAfter(last) }
            .map { date ->
                val owner = when {
                    date.isBefore(yearMonth.atDay(1)) -> DayOwner.PREVIOUS_MONTH
                    date.isAfter(yearMonth.atEndOfMonth()) -> DayOwner.NEXT_MONTH
                    else -> DayOwner.THIS_MONTH
                }
                CalendarDay(date, owner)
            }
            .toList()
        return CalendarMonth(yearMonth, days.chunked(7))
    }

    private class MonthViewHolder(val root: LinearLayout) : ViewHolder(root) {
        var header: ViewContainer? = null
        val weeks = mutableListOf<List<ViewContainer>>()
    }

    @Suppress("UNCHECKED_CAST")
    private inner class MonthAdapter : Adapter<MonthViewHolder>() {
        override fun getItemCount(): Int = if (startMonth == null) 0 else monthCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
            val root = LinearLayout(parent.context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val holder = MonthViewHolder(root)
            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            if (headerBinder != null && monthHeaderResource != 0) {
                val headerView = LayoutInflater.from(parent.context).inflate(monthHeaderResource, root, false)
                root.addView(headerView)
                holder.header = headerBinder.create(headerView)
            }
            return holder
        }

        override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
            val month = monthAt(position)
            (monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?)?.let { binder ->
                holder.header?.let { binder.bind(it, month) }
            }
            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            while (holder.weeks.size < month.weekDays.size) {
                val row = LinearLayout(holder.root.context)
                row.orientation = LinearLayout.HORIZONTAL
                holder.weeks.add(List(7) {
                    val dayView = LayoutInflater.from(row.context).inflate(dayViewResource, row, false)
                    dayView.layoutParams = LinearLayout.LayoutParams(0, dayView.layoutParams.height, 1f)
                    row.addView(dayView)
                    binder.create(dayView)
                })
                holder.root.addView(row)
            }
            holder.weeks.forEachIndexed { index, containers ->
                val week = month.weekDays.getOrNull(index)
                (containers.first().view.parent as View).visibility = if (week == null) View.GONE else View.VISIBLE
                week?.forEachIndexed { day, calendarDay -> binder.bind(containers[day], calendarDay) }
            }
        }
    }
}

private fun AttributeSet.resourceValue(name: String): Int? =
    (0 until attributeCount).firstOrNull { getAttributeName(it) == name }
        ?.let { getAttributeResourceValue(it, 0) }
