package ru.vk.vkdoc.ui.home

import android.view.View
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.vk.doc.managers.UserPreferenceManager
import ru.vk.doc.testing.TestBackend
import ru.vk.vkdoc.AppLaunch
import ru.vk.vkdoc.R
import ru.vk.vkdoc.ui.event_list.ListsUi
import ru.vk.vkdoc.ui.company.MultiCompanyFragment

/**
 * Home job: the signed-in home shows the greeting, the user's name, the request tiles from the
 * stand-in's filters and the first employer's vacation days; the avatar opens the employer picker,
 * and choosing the other employer shows its vacation days and, in the requests tab, its requests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun homeShowsTheEmployerAndSwitchesToAnother() {
        // A stored employer that is no longer listed gives way to the first one.
        val stale = { GlobalContext.get().get<UserPreferenceManager>().selectedEmployeeId = "employee-gone" }
        HomeUi.openHome(TestBackend.start(), stale).use { controller ->
            val activity = controller.get()
            val texts = { AppLaunch.screenTexts(activity) }
            assertTrue(AppLaunch.waitUntil { "28 дн." in texts() })
            assertTrue(texts().containsAll(listOf("Привет,", "Иван Иванов", "Заявки", "На мне", "Ежегодный отпуск")))

            // The avatar carries the badge of active requests.
            assertTrue(HomeUi.clickNear(activity, "1"))
            assertTrue(AppLaunch.waitUntil { AppLaunch.topFragment(activity) is MultiCompanyFragment })
            assertTrue(HomeUi.click(activity, "АО Лютик"))
            assertTrue(AppLaunch.waitUntil { "14 дн." in texts() })

            // The requests tab now lists АО Лютик's request, none of ООО Ромашка's.
            activity.findViewById<View>(R.id.requests).performClick()
            assertTrue(ListsUi.waitForTexts(activity, "Справка с места работы"))
            assertTrue("Ежегодный отпуск" !in ListsUi.texts(activity))
        }
    }
}
