/*
 * Each test asks EventValidationService whether one picked date breaks a list of validator rules.
 * setUp runs in a fixed order: it starts the backend stub, builds Koin from the app's own modules,
 * saves the stub's host, signs in, loads this year's work calendar and only then resolves the
 * service. The invalid helper takes a date, the attribute being edited and the form's other values
 * keyed as "attributes[<id>]", and returns true when the date is rejected. Rules bind only the
 * attribute they name, so the same date can be fine for another field.
 */
package ru.vk.doc.services

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.vk.doc.data.events.models.CompareOperation
import ru.vk.doc.data.events.models.EventValidatorType
import ru.vk.doc.data.events.models.MaximumDurationValidator
import ru.vk.doc.data.events.models.MinDateValidator
import ru.vk.doc.data.events.models.MinimumDurationValidator
import ru.vk.doc.data.events.models.OnlyCurrentYearValidator
import ru.vk.doc.data.events.models.ValidatorInner
import ru.vk.doc.data.events.models.ValuesCompareValidator
import ru.vk.doc.testing.TestBackend
import ru.vk.doc.utils.core
import ru.vk.doc.utils.networkClients
import ru.vk.doc.utils.services

// Which dates the vacation and business-trip forms let the user pick, through EventValidationService
// as initKoin's modules build it, on the stand-in's work calendar for this year.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventValidationServiceTest {

    private lateinit var koin: Koin
    private lateinit var validation: EventValidationService
    /**
     * Every test date is built in this year, because setUp loads the work calendar only for this
     * year.
     */
    private val year = LocalDate.now().year

    @Before
    fun setUp() {
        val stub = TestBackend.start()
        koin = startKoin {
            modules(TestBackend.platformModule(ApplicationProvider.getApplicationContext()), core, networkClients, services)
        }.koin
        TestBackend.pointAppAt(stub, koin.get())
        TestBackend.signIn(stub, koin.get())
        // runBlocking makes the calendar load finish before any test asks about working days.
        runBlocking { koin.get<WorkCalendarService>().processWorkCalendarWithYear(year) }
        validation = koin.get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Turns the java LocalDate into a kotlinx LocalDateTime at 00:00, the form the service takes.
     */
    private fun invalid(date: LocalDate, validators: List<ValidatorInner>, attributeId: String, values: Map<String, String>) =
        validation.isDateInvalid(LocalDateTime(date.year, date.monthValue, date.dayOfMonth, 0, 0), validators, attributeId, values)

    @Test
    fun `a vacation's end keeps within its minimum working days and maximum calendar days`() {
        // This is the first Friday of April, so a two-week span from it holds weekends and no
        // holidays of the listed calendar.
        val friday = LocalDate.of(year, 4, 1).with(TemporalAdjusters.firstInMonth(DayOfWeek.FRIDAY))
        val rules = listOf(
            MinimumDurationValidator(EventValidatorType.MIN_DURATION, 3, true, "date_from", "date_to"),
            MaximumDurationValidator(EventValidatorType.MAX_DURATION, 14, false, "date_from", "date_to"),
        )
        // LocalDate.toString gives the ISO "yyyy-MM-dd" text that the form would hold for the
        // start field.
        val values = mapOf("attributes[date_from]" to friday.toString())

        // Three working days from a Friday: Friday, Monday, Tuesday; the weekend doesn't count.
        assertTrue(invalid(friday.plusDays(3), rules, "date_to", values))
        // Counting both ends, friday+4 is Tuesday and gives three working days, while friday+3 is
        // Monday and gives only two. friday+13 spans 14 calendar days and friday+14 spans 15,
        // which is one over the maximum.
        assertFalse(invalid(friday.plusDays(4), rules, "date_to", values))
        assertFalse(invalid(friday.plusDays(13), rules, "date_to", values))
        assertTrue(invalid(friday.plusDays(14), rules, "date_to", values))
        // The start field itself isn't bound by the end's rules.
        assertFalse(invalid(friday.plusDays(1), rules, "date_from", values))
    }

    @Test
    fun `a business trip can't start before its minimum date`() {
        // The minimum date is a string in the form's ISO date format.
        val rules = listOf(MinDateValidator(EventValidatorType.MIN_DATE, "$year-04-10", 0, false, "trip_from"))

        assertTrue(invalid(LocalDate.of(year, 4, 9), rules, "trip_from", emptyMap()))
        assertFalse(invalid(LocalDate.of(year, 4, 10), rules, "trip_from", emptyMap()))
        // The same too-early date passes for trip_to, since the rule names only trip_from.
        assertFalse(invalid(LocalDate.of(year, 4, 9), rules, "trip_to", emptyMap()))
    }

    @Test
    fun `a date of this year still meets the rules listed after the current-year one`() {
        val rules = listOf(
            OnlyCurrentYearValidator(EventValidatorType.ONLY_CURRENT_YEAR, "trip_from", "trip_to"),
            MinDateValidator(EventValidatorType.MIN_DATE, "$year-04-10", 0, false, "trip_from"),
        )

        // 9 April of this year passes the current-year rule, but the min-date rule listed after it
        // still rejects the date.
        assertTrue(invalid(LocalDate.of(year, 4, 9), rules, "trip_from", emptyMap()))
    }

    @Test
    fun `an end that must equal the start can't be the same date a year later`() {
        val rules = listOf(ValuesCompareValidator("trip_from", "trip_to", CompareOperation.EQ))
        val values = mapOf("attributes[trip_from]" to "$year-01-10")

        assertFalse(invalid(LocalDate.of(year, 1, 10), rules, "trip_to", values))
        // The same day and month one year later is rejected, so EQ compares whole dates and not
        // just the day and month.
        assertTrue(invalid(LocalDate.of(year + 1, 1, 10), rules, "trip_to", values))
    }
}
