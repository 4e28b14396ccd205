/*
 * The company's requests: the company tab lists the company's requests with their count; the
 * count row opens the filter hub, whose employee search lists employees once three letters are
 * typed; a chosen employee shows on the hub with "Показать N", and clearing the filters empties it.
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CompanyFiltersTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun filterHubByEmployeeAndClear() {
        ListsUi.launchSignedIn(TestBackend.start()).use { controller ->
            val activity = controller.get()
            activity.findViewById<View>(R.id.companyTab).performClick()
            val count = { ListsUi.texts(activity).firstOrNull { it.startsWith("Всего заявок: ") && it != "Всего заявок: 0" } }
            assertTrue(AppLaunch.waitUntil { count() != null })
            assertTrue(ListsUi.click(activity, count()!!))
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.filtersFragment })

            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.tvEmployee).performClick()
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.filterSearchFragment })
            val search = AppLaunch.screenView(activity)!!.findViewById<EditText>(R.id.etSearch)
            search.setText("Пе")
            AppLaunch.waitUntil(1_500) { false }
            assertTrue(ListsUi.texts(activity).none { it.contains("Петров") })
            search.setText("Пет")
            assertTrue(AppLaunch.waitUntil { ListsUi.texts(activity).any { it.contains("Петров") } }.also { println("COMPANY ${ListsUi.texts(activity)}") })
            assertTrue(ListsUi.click(activity, ListsUi.texts(activity).first { it.contains("Петров") }))
            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.mbNextButton).performClick()
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.filtersFragment })
            val show = { AppLaunch.screenView(activity)!!.findViewById<TextView>(R.id.mbAcceptRequest).text.toString() }
            assertTrue(AppLaunch.waitUntil { show() == "Показать 1 заявку" }.also { println("COMPANY ${show()} ${ListsUi.texts(activity)}") })

            AppLaunch.screenView(activity)!!.findViewById<View>(R.id.tvClear).performClick()
            assertTrue(AppLaunch.waitUntil { ListsUi.texts(activity).none { it.contains("Петров") } })
        }
    }
}
