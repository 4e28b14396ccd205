/*
 * The tests check WorkCalendarService's day classification, its business-day arithmetic and its
 * interval helpers against the year's calendar served by the stub. setUp starts the stub, builds
 * Koin through CoreKoin, signs in so the calendar request is authorised, and loads this year's
 * calendar inside runBlocking. Most dates come from April, where only weekends are non-working.
 * The interval-overlap checks go to DateComparison directly and do not use the loaded calendar.
 */
package ru.vk.doc.services

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.vk.doc.testing.CoreKoin
import ru.vk.doc.testing.TestBackend
import ru.vk.doc.utils.dateFormatter.DateComparison
import ru.vk.stub.backend.BackendStub

// The work calendar the date rules rest on, loaded from the stand-in for this year (its holidays:
// 1-8 January, 23 February, 8 March, 1 and 9 May, 12 June, 4 November; weekends as they fall).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkCalendarServiceTest {

    private lateinit var stub: BackendStub
    private lateinit var koin: Koin
    private lateinit var calendar: WorkCalendarService
    private val year = LocalDate.now().year

    @Before
    fun setUp() {
        stub = TestBackend.start()
        koin = CoreKoin.start(ApplicationProvider.getApplicationContext(), stub)
        TestBackend.signIn(stub, koin.get())
        calendar = koin.get()
        runBlocking { calendar.processWorkCalendarWithYear(year) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * This gives the first date in April of this year that falls on the given weekday.
     */
    private fun firstInApril(day: DayOfWeek) =
        LocalDate.of(year, 4, 1).with(TemporalAdjusters.firstInMonth(day))

    @Test
    fun `holidays and weekends are told apart`() {
        val saturday = firstInApril(DayOfWeek.SATURDAY).toString()
        assertTrue(calendar.isHoliday("$year-01-07"))
        // isHoliday counts weekends too unless onlyHolidays is true, so 7 January is true either
        // way.
        assertTrue(calendar.isHoliday("$year-01-07", onlyHolidays = true))
        assertTrue(calendar.isHoliday(saturday))
        // A plain Saturday is non-working, but it is not a holiday.
        assertFalse(calendar.isHoliday(saturday, onlyHolidays = true))
        assertFalse(calendar.isHoliday(firstInApril(DayOfWeek.WEDNESDAY).toString()))
    }

    @Test
    fun `business days skip weekends and holidays`() {
        val friday = firstInApril(DayOfWeek.FRIDAY)
        // One business day after a Friday is the following Monday, friday+3, and subBusinessDays
        // walks the same step back.
        assertEquals(friday.plusDays(3).toString(), calendar.addBusinessDays(friday.toString(), 1))
        assertEquals(friday.toString(), calendar.subBusinessDays(friday.plusDays(3).toString(), 1))
        // 1 May is a holiday: the working day before 2 May is the last one of April that is not a weekend.
        val lastAprilWorkday = generateSequence(LocalDate.of(year, 4, 30)) { it.minusDays(1) }
            .first { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY }
        // This is the first weekday on or after 2 May. If 2 May is a Saturday it becomes 4 May,
        // and the step back then skips 1 May, a Friday holiday, to reach Thursday 30 April.
        val afterHoliday = generateSequence(LocalDate.of(year, 5, 2)) { it.plusDays(1) }
            .first { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY }
        assertEquals(lastAprilWorkday.toString(), calendar.subBusinessDays(afterHoliday.toString(), 1))
    }

    @Test
    fun `intervals count days without holidays and list the non-working runs`() {
        // 1..10 May inclusive: ten days, two of them holidays; weekends stay in the count.
        assertEquals(8, calendar.countOfDaysRangeWithoutHoliday("$year-05-01", "$year-05-10"))

        val monday = firstInApril(DayOfWeek.MONDAY)
        val format = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        // Over Monday to the next Monday, the weekend (monday+5 and monday+6) comes back as one
        // run, formatted dd.MM.yyyy and joined by " - ".
        assertEquals(
            "${monday.plusDays(5).format(format)} - ${monday.plusDays(6).format(format)}",
            calendar.getHolidaysOrWeekendsIntervals(monday.toString(), monday.plusDays(7).toString())
        )

        // Ends are inclusive: a shared day 10 counts as an overlap, days 10 and 11 merely touch,
        // and a range inside another also counts.
        assertTrue(DateComparison.isDateIntervalsIntersects("$year-04-01", "$year-04-10", "$year-04-10", "$year-04-20"))
        assertFalse(DateComparison.isDateIntervalsIntersects("$year-04-01", "$year-04-10", "$year-04-11", "$year-04-20"))
        assertTrue(DateComparison.isDateIntervalsIntersects("$year-04-05", "$year-04-06", "$year-04-01", "$year-04-20"))
    }
}
