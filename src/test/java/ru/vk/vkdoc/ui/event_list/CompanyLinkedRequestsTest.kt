/*
 * Linked requests on the company side: from the company tab, the stand-in's assessment opens its
 * detail and "Дочерние заявки" the company's list of its children (eleven: two pages), with the
 * chips' counts, the next page on scrolling to the end, and the filter hub narrowing it to one
 * employee's children.
 */
package ru.vk.vkdoc.ui.event_list

import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import ru.vk.vkdoc.ui.requests.EventDetailFragment
import ru.vk.vkdoc.views.CheckableIndicatorButton

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanyLinkedRequestsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun rows(activity: HrTekActivity) = ListsUi.texts(activity).count { it == "Справка с места работы" }

    @Test
    fun companyParentListsItsChildrenPageByPage() {
        DetailUi.signedInAtHome(TestBackend.start()).use { controller ->
            val activity = controller.get()
            // The tab is tapped again while the bar, rebuilt once the user's companies arrive, hasn't opened the list.
            val tab = { if (AppLaunch.currentDestinationId(activity) != R.id.companyEventsListFragment) activity.findViewById<View>(R.id.companyTab)?.performClick() }
            assertTrue(AppLaunch.waitUntil { ListsUi.texts(activity).any { it.startsWith("Всего заявок: ") && it != "Всего заявок: 0" } || false.also { tab() } }
                .also { println("CHILDREN tab ${AppLaunch.topFragment(activity)} ${ListsUi.texts(activity)}") })
            val count = ListsUi.texts(activity).let { it[it.indexOf("Все") + 1] }
            assertTrue(ListsUi.click(activity, "Все"))
            // The "Все" list has loaded (its count heads it) before it is swiped up to the assessment.
            assertTrue(AppLaunch.waitUntil { ListsUi.texts(activity).containsAll(listOf("Всего заявок: $count", "Иванов И.И.")) })
            val shown = { "Оценка компетенций" in ListsUi.texts(activity) }
            // A swipe flings past it: the list is dragged a little at a time instead.
            assertTrue(AppLaunch.waitUntil(3_000, shown) || AppLaunch.waitUntil { shown() || false.also { ListsUi.dragUp(activity) } }
                .also { println("CHILDREN list ${ListsUi.texts(activity)}") })
            assertTrue(ListsUi.click(activity, "Оценка компетенций"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is EventDetailFragment && "Оценка компетенций" in ListsUi.texts(activity) }
                .also { println("CHILDREN opened ${AppLaunch.topFragment(activity)} ${ListsUi.texts(activity)}") })
            assertTrue((DetailUi.find(AppLaunch.screenView(activity)!!, "Дочерние заявки") != null).also { println("CHILDREN detail ${AppLaunch.screenTexts(activity)}") })
            assertTrue(ListsUi.click(activity, "Дочерние заявки"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.companyChildsEventsListFragment })

            // "Все" counts the eleven children; the first page holds ten, the end of the list loads the last.
            assertTrue(ListsUi.waitForTexts(activity, "Все", "11").also { println("CHILDREN ${ListsUi.texts(activity)}") })
            val all = DetailUi.find(AppLaunch.screenView(activity)!!, "Все")!!
            generateSequence(all as View) { it.parent as? View }.first { it is CheckableIndicatorButton }.performClick()
            assertTrue(AppLaunch.waitUntil { rows(activity) == 10 }.also { println("CHILDREN page ${rows(activity)} ${ListsUi.texts(activity)}") })
            assertTrue("Оценка компетенций" !in ListsUi.texts(activity))
            assertTrue(AppLaunch.waitUntil { rows(activity) == 11 || false.also { ListsUi.swipeUp(activity) } }.also { println("CHILDREN next ${rows(activity)}") })

            // The filter hub, opened from the count, narrows the children to one employee's.
            assertTrue(ListsUi.click(activity, "Всего заявок: 11"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.filtersFragment })
            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.tvEmployee).performClick()
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.filterSearchFragment })
            AppLaunch.screenView(activity)!!.findViewById<EditText>(R.id.etSearch).setText("Сид")
            assertTrue(AppLaunch.waitUntil { ListsUi.texts(activity).any { it.contains("Сидорова") } })
            assertTrue(ListsUi.click(activity, ListsUi.texts(activity).first { it.contains("Сидорова") }))
            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.mbNextButton).performClick()
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.filtersFragment })
            val show = { AppLaunch.screenView(activity)!!.findViewById<TextView>(R.id.mbAcceptRequest).text.toString() }
            assertTrue(AppLaunch.waitUntil { show() == "Показать 6 заявок" }.also { println("CHILDREN hub ${show()}") })
            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.mbAcceptRequest).performClick()
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.companyChildsEventsListFragment })
            assertTrue(AppLaunch.waitUntil { rows(activity) == 6 }.also { println("CHILDREN filtered ${rows(activity)} ${ListsUi.texts(activity)}") })
        }
    }
}
