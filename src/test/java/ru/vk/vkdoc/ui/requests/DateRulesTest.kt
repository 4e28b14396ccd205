/*
 * Date ranges from the app's start, signed in against the backend stand-in: a business trip's
 * dates picked in the calendar take in a weekend, and the form warns of the days off; an extra
 * leave's dates run past the days left after the employee's other vacations, and the form warns of
 * the excess and offers the vacation rules. The warnings are soft: the request can still be sent.
 */
package ru.vk.vkdoc.ui.requests

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.auth.AuthUi.views
import ru.vk.vkdoc.ui.event_list.ListsUi

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PdfRendererStandIn::class, PdfRendererStandIn.Page::class])
class DateRulesTest : NodeActionsUi() {

    /** Taps the date field titled [title], picks day [day] of the month the calendar opens on and confirms. */
    private fun pickDate(activity: HrTekActivity, title: String, day: Int) {
        var row: View = DetailUi.find(AppLaunch.screenView(activity)!!, title)!!
        while (row.findViewById<View>(R.id.tvTextValue) == null) row = row.parent as View
        row.findViewById<View>(R.id.tvTextValue).performClick()
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is ChooseDateFragment })
        AppLaunch.waitForSettledScreen(activity)
        views(AppLaunch.screenView(activity)!!).first { it.id == R.id.calendarDayText && (it as TextView).text == "$day" }.performClick()
        AppLaunch.waitUntil(300) { false }
        AppLaunch.screenView(activity)!!.findViewById<View>(R.id.mbDateChosen).performClick()
        assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is EventDetailFragment })
        texts(activity)
    }

    private fun shows(activity: HrTekActivity, prefix: String) =
        AppLaunch.waitUntil { ListsUi.texts(activity).any { it.startsWith(prefix) } }.also { texts(activity) }

    @Test
    fun businessTripAndVacationDatesWarnSoftly() {
        DetailUi.signedInAtHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            // Days 11 to 25 of a month always take in a weekend and hold at most one holiday.
            DetailUi.openRequest(activity, "Командировка")
            assertTrue(see(activity, "Начало командировки", "Окончание командировки"))
            pickDate(activity, "Начало командировки", 11)
            pickDate(activity, "Окончание командировки", 25)
            assertTrue(shows(activity, "Командировка включает нерабочие дни"))
            DetailUi.back(activity)

            // The employee's active vacations leave 28 - 14 - 7 = 7 days.
            DetailUi.openRequest(activity, "Дополнительный отпуск")
            assertTrue(see(activity, "Дата начала", "Дата окончания"))
            pickDate(activity, "Дата начала", 11)
            pickDate(activity, "Дата окончания", 25)
            assertTrue(shows(activity, "Отсутствие превышает доступное количество дней"))
            assertTrue(ListsUi.texts(activity).any { it.contains("из 7 доступных дней") })
            assertTrue(DetailUi.tap(activity, "Сформировать документ"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is EventPreviewFragment })
        }
    }
}
