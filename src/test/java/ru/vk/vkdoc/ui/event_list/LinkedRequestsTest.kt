/*
 * Linked requests: a parent request's detail (the stand-in's assessment, with five finished
 * references linked to it) opens, for the employee, the list of its child requests: the filter
 * chips count the children, "Все" lists them (the parent not), and a child opens its detail.
 */
package ru.vk.vkdoc.ui.event_list

import android.view.View
import org.junit.After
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
import ru.vk.vkdoc.ui.requests.DetailUi
import ru.vk.vkdoc.views.CheckableIndicatorButton

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinkedRequestsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** From the parent's detail, "Дочерние заявки" opens [destination], listing the five children and not the parent. */
    private fun children(activity: HrTekActivity, destination: Int) {
        assertTrue(DetailUi.find(AppLaunch.screenView(activity)!!, "Дочерние заявки") != null)
        assertTrue(ListsUi.click(activity, "Дочерние заявки"))
        assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == destination })
        // The chips count the parent's children; "На мне" (none) is chosen first, "Все" lists the five.
        assertTrue(ListsUi.waitForTexts(activity, "Все", "5"))
        val all = DetailUi.find(AppLaunch.screenView(activity)!!, "Все")!!
        generateSequence(all as View) { it.parent as? View }.first { it is CheckableIndicatorButton }.performClick()
        assertTrue(ListsUi.waitForTexts(activity, "Справка с места работы"))
        val texts = ListsUi.texts(activity)
        assertTrue(texts.count { it == "Справка с места работы" } >= 1 && "Ежегодный отпуск" !in texts)
        assertTrue(ListsUi.click(activity, "Справка с места работы"))
        assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.eventDetailFragment })
    }

    @Test
    fun parentOpensItsChildren() {
        DetailUi.signedInAtHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            DetailUi.openRequest(activity, "Оценка компетенций")
            children(activity, R.id.childEventsListFragment)
        }
    }
}
