/*
 * The employee's requests: from the signed-in home, the requests tab lists the requests on the
 * user; the "Все" chip lists all of them, scrolling to the end loads the next page (the stand-in's
 * oldest finished request), and a request opens its detail; home's corporate documents list the
 * policies, and a policy opens the policy detail.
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmployeeEventListTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun filtersPagingAndDetails() {
        ListsUi.launchSignedIn(TestBackend.start()).use { controller ->
            val activity = controller.get()
            activity.findViewById<View>(R.id.requests).performClick()
            assertTrue(ListsUi.waitForTexts(activity, "Мои заявки", "Документы на подпись"))
            assertTrue("Справка с места работы" !in ListsUi.texts(activity))

            assertTrue(ListsUi.click(activity, "Все"))
            assertTrue(ListsUi.waitForTexts(activity, "Справка с места работы"))
            // The oldest request, a finished vacation, comes only with the second page.
            val secondPage = { ListsUi.texts(activity).zipWithNext().contains("Завершено" to "Ежегодный отпуск") }
            assertTrue(AppLaunch.waitUntil { secondPage() || false.also { ListsUi.swipeUp(activity) } })

            assertTrue(ListsUi.click(activity, "Ежегодный отпуск"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.eventDetailFragment })

            // Home's corporate documents tile lists the policies; a policy opens the policy detail.
            activity.onBackPressedDispatcher.onBackPressed()
            activity.findViewById<View>(R.id.home).performClick()
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.homeFragment })
            assertTrue(ListsUi.waitForTexts(activity, "Корп. документы") && ListsUi.click(activity, "Корп. документы"))
            assertTrue(ListsUi.waitForTexts(activity, "Правила внутреннего трудового распорядка"))
            assertTrue(ListsUi.click(activity, "Правила внутреннего трудового распорядка"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.currentDestinationId(activity) == R.id.policyDetailFragment })
        }
    }
}
