/*
 * Workflow actions on a request's active node, from the app's start signed in against the backend
 * stand-in, as the company side: accept, return with a comment, decline with a comment, and
 * cancel with a reason and a comment; after each the detail shows the request's new state, and the
 * request card's info sheet tells why (its close returns to the detail).
 */
package ru.vk.vkdoc.ui.requests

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
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.HrTekActivity
import ru.vk.vkdoc.ui.auth.AuthUi.views
import ru.vk.vkdoc.ui.event_list.ListsUi

/** What both tests use; each test runs in a class, and so a process, of its own. */
abstract class NodeActionsUi {

    @After
    fun tearDown() {
        TestBackend.start().reset()
        stopKoin()
    }

    /** Waits until the shown screen has settled and shows all of [expected]. */
    protected fun see(activity: HrTekActivity, vararg expected: String): Boolean {
        AppLaunch.waitForSettledScreen(activity, quietMs = 1_500)
        return ListsUi.waitForTexts(activity, *expected).also { if (!it) texts(activity) }
    }

    protected fun texts(activity: HrTekActivity): List<String> {
        AppLaunch.waitForSettledScreen(activity, quietMs = 1_500)
        return ListsUi.texts(activity).also { println("NODE ${AppLaunch.topFragment(activity)?.javaClass?.simpleName} $it") }
    }

    /** The detail, once the sheet telling of the sent action is closed, shows all of [expected]. */
    protected fun detailAfterSheet(activity: HrTekActivity, vararg expected: String): Boolean {
        check(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is SuccessEventFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        return AppLaunch.waitUntil { AppLaunch.topFragment(activity) is EventDetailFragment && ListsUi.texts(activity).containsAll(expected.toList()) }
            .also { texts(activity) }
    }

    /** The detail's options button, then the item reading [text] in the menu it pops up. */
    protected fun option(activity: HrTekActivity, text: String): Boolean {
        AppLaunch.screenView(activity)!!.findViewById<View>(R.id.btnOptions).performClick()
        return DetailUi.menuTap(text)
    }

    protected fun type(activity: HrTekActivity, id: Int, text: String) {
        AppLaunch.screenView(activity)!!.findViewById<EditText>(id).setText(text)
        AppLaunch.waitUntil(300) { false }
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NodeActionsTest : NodeActionsUi() {
    @Test
    fun acceptReturnWithCommentDeclineWithComment() {
        DetailUi.signedInAtHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            activity.findViewById<View>(R.id.companyTab).performClick()
            assertTrue(see(activity, "Ежегодный отпуск"))
            assertTrue(ListsUi.click(activity, "Ежегодный отпуск"))
            assertTrue(see(activity, "Согласование", "Согласовать", "Отклонить"))
            assertTrue(DetailUi.tap(activity, "Согласовать"))
            assertTrue(detailAfterSheet(activity, "Загрузка приказа", "Загрузить документ"))

            assertTrue(option(activity, "Вернуть в работу"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is EventReturnFragment })
            type(activity, R.id.etCommentt, "Уточните даты")
            assertTrue(DetailUi.tap(activity, "Вернуть в работу"))
            assertTrue(see(activity, "Заявка отправлена на\u00a0доработку"))
            assertTrue(ListsUi.click(activity, "Закрыть"))
            assertTrue(see(activity, "Согласование", "Согласовать", "Комментарии по заявке"))

            views(AppLaunch.screenView(activity)!!).filterIsInstance<EditText>().first { it.isShown }
                .setText("Даты пересекаются с отпуском коллеги")
            AppLaunch.waitUntil(300) { false }
            assertTrue(DetailUi.tap(activity, "Отклонить"))
            assertTrue(detailAfterSheet(activity, "Отклонена"))
            assertTrue(DetailUi.tap(activity, "Ежегодный отпуск"))
            assertTrue(see(activity, "Отклонена", "Комментарий", "Даты пересекаются с отпуском коллеги"))
            // The request card's info sheet closes back onto the detail.
            assertTrue(AppLaunch.topFragment(activity) is EventNodeMoreFragment)
            // The employee's unit shows under its own label, not the legal unit's.
            assertEquals("Отдел разработки", AppLaunch.screenView(activity)!!.findViewById<TextView>(R.id.tvUnit).text.toString())
            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.ivDelete).performClick()
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is EventDetailFragment && "Отклонена" in ListsUi.texts(activity) })
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RequestCancelTest : NodeActionsUi() {
    @Test
    fun cancelWithReasonAndComment() {
        DetailUi.signedInAtHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            activity.findViewById<View>(R.id.companyTab).performClick()
            assertTrue(see(activity, "Справка с места работы"))
            assertTrue(ListsUi.click(activity, "Справка с места работы"))
            assertTrue(see(activity, "Выдача справки"))
            assertTrue(option(activity, "Отменить заявление"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is EventCancelOptionsFragment })
            assertTrue(see(activity, "Ошибка в заявке"))
            assertTrue(DetailUi.tap(activity, "Ошибка в заявке"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is EventCancelationFragment })
            type(activity, R.id.etComment, "Заказана повторно")
            assertTrue(DetailUi.tap(activity, "Отменить заявление"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is EventCancelSuccessFragment })
            // The detail opens the sheet for each of its states that still holds the popup.
            repeat(5) {
                AppLaunch.waitForSettledScreen(activity, quietMs = 1_500)
                if (AppLaunch.topFragment(activity) is EventCancelSuccessFragment) activity.onBackPressedDispatcher.onBackPressed()
            }
            assertTrue(see(activity, "Справка с места работы", "Отменено"))
            assertTrue(DetailUi.tap(activity, "Справка с места работы"))
            assertTrue(see(activity, "Причина отмены", "Ошибка в заявке", "Комментарий", "Заказана повторно"))
        }
    }
}
