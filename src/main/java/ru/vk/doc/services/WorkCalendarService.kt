/*
 * Loads holiday and weekend dates for a year and the year after it from the work calendar
 * endpoint, scoped to the selected employee when one is set, and caches them in notWorkingDays.
 * Every holiday and business-day helper reads only that cache, so until
 * processWorkCalendarWithYear succeeds, isHoliday is false for every date and business days equal
 * calendar days. Dates pass between methods as ISO "yyyy-MM-dd" strings that are parsed with
 * toLocalDate. Span counts convert those strings to a timestamp format and let DateFormatManager
 * count the days, and countVacationRangeWithHolidaysCount is the shared walk that returns the pair
 * (non-working days, total days).
 */
package ru.vk.doc.services

import io.ktor.http.Parameters
import io.ktor.http.parametersOf
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDate
import kotlinx.datetime.toLocalDateTime
import ru.vk.doc.data.ContentResponse
import ru.vk.doc.data.events.models.DateRange
import ru.vk.doc.data.workCalendar.WorkCalendarDate
import ru.vk.doc.data.workCalendar.WorkCalendarDates
import ru.vk.doc.network.NetworkClient
import ru.vk.doc.utils.dateFormatter.DateFormatManager

class WorkCalendarService(
    val networkClient: NetworkClient,
    val userService: UserInfoInterface,
) : WorkCalendarInterface {

    companion object {
        const val CALENDAR_URL = "/work_calendar/"
        const val PARAMETR_EMPLOYEE_ID = "employee_id"
    }

    /**
     * Replaced as a whole on each successful load, never appended to, so it always holds at most
     * two consecutive years.
     */
    private var notWorkingDays: List<WorkCalendarDate> = mutableListOf()

    /**
     * Read once at construction, so an instance that is still alive after New Year keeps the old
     * year for the range check and for isDateFromCurrentYear.
     */
    private val currentYear: Int = Clock.System.now()
        .toLocalDateTime(TimeZone.currentSystemDefault()).year

    /**
     * The year becomes the last path segment, as in "/work_calendar/<year>". The employee_id query
     * parameter is sent only when selectedEmployeeId is non-null.
     */
    private suspend fun getWorkCalendar(year: Int): ContentResponse<WorkCalendarDates> =
        networkClient.getData<WorkCalendarDates>(
            path = "$CALENDAR_URL$year",
            parameters = userService.selectedEmployeeId?.let {
                parametersOf(PARAMETR_EMPLOYEE_ID, it)
            } ?: Parameters.Empty,
        )

    override suspend fun processWorkCalendarWithYear(year: Int) {
        // Only the current year or the next one is loaded. With current year Y, Y and Y+1 pass,
        // while Y-1 and Y+2 return early and leave the previous cache in place.
        if (year >= currentYear + 2 || year <= currentYear - 1) {
            return
        }
        // Both years are required. If either response yields null from safe, the cache is left
        // unchanged rather than half-filled.
        val workCalendar = getWorkCalendar(year).safe
        val workCalendarYearAfter = getWorkCalendar(year + 1).safe
        if (workCalendar != null && workCalendarYearAfter != null) {
            // Only holiday and weekend entries are kept. Any other entry type is dropped, so it
            // counts as a working day.
            notWorkingDays = (workCalendar.dates + workCalendarYearAfter.dates).filter {
                it.type == WorkCalendarDate.Type.holiday || it.type == WorkCalendarDate.Type.weekend
            }
        }
    }

    /**
     * These comparisons use calendar order and throw if either string is not a parseable ISO date.
     */
    fun isLessThan(date: String, minDate: String): Boolean {
        return date.toLocalDate() < minDate.toLocalDate()
    }

    fun isLessOrEqualThan(date: String, minDate: String): Boolean {
        return date.toLocalDate() <= minDate.toLocalDate()
    }

    fun isMoreThan(date: String, maxDate: String): Boolean {
        return date.toLocalDate() > maxDate.toLocalDate()
    }

    fun isMoreOrEqualThan(date: String, maxDate: String): Boolean {
        return date.toLocalDate() >= maxDate.toLocalDate()
    }

    /**
     * A negative amount moves backward. An unparseable date makes this return today's date instead
     * of throwing.
     */
    fun add(date: String, amount: Int) = try {
        date.toLocalDate().plus(amount, DateTimeUnit.DAY)
    } catch (ex: Exception) {
        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
    }

    fun sub(date: String, amount: Int) = try {
        date.toLocalDate().minus(amount, DateTimeUnit.DAY)
    } catch (ex: Exception) {
        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
    }

    /**
     * Matching is plain string equality against it.date, so the argument must have exactly the
     * format of the calendar entries. onlyHolidays ignores weekend entries.
     */
    fun isHoliday(date: String, onlyHolidays: Boolean = false): Boolean {
        return if (onlyHolidays) notWorkingDays.filter { it.type == WorkCalendarDate.Type.holiday }
            .any { it.date == date }
        else notWorkingDays.any { it.date == date }
    }

    /**
     * The start day itself is never counted. Each step moves forward one day and counts it only if
     * it is not in the cache, so an amount of zero or less returns the start date. Example: a
     * Friday plus 1, with Saturday and Sunday cached, gives Monday.
     */
    fun addBusinessDays(date: String, amount: Int): String {
        var currentDate = date.toLocalDate()
        var remainingDays = amount

        while (remainingDays > 0) {
            currentDate = add(currentDate.toString(), 1)
            if (!isHoliday(currentDate.toString())) {
                remainingDays--
            }
        }

        return currentDate.toString()
    }

    /**
     * Mirror of addBusinessDays that steps backward. Zero or a negative amount returns the input
     * date.
     */
    fun subBusinessDays(date: String, amount: Int): String {
        var currentDate = date.toLocalDate()
        var remainingDays = amount

        while (remainingDays > 0) {
            currentDate = sub(currentDate.toString(), 1)
            // Проверяем, является ли текущий день выходным
            if (!isHoliday(currentDate.toString())) {
                remainingDays--
            }
        }

        return currentDate.toString()
    }

    fun isSameDay(date1: String, date2: String): Boolean {
        return date1.toLocalDate() == date2.toLocalDate()
    }

    fun isSameMonth(date1: String, date2: String): Boolean {
        val first = date1.toLocalDate()
        val second = date2.toLocalDate()
        return first.year == second.year && first.month == second.month
    }

    /**
     * True when date falls strictly before fromDate plus daysCount, counted in calendar days or
     * business days. Example: fromDate D, daysCount 3, calendar days gives the limit D+3, so D+2
     * is true and D+3 is false.
     */
    fun isNotWithDays(
        date: String,
        daysCount: Int,
        fromDate: String,
        workingDaysOnly: Boolean,
    ): Boolean {
        val afterDays = if (workingDaysOnly) {
            addBusinessDays(fromDate, daysCount)
        } else add(fromDate, daysCount).toString()
        return date.toLocalDate() < afterDays.toLocalDate()
    }

    /**
     * Uses the same limit as isNotWithDays but returns its complement, true from the limit onward.
     */
    fun isWithinDays(
        date: String,
        daysCount: Int,
        fromDate: String,
        workingDaysOnly: Boolean,
    ): Boolean {
        val afterDays = if (workingDaysOnly) {
            addBusinessDays(fromDate, daysCount)
        } else add(fromDate, daysCount).toString()
        return date.toLocalDate() >= afterDays.toLocalDate()
    }

    /**
     * If fromDate is after date, or the span is empty, the counter returns 0 to 0 and this reports
     * true.
     */
    fun areAllHolidaysInInterval(
        date: String,
        fromDate: String,
        onlyHolidays: Boolean = false,
    ): Boolean {
        val pair = countVacationRangeWithHolidaysCount(date, fromDate, onlyHolidays, true)
        return pair.first == pair.second // проверка, что все дни интервала праздничные/выходные
    }

    fun differenceInDays(date1: String, date2: String, openInterval: Boolean): Int {
        val formattedDate1 = DateFormatManager.formatDate(
            date1,
            "yyyy-MM-dd",
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        )
        val formattedDate2 = DateFormatManager.formatDate(
            date2,
            "yyyy-MM-dd",
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        )
        return DateFormatManager.getDifferenceInDays(
            formattedDate1 ?: "",
            formattedDate2 ?: "",
            openInterval
        )
    }

    /**
     * Both range ends are inclusive. An empty options list gives false.
     */
    fun isInNotWithinIntervals(date: String, options: List<DateRange>): Boolean {
        return options.any {
            !(date.toLocalDate() < it.fromDate.toLocalDate() || date.toLocalDate() > it.toDate.toLocalDate())
        }
    }

    fun isInNotWithinIntervalsAfterDate(
        date: String,
        fromDate: String,
        existingDates: List<DateRange>
    ): Boolean {
        // When fromDate is after date this answers true without looking at the ranges.
        if (fromDate.toLocalDate() > date.toLocalDate()) return true
        // находим самую ближайшую, которая больше или равно отсчетной
        val nearestFromDate =
            existingDates.sortedBy { it.fromDate }.map { it.fromDate }.firstOrNull { rangeFromDate ->
                rangeFromDate.toLocalDate() >= (fromDate.toLocalDate())
            } ?: return false
        // No range starting on or after fromDate means false, whatever date is.
        return date.toLocalDate() >= nearestFromDate.toLocalDate()
    }

    /**
     * The offset is counted in calendar days, not business days, and only the landing day is
     * tested.
     */
    fun getPreviousDayIsWeekendOrHoliday(date: String, previousDayCount: Int): Boolean {
        val daysBefore = sub(date, previousDayCount)
        return isHoliday(daysBefore.toString())
    }

    fun getNextDayIsWeekendOrHoliday(date: String, amount: Int): Boolean {
        val daysAfter = add(date, amount)
        return isHoliday(daysAfter.toString())
    }

    /**
     * выводит количество праздничных дней в заданном интервале
     * @param fromDate - начало интервала
     * @param currentDate - конец интервала
     * @return Pair(количество праздничных дней в интервале, всего дней в интервале)
     */
    private fun countVacationRangeWithHolidaysCount(
        currentDate: String,
        fromDate: String,
        onlyHolidays: Boolean = false,
        openInterval: Boolean = false,
    ): Pair<Int, Int> {
        // Both bounds are converted to the timestamp format that getDifferenceInDays expects. The
        // day-by-day walk itself uses the ISO strings.
        val date1 = DateFormatManager.formatDate(
            fromDate,
            "yyyy-MM-dd",
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        )
        val date2 = DateFormatManager.formatDate(
            currentDate,
            "yyyy-MM-dd",
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        )
        if (fromDate.toLocalDate() > currentDate.toLocalDate()) {
            return 0 to 0
        } else {
            val days = DateFormatManager.getDifferenceInDays(
                date1 ?: "",
                date2 ?: "",
                openInterval
            )
            var holidaysCount = 0
            // Walks from fromDate itself, one day per step, for the number of days
            // getDifferenceInDays reports, counting cached dates (only holiday-type ones when
            // onlyHolidays is set).
            for (i in 0 until days) {
                if (isHoliday(fromDate.toLocalDate().plus(i, DateTimeUnit.DAY).toString(), onlyHolidays)) {
                    holidaysCount++
                }
            }
            return holidaysCount to days
        }
    }

    /**
     * Groups consecutive cached days into runs formatted as dd.MM.yyyy, with a run written "start
     * - end" and a single day written alone, and runs separated by ", ". Returns null when
     * fromDate is after currentDate, and an empty string when no day matches.
     */
    fun getHolidaysOrWeekendsIntervals(fromDate: String, currentDate: String): String? {
        val result = mutableListOf<MutableList<LocalDate>>()
        val date1 = DateFormatManager.formatDate(
            fromDate,
            "yyyy-MM-dd",
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        )
        val date2 = DateFormatManager.formatDate(
            currentDate,
            "yyyy-MM-dd",
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        )
        val parsedFromDate = fromDate.toLocalDate()
        val parsedCurrentDate = currentDate.toLocalDate()
        if (parsedFromDate > parsedCurrentDate) return null

        val days = DateFormatManager.getDifferenceInDays(
            date1 ?: "",
            date2 ?: "",
            true
        )

        for (i in 0 until days) {
            val currentDay = fromDate.toLocalDate().plus(i, DateTimeUnit.DAY)
            if (isHoliday(currentDay.toString())) {
                // A day extends the last run only when the day before it is also cached. Example:
                // Saturday opens [Sat], Sunday turns it into [Sat, Sun], and the next Saturday
                // opens a new run because its Friday is a working day.
                if (result.isNotEmpty()
                    && result.last().isNotEmpty()
                    // получаем прошлый день последнего интервала
                    && isHoliday(result.last().last().toString())
                    // получаем предыдыущий день от текущего
                    && isHoliday(currentDay.minus(1, DateTimeUnit.DAY).toString())
                ) {
                    // Each run is kept as just its first and last day.
                    result[result.size - 1] = mutableListOf(result.last().first(), currentDay)
                } else {
                    result.add(mutableListOf(currentDay))
                }
            }
        }
        return result.joinToString(", ") { interval ->
            interval.joinToString(" - ") {
                DateFormatManager.formatDate(it.toString(), "yyyy-MM-dd", "dd.MM.yyyy") ?: ""
            }
        }
    }

    /**
     * Subtracts only holiday-type days from the total, so weekends stay in the count. date1 is the
     * start of the range.
     */
    fun countOfDaysRangeWithoutHoliday(
        date1: String,
        date2: String,
        openInterval: Boolean = true,
    ): Int {
        val countVacationRangeWithHolidaysCount =
            countVacationRangeWithHolidaysCount(date2, date1, true, openInterval)
        return countVacationRangeWithHolidaysCount.second - countVacationRangeWithHolidaysCount.first
    }

    /**
     * Subtracts both holidays and weekends, which leaves the count of working days.
     */
    private fun weekendHolidayDaysRange(date1: String, date2: String): Int {
        val countVacationRangeWithHolidaysCount =
            countVacationRangeWithHolidaysCount(date2, date1, false, true)
        return countVacationRangeWithHolidaysCount.second - countVacationRangeWithHolidaysCount.first
    }

    override fun differenceInBetweenDays(
        date1: String,
        date2: String,
        excludeHolidays: Boolean,
    ): Int {
        return if (excludeHolidays) weekendHolidayDaysRange(date1, date2)
        else differenceInDays(date1, date2, openInterval = true)
    }

    /**
     * Returns the raw pair, first the non-working days and then the total, which are the
     * weekendCount and totalDays that isValidWeekendCount takes.
     */
    fun countOfWeekendsInInterval(startDate: String, endDate: String): Pair<Int, Int> {
        val countVacationRangeWithHolidaysCount =
            countVacationRangeWithHolidaysCount(endDate, startDate, false, true)
        return countVacationRangeWithHolidaysCount
    }

    /**
     * Only holiday-type days count here. A range with weekends but no holidays gives false.
     */
    fun isHolidaysInVacationRange(date1: String, date2: String): Boolean {
        val countVacationRangeWithHolidaysCount =
            countVacationRangeWithHolidaysCount(date2, date1, true, true)
        return countVacationRangeWithHolidaysCount.first > 0
    }

    fun isDateFromCurrentYear(date: String): Boolean {
        return date.toLocalDate().year == currentYear
    }

    // Минимально допустимое количество выходных в зависимости от длины интервала
    fun isValidWeekendCount(totalDays: Int, weekendCount: Int) = when {
        // Example: a 10-day interval needs at least 2 weekend days and a 13-day one needs 3. Every
        // length from 28 up, and any negative totalDays, falls to the else branch and needs 8.
        totalDays in 0..5 -> weekendCount >= 0
        totalDays == 6 -> weekendCount >= 1
        totalDays in 7..12 -> weekendCount >= 2
        totalDays == 13 -> weekendCount >= 3
        totalDays in 14..19 -> weekendCount >= 4
        totalDays == 20 -> weekendCount >= 5
        totalDays in 21..26 -> weekendCount >= 6
        totalDays == 27 -> weekendCount >= 7
        else -> weekendCount >= 8
    }

}
