/*
 * The company's requests: the company tab's card names the company and switches between the two
 * the user administers; the count row opens the filter hub, whose employee search lists employees
 * once three letters are typed (the chosen one shows by name, with "Показать N"); the request type
 * picker and a deadline from the calendar narrow the count, "Показать N" lists those requests, and
 * clearing the filters empties the hub.
 */
package ru.vk.vkdoc.ui.event_list

import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import ru.vk.doc.data.events.models.CompanyEmployeeFilterValueItem
import ru.vk.doc.data.events.models.mapToEmployeeFilterDisplayItem
import ru.vk.doc.redux.events.EmployeeFilterDisplayItem
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.auth.AuthUi
import ru.vk.vkdoc.ui.company.MultiCompanyFragment

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanyFiltersTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun companyCardAndFilterHub() {
        ListsUi.launchSignedIn(TestBackend.start()).use { controller ->
            val activity = controller.get()
            activity.findViewById<View>(R.id.companyTab).performClick()
            // This returns the first count row other than "Всего заявок: 0", and null until the
            // list has data, so a zero count shown before loading is never taken as the total.
            val count = { ListsUi.texts(activity).firstOrNull { it.startsWith("Всего заявок: ") && it != "Всего заявок: 0" } }
            assertTrue(AppLaunch.waitUntil { count() != null }.also { println("COMPANY tab ${ListsUi.texts(activity)}") })

            // The company card names the company; the user administers two, so it switches between them.
            assertTrue(ListsUi.texts(activity).contains("ООО Ромашка"))
            // The full row text, such as "Всего заявок: 7", is kept so the test can check that
            // switching back to this company restores the same count.
            val romashka = count()!!
            assertTrue(ListsUi.click(activity, "ООО Ромашка"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is MultiCompanyFragment })
            assertTrue(ListsUi.waitForTexts(activity, "ООО Ромашка", "АО Лютик"))
            assertTrue(ListsUi.click(activity, "АО Лютик"))
            assertTrue(AppLaunch.waitUntil { ListsUi.texts(activity).containsAll(listOf("АО Лютик", "Всего заявок: 1")) }.also { println("COMPANY lutik ${ListsUi.texts(activity)}") })
            assertTrue("ООО Ромашка" !in ListsUi.texts(activity))
            // Tapping the card again reopens the company picker, and the second switch goes back
            // to the first company.
            assertTrue(ListsUi.click(activity, "АО Лютик"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is MultiCompanyFragment })
            assertTrue(ListsUi.click(activity, "ООО Ромашка"))
            assertTrue(AppLaunch.waitUntil { ListsUi.texts(activity).containsAll(listOf("ООО Ромашка", romashka)) })

            assertTrue(ListsUi.click(activity, "Все"))
            // count() is read again after choosing "Все", so the tap lands on the row as it now
            // reads.
            assertTrue(ListsUi.click(activity, count()!!))
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.filtersFragment })

            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.tvEmployee).performClick()
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.filterSearchFragment })
            val search = AppLaunch.screenView(activity)!!.findViewById<EditText>(R.id.etSearch)
            search.setText("Пе")
            // The condition never holds, so this call only lets time pass; this gives the search
            // time to act on two letters, and the next line checks that nothing matched.
            AppLaunch.waitUntil(1_500) { false }
            assertTrue(ListsUi.texts(activity).none { it.contains("Петров") })
            search.setText("Пет")
            assertTrue(AppLaunch.waitUntil { ListsUi.texts(activity).any { it.contains("Петров") } }.also { println("COMPANY ${ListsUi.texts(activity)}") })
            assertTrue(ListsUi.click(activity, ListsUi.texts(activity).first { it.contains("Петров") }))
            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.mbNextButton).performClick()
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.filtersFragment })
            val show = { hubText(activity, R.id.mbAcceptRequest) }
            assertTrue(AppLaunch.waitUntil { show() == "Показать 1 заявку" }.also { println("COMPANY ${show()} ${ListsUi.texts(activity)}") })

            assertTrue(hubText(activity, R.id.tvEmployeeValue) == "Петров Пётр Петрович")

            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.tvClear).performClick()
            assertTrue(AppLaunch.waitUntil { ListsUi.texts(activity).none { it.contains("Петров") } })
            // This parses the number on the show button: "Показать 12 заявок" gives 12, and any
            // text that does not match the whole pattern gives null.
            val shownCount = { Regex("Показать (\\d+) .*").matchEntire(show())?.groupValues?.get(1)?.toInt() }
            // The fallback of 1 makes an unparsed text fail the test, so the wait continues until
            // the cleared count exceeds the single request the employee filter left.
            assertTrue(AppLaunch.waitUntil { (shownCount() ?: 1) > 1 }.also { println("COMPANY cleared ${show()}") })
            val all = shownCount()!!

            // Request type: the picker lists the company's types; the chosen one shows on the hub.
            assertTrue(ListsUi.click(activity, "Тип заявки"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.filterChooseTypeFragment })
            assertTrue(ListsUi.waitForTexts(activity, "Ежегодный отпуск", "Справка с места работы"))
            assertTrue(ListsUi.click(activity, "Ежегодный отпуск"))
            assertTrue(ListsUi.click(activity, "Готово"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.filtersFragment })
            assertTrue(AppLaunch.waitUntil { hubText(activity, R.id.tvTypeValue) == "Ежегодный отпуск" })
            // The fallback of all makes an unparsed text fail, because all is outside 1 until all;
            // with all = 5, only 1 to 4 pass.
            assertTrue(AppLaunch.waitUntil { (shownCount() ?: all) in 1 until all }.also { println("COMPANY type ${show()}") })
            val ofType = shownCount()!!

            // Deadline from the calendar: from today on (the vacation that ended months ago drops out).
            val today = LocalDate.now()
            assertTrue(ListsUi.click(activity, "Срок"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.filterDeadlineFragment })
            // The calendar is expected to open on the current month, so today's day number picks
            // today as the start of the range.
            pickDate(activity, R.id.tvTextValueFrom, today.dayOfMonth)
            assertTrue(ListsUi.click(activity, "Готово"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.filtersFragment })
            // The hub shows the date zero-padded as day, month and a four-digit year, separated by
            // dots.
            val from = today.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
            assertTrue(AppLaunch.waitUntil { hubText(activity, R.id.tvDeadlineValue) == from }.also { println("COMPANY deadline ${hubText(activity, R.id.tvDeadlineValue)}") })
            // The deadline must narrow the type's count further, to at least 1 and below ofType.
            assertTrue(AppLaunch.waitUntil { (shownCount() ?: ofType) in 1 until ofType }.also { println("COMPANY deadline ${show()}") })
            val shown = shownCount()!!

            // "Показать N" lists those N requests on the company tab; back on the hub, clearing drops the type and the deadline.
            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.mbAcceptRequest).performClick()
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.companyEventsListFragment })
            // Both texts are waited on together because the filtered list arrives asynchronously
            // after the tap.
            assertTrue(AppLaunch.waitUntil { "Всего заявок: $shown" in ListsUi.texts(activity) && "Ежегодный отпуск" in ListsUi.texts(activity) }
                .also { println("COMPANY list ${ListsUi.texts(activity)}") })
            // The other type's title is absent, which shows the type filter reached the list and
            // not only the hub.
            assertTrue(ListsUi.texts(activity).none { it == "Справка с места работы" })
            // count() now finds the filtered row, and tapping it reopens the hub.
            assertTrue(ListsUi.click(activity, count()!!))
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.filtersFragment })
            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.tvClear).performClick()
            // One clear must empty both values and return the count to the unfiltered total read
            // earlier.
            assertTrue(AppLaunch.waitUntil { hubText(activity, R.id.tvTypeValue).isEmpty() && hubText(activity, R.id.tvDeadlineValue).isEmpty() && shownCount() == all })
        }
    }

    @Test
    fun anEmployeeLabelWithoutASubdivisionMaps() {
        // The expected item carries the label in its second field and the id in its third, with
        // nothing in the first.
        val items = listOf(CompanyEmployeeFilterValueItem("Инженер", "employee-1")).mapToEmployeeFilterDisplayItem()
        assertEquals(listOf(EmployeeFilterDisplayItem("", "Инженер", "employee-1")), items)
    }

    /**
     * A null text becomes an empty string, so the isEmpty checks after clearing hold when the view
     * has no text.
     */
    private fun hubText(activity: HrTekActivity, id: Int): String =
        AppLaunch.screenView(activity)!!.findViewById<TextView>(id).text?.toString().orEmpty()

    /** Taps the date field [field], then the day [day] of the month the calendar opens on, then "Готово". */
    private fun pickDate(activity: HrTekActivity, field: Int, day: Int) {
        AppLaunch.screenView(activity)!!.findViewById<View>(field).performClick()
        assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.dateChooseFragment })
        val calendar = AppLaunch.screenView(activity)!!.findViewById<RecyclerView>(R.id.calendarView)
        // The wait lasts until the calendar has laid out at least one child, since the day cells
        // are searched inside it.
        assertTrue(AppLaunch.waitUntil { calendar.childCount > 0 })
        // Only the first child is searched, so a cell with the same day number in another month's
        // child cannot match; first fails the test if the day is not found.
        val cell = AuthUi.views(calendar.getChildAt(0)).first { it is TextView && it.id == R.id.calendarDayText && it.text.toString() == "$day" }
        cell.performClick()
        AppLaunch.screenView(activity)!!.findViewById<View>(R.id.mbDateChosen).performClick()
        // The helper returns only once the deadline screen is back, so the caller's "Готово" tap
        // lands there.
        assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.filterDeadlineFragment })
    }
}
