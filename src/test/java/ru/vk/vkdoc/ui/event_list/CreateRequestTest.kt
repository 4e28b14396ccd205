/*
 * Creating a request: home's vacation sheet leads to the vacation type, whose required role comes
 * with its default participant; the FAB opens the type picker, where a type without roles is
 * created at once, and a day off's approver, a role with no default, is picked from the employees.
 * Each new request opens its detail, and the new vacation shows first in the list and opens from
 * there.
 */
package ru.vk.vkdoc.ui.event_list

import android.view.View
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.vk.doc.data.events.models.CreateEventTypeParticipantCompany
import ru.vk.doc.data.events.models.CreateEventTypeParticipantOption
import ru.vk.doc.data.events.models.mapToRoleFilterDisplayItem
import ru.vk.doc.testing.TestBackend
import ru.vk.stub.backend.Store
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.requests.DetailUi

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateRequestTest {

    @After
    fun tearDown() {
        stopKoin()
        TestBackend.start().reset()
    }

    private fun shows(activity: HrTekActivity, id: Int) = AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == id }

    @Test
    fun aVacationFromHomeAndAReferenceAndADayOffFromTheFab() {
        ListsUi.launchSignedIn(TestBackend.start()).use { controller ->
            val activity = controller.get()
            assertTrue(ListsUi.waitForTexts(activity, "28 дн.") && ListsUi.click(activity, "28 дн."))
            assertTrue(ListsUi.waitForTexts(activity, "Доступно 28 дней", "Оформить отпуск"))
            assertTrue(ListsUi.click(activity, "Оформить отпуск"))
            assertTrue(shows(activity, R.id.createRequestFragment))
            // The screen names the employer and the position the request is made under.
            assertTrue(ListsUi.waitForTexts(activity, "Ежегодный отпуск", "Руководитель", "Руководители", "ООО Ромашка", "Инженер")
                .also { println("CREATE ${ListsUi.texts(activity)}") })
            assertTrue(ListsUi.click(activity, "Продолжить"))
            assertTrue(shows(activity, R.id.eventDetailFragment))

            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(shows(activity, R.id.homeFragment))
            activity.findViewById<View>(R.id.requests).performClick()
            // The stand-in dates a request by its own clock (+03:00), which the list shows.
            val deadline = Store.now().toLocalDate().plusDays(14).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
            assertTrue(ListsUi.waitForTexts(activity, "Загрузить до $deadline"))
            val texts = ListsUi.texts(activity)
            // The new vacation is the first vacation row, the one a tap on that title opens.
            assertEquals(texts.indexOf("Ежегодный отпуск"), texts.indexOf("Загрузить до $deadline") - 2)
            assertTrue(ListsUi.click(activity, "Ежегодный отпуск"))
            assertTrue(shows(activity, R.id.eventDetailFragment))

            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(shows(activity, R.id.requestsListFragment))
            activity.findViewById<View>(R.id.fab).performClick()
            assertTrue(ListsUi.waitForTexts(activity, "Выберите тип заявления", "Справка с места работы"))
            assertTrue(ListsUi.click(activity, "Справка с места работы"))
            assertTrue(ListsUi.waitForTexts(activity, "Создать заявку") && ListsUi.click(activity, "Создать заявку"))
            assertTrue(shows(activity, R.id.eventDetailFragment))
            // Back from the new request's detail shows the list, with no empty detail over it.
            activity.onBackPressedDispatcher.onBackPressed()
            AppLaunch.waitForSettledScreen(activity, quietMs = 1_500)
            assertEquals(R.id.requestsListFragment, AppLaunch.currentDestinationId(activity))

            // A day off: its approver, a role with no default, is picked from the employees, and once the
            // employee's step is sent, the one picked is the next step's responsible.
            activity.findViewById<View>(R.id.fab).performClick()
            assertTrue(ListsUi.waitForTexts(activity, "Отгул") && ListsUi.click(activity, "Отгул"))
            assertTrue(ListsUi.waitForTexts(activity, "Продолжить") && ListsUi.click(activity, "Продолжить"))
            assertTrue(shows(activity, R.id.createRequestFragment))
            assertTrue(ListsUi.waitForTexts(activity, "Согласующий") && ListsUi.click(activity, "Согласующий"))
            assertTrue(ListsUi.waitForTexts(activity, "Петров Пётр Петрович") && ListsUi.click(activity, "Петров Пётр Петрович"))
            assertTrue(shows(activity, R.id.createRequestFragment) && ListsUi.waitForTexts(activity, "Согласующий", "Петров Пётр Петрович"))
            assertTrue(ListsUi.click(activity, "Продолжить"))
            assertTrue(shows(activity, R.id.eventDetailFragment))
            assertTrue(ListsUi.waitForTexts(activity, "Согласовать") && DetailUi.tap(activity, "Согласовать"))
            assertTrue(ListsUi.waitForTexts(activity, "Мы отправили заявку на следующий этап") && ListsUi.click(activity, "Закрыть"))
            assertTrue(ListsUi.waitForTexts(activity, "Согласование", "Работодатель - Петров Пётр Петрович"))
        }
    }

    @Test
    fun aGroupsSubtitleNamesOnlyItsCompany() {
        val group = CreateEventTypeParticipantOption(CreateEventTypeParticipantCompany("company-1", "ООО Ромашка"), "group-hr@company-1", "Отдел кадров")
        assertEquals("ООО Ромашка", listOf(group).mapToRoleFilterDisplayItem().single().subtitle)
    }
}
